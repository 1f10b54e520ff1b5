/*
 * Title bar view built from the navigation_view layout with a back button, a title and an
 * operation button; the title and the operation label come from XML attributes. The getters hand
 * out the child views, so callers can set listeners or change the text.
 */
package cn.velrivik.pay.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrivik.pay.NavigationViewAttrs;
import cn.velrivik.pay.R;

/**
 * 标题栏：返回按钮、标题与操作按钮
 */
public class NavigationView extends LinearLayout {

	private Button goBackBtn;
	private Button operationBtn;
	private TextView navigationTitleTxt;

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.navigation_view, this, true);
		goBackBtn = (Button) findViewById(R.id.goBackBtn);
		operationBtn = (Button) findViewById(R.id.operationBtn);
		navigationTitleTxt = (TextView) findViewById(R.id.navigationTitleTxt);

		TypedArray a = context.obtainStyledAttributes(attrs, NavigationViewAttrs.NavigationView);
		navigationTitleTxt.setText(a.getString(NavigationViewAttrs.NavigationView_navigationTitle));
		String operation = a.getString(NavigationViewAttrs.NavigationView_operationButton);
		// The operation button is made visible only when the layout sets a label; otherwise it
		// keeps the visibility that navigation_view gives it.
		if (operation != null) {
			operationBtn.setText(operation);
			operationBtn.setVisibility(View.VISIBLE);
		}
		// The TypedArray has to be recycled once it has been read.
		a.recycle();
	}

	public Button getGoBackBtn() {
		return goBackBtn;
	}

	public Button getOperationBtn() {
		return operationBtn;
	}

	public TextView getNavigationTitleTxt() {
		return navigationTitleTxt;
	}
}
