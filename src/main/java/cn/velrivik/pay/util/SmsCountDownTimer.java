/*
 * Countdown for the SMS code button: each tick hides the button and shows the seconds left in the
 * text view, and finishing swaps them back. Either view may stay unset, and the null checks skip
 * it.
 */
package cn.velrivik.pay.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 短信验证码倒计时：计时期间隐藏"获取验证码"按钮，显示剩余秒数；结束后恢复按钮
 */
public class SmsCountDownTimer extends CountDownTimer {

	private TextView textView;
	private Button button;

	public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setButton(Button button) {
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (button != null) {
			button.setVisibility(View.GONE);
		}
		if (textView != null) {
			textView.setVisibility(View.VISIBLE);
			// Integer division truncates, e.g. 59800 ms left shows 59.
			textView.setText((millisUntilFinished / 1000) + "秒后重新获取");
		}
	}

	@Override
	public void onFinish() {
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
		if (button != null) {
			button.setVisibility(View.VISIBLE);
		}
	}
}
