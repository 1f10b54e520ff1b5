/*
 * Gives each fragment the activity's support fragment manager, the activity's navigation bar with
 * its back button wired, and the "userInfo" shared preferences, all set in onActivityCreated, so
 * they are null before it runs.
 */
package cn.velrivik.pay.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * Fragment 基类,主要实现导航控件的绑定
 */
public class BaseFragment extends Fragment {

	protected NavigationView navigationView;
	public FragmentTransaction fragmentTransaction;
	public FragmentManager fragmentManager;
	/**
	 * Created with this fragment when constructed and reused each time onActivityCreated binds the
	 * back button.
	 */
	private View.OnClickListener backClickListener = new NavClickListener(this);
	public SharedPreferences preferences;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fragmentManager = getActivity().getSupportFragmentManager();// 获取Fragment管理器
		View navView = getActivity().findViewById(R.id.navigationView);// 查找导航控件

		// When the activity layout lacks the navigation view, navigationView stays null and no
		// back listener is set, so subclasses must check it before use.
		if (navView != null) {// 若找到了
			navigationView = (NavigationView) navView;
			navigationView.getGoBackBtn().setOnClickListener(backClickListener);// 设置返回按钮监听器
		}
		preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

}
