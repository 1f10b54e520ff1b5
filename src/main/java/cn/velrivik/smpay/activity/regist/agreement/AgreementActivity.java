package cn.velrivik.smpay.activity.regist.agreement;

import android.os.Bundle;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.StreamUtil;
import cn.velrivik.smpay.activity.BaseActivity;

/**
 * 注册协议显示页面
 */
public class AgreementActivity extends BaseActivity {

	private TextView agreementText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_agreement);

		/** 初始化导航条，返回按钮走 onBackPressed */
		initNavigation();
		navigationView.getNavigationTitleTxt().setText(R.string.regist_agreement);

		agreementText = (TextView) findViewById(R.id.agreementTxt);
		agreementText.setText(toHalfWidth(StreamUtil.readStream(getResources().openRawResource(R.raw.agreement))));
	}

	// 全角字符转为半角字符
	private String toHalfWidth(String str) {
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// 全角空格
			if (chars[i] == 12288) {
				chars[i] = (char) 32;
			} else if (chars[i] > 65280 && chars[i] < 65375) {
				chars[i] = (char) (chars[i] - 65248);
			}
		}
		return new String(chars);
	}
}
