/*
 * Shows the registration agreement: onCreateView inflates the layout, then onActivityCreated reads
 * the raw agreement resource through StreamUtil and shows it after toHalfWidth converts full-width
 * characters to ordinary ones.
 */
package cn.velrivik.pay.login.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.StreamUtil;

public class AgreementFragment extends BaseFragment {

	private TextView agreementText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_agreement, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		agreementText = (TextView) getView().findViewById(R.id.agreementTxt);
		InputStream in = getResources().openRawResource(R.raw.agreement);

		agreementText.setText(toHalfWidth(StreamUtil.readStream(in)));
	}

	// 全角字符转为半角字符
	private String toHalfWidth(String text) {

		char[] w = text.toCharArray();

		for (int i = 0; i < w.length; i++) {

			// The ideographic space, 12288, becomes the ASCII space, 32.
			if (w[i] == 12288) {

				w[i] = (char) 32;

			}

			else if (w[i] > 65280 && w[i] < 65375) {

				// The range 65281 to 65374 covers the full-width forms of printable ASCII, which
				// sit 65248 above them. Example: full-width 'Ａ' is 65313, and 65313 − 65248 = 65,
				// which is 'A'. Any other character is left unchanged.
				w[i] = (char) (w[i] - 65248);

			}

		}

		return new String(w);

	}
}
