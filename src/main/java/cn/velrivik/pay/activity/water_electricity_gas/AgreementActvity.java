/*
 * Shows the payment agreement page: a navigation bar titled with the agreement string, whose back
 * button closes the page, and a text view filled from a raw resource after full-width characters
 * are narrowed to their ASCII forms.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.StreamUtil;

/**
 * @describe 缴费协议显示页面
 */
public class AgreementActvity extends BaseImageFragmentActivity {

	private TextView	agreementText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_agreement);

		/** 初始化导航条 */
		NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getNavigationTitleTxt().setText(R.string.pay_agreement);
		navigationView.getGoBackBtn().setOnClickListener(new AgreementBackListener(this));

		agreementText = (TextView) findViewById(R.id.agreementTxt);
		agreementText.setText(
				convertToHalfWidth(StreamUtil.readStream(getResources().openRawResource(R.raw.pay_agreement))));
	}

	/**
	 * There is no list on this page, so the scroll and paging callbacks do nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void loadMore() {

	}

	/**
	 * @param str
	 *            待转换的字符串
	 * @return 字符串中全角字符转换为半角字符
	 */
	private String convertToHalfWidth(String str) {
		// Works on a copy of the chars. The ideographic space U+3000 becomes a plain space, and
		// U+FF01..U+FF5E are shifted down by 65248 into '!'..'~'; for example, full-width 'Ａ'
		// (65313) becomes 65, 'A'. Every other character, Chinese text included, passes through
		// unchanged.
		final char[] charArray = str.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			// 全角空格
			if (charArray[i] == 12288) {
				charArray[i] = 32;
			} else if (charArray[i] > 65280 && charArray[i] < 65375) {
				charArray[i] = (char)(charArray[i] - 65248);
			}
		}
		return new String(charArray);
	}

}
