/*
 * Feeds a fixed list of ready-made views to a ViewPager. Each page key is the View itself: it is
 * added to the container when the pager asks for its position and removed when the page is
 * destroyed.
 */
package cn.velrivik.pay.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 页面视图的适配器
 */
class ViewListPagerAdapter extends PagerAdapter {
	final HomeFragment owner;

	private ArrayList<View> views = null;

	public ViewListPagerAdapter(HomeFragment owner, ArrayList<View> views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the view itself as the page
		// key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// The PagerAdapter default reports POSITION_UNCHANGED, so existing pages keep their
		// positions after notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		container.addView(views.get(position));
		
			return views.get(position);
		
	}
}
