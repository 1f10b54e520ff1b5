/*
 * Lets the user type a Weibo post and send it, or, while the shared App.repostFlag is set, send it
 * as a comment on the post whose id arrives in the launching intent. A click on the publish button
 * validates the text, checks the network, shows a progress dialog and starts UpdateStatusThread.
 * That thread reads the stored access token for SinaUser.currentUser and calls the SDK with a
 * ShareRequestListener. The listener packs a return code and message into a Message for
 * shareHandler, which hides the dialog and then either sets the success result and finishes or
 * shows a failure toast. A text watcher keeps a remaining-character counter and trims input past
 * the soft limit.
 */
package cn.velrivik.pay.util.weiboshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.sina.AccessTokenKeeper;
import cn.velrivik.pay.util.sina.App;
import cn.velrivik.pay.util.sina.NetworkUtils;
import cn.velrivik.pay.util.sina.SinaUser;
import cn.velrivik.pay.util.sina.StringUtils;

import com.sina.weibo.sdk.log.Log;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.CommentsAPI;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This Activity offers an interface to input a weibo (or a comment on a weibo
 * when App.repostFlag is set) and send it. Also it checks the validation of
 * the user's input.
 */
@SuppressLint("HandlerLeak")
public class SinaWeibo extends Activity {
	/**
	 * Result code set when the user leaves through the back button; Sina_Weibo_Share_Success is
	 * set only after the request reports completion.
	 */
	public static final int Sina_Weibo_Share_Cancel = 37169;

	public static final int Sina_Weibo_Share_Success = 37170;

	private OnShareSuccesLisnter shareSuccesLisnter;

	public OnShareSuccesLisnter getShareSuccesLisnter() {
		return shareSuccesLisnter;
	}

	public void setShareSuccesLisnter(OnShareSuccesLisnter shareSuccesLisnter) {
		this.shareSuccesLisnter = shareSuccesLisnter;
	}

	/**
	 * Toast and progress texts for posting; onCreate swaps all three for comment wording when
	 * App.repostFlag is set.
	 */
	String successText = "分享成功";
	String failText = "分享失败";
	String sendingText = "分享中";
	private Button backBtn;

	/**
	 * Id of the post to comment on, read from the "repost_id" intent extra only in comment mode;
	 * otherwise it stays 0.
	 */
	long repost_id;

	int selectionStart;
	int selectionEnd;
	CharSequence textBeforeChange;
	int maxLength = 130;

	Context mContext = null;
	ProgressDialog dialog = null;



	/** 分享 按钮 **/
	private Button shareBtn = null;

	EditText edtComment = null;
	TextView txtTotal = null;

	/** 微博点击事件 **/
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.backBtn:
				setResult(Sina_Weibo_Share_Cancel);
				finish();
				break;
			// 发送微博
			case R.id.publish:
				if (isInputValid()) {
					if (NetworkUtils.getNetworkState(mContext) != NetworkUtils.NETWORK_NONE) {
						dialog.setMessage(sendingText);
						dialog.show();
						// The network call runs off the UI thread; its result comes back through
						// ShareRequestListener and shareHandler.
						new Thread(new UpdateStatusThread()).start();
					} else {
						Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_LONG)
								.show();
					}
				}
				break;
			}
		}

	};

	@SuppressLint("HandlerLeak")
	Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dialog.hide();

			Bundle bundle = msg.getData();
			int retCode = bundle.getInt("retCode");
			Logger.logError("retCode======================"+retCode);
			String retMsg = bundle.getString("retMsg");
			if (retCode == 1) {
				Toast.makeText(mContext, successText, Toast.LENGTH_SHORT).show();
				setResult(Sina_Weibo_Share_Success);
				finish();
			} else {
				// A blank retMsg gets the plain failure toast without detail.
				if (StringUtils.isBlank(retMsg)) {
					Toast.makeText(mContext, "fail" + failText, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(mContext, "failed" + failText + retMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_weibo_write);
		Logger.logError("SinaWeibo--------------onCreate");
		mContext = getApplicationContext();
		initView();

		// In comment mode the intent must carry extras, since getExtras is dereferenced without a
		// check.
		if (App.repostFlag) {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			repost_id = extras.getLong("repost_id");
			shareBtn.setText("评论");

			successText = "评论成功";
			failText = "评论失败";
			sendingText = "评论中";
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The progress dialog is dismissed when the screen pauses so it is not left showing over a
		// hidden window.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the shared flag here means the next open of this screen posts a status unless
		// the flag is set again.
		App.repostFlag = false;
	}

	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);

		edtComment = (EditText) findViewById(R.id.edtComment);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		shareBtn = (Button) findViewById(R.id.publish);
		backBtn = (Button) findViewById(R.id.backBtn);
	
		shareBtn.setOnClickListener(listener);
		backBtn.setOnClickListener(listener);

		edtComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				textBeforeChange = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining count can go negative; the limit here is 130 while isInputValid allows up
				// to 140.
				int currentLength = maxLength - s.length();
				txtTotal.setText(new StringBuilder(String.valueOf(currentLength))
						.append("字").toString());

				selectionStart = edtComment.getSelectionStart();
				selectionEnd = edtComment.getSelectionEnd();
				// textBeforeChange holds the text from before this edit; once that exceeds maxLength (130), the
				// character just before the cursor is removed. Example: 131 chars with cursor at
				// 131 deletes index 130.
				if (textBeforeChange.length() > maxLength) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					// Resetting the text fires this watcher again; the cursor is then restored
					// from the saved selection end so it stays where the edit was.
					edtComment.setText(s.toString());
					edtComment.setSelection(tempSelection);
				}
			}
		});
	}

	/**
	 * 
	 * @return true, if the input is not blank and has at most 140 characters,
	 *         otherwise false
	 */
	final boolean isInputValid() {
		boolean valid = true;
		String message = "";
		if (StringUtils.isBlank(edtComment.getText().toString())) {
			message = "说点什么吧~";
			valid = false;
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		} else if (edtComment.getText().toString().length() > 140) {
			int currentLength = edtComment.getText().toString().length();

			// Example: 145 characters gives a toast reporting 5 over the limit.
			message = "已超" + (currentLength - 140) + "字";
			valid = false;
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		}

		return valid;
	}

	public interface OnShareSuccesLisnter {

		void onSucces(boolean succes);

	}

	// 分享请求回调：把请求的结果交给shareHandler
	class ShareRequestListener implements RequestListener {

		@Override
		public void onIOException(IOException arg0) {
			post(0, arg0.getMessage());
		}

		@Override
		public void onError(WeiboException arg0) {
			post(0, arg0.getMessage());
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream arg0) {

		}

		@Override
		public void onComplete(String arg0) {
			post(1, "");
		}

		/**
		 * Each callback ends here; onComplete sends code 1 with an empty message, the two error
		 * callbacks send 0 with the exception's message.
		 */
		private void post(int retCode, String retMsg) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("retCode", retCode);
			data.putString("retMsg", retMsg);
			msg.setData(data);
			shareHandler.sendMessage(msg);
		}
	}


	/** 发送微博内部线程类 **/
	class UpdateStatusThread implements Runnable {

		@Override
		public void run() {
			// Without a stored user id no request is made and no message reaches shareHandler.
			if (SinaUser.currentUser.getUser_id() != null) {
				Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(SinaWeibo.this,
						SinaUser.currentUser.getUser_id());

				StatusesAPI statusesAPI = new StatusesAPI(accessToken);
				// The flag is read again here, so comment versus status is decided when the thread
				// runs, not when onCreate ran.
				if (App.repostFlag) {

					CommentsAPI commentsAPI = new CommentsAPI(accessToken);
					commentsAPI.create(edtComment.getText().toString(),
							repost_id, false, new ShareRequestListener());
					Log.i("repost_id",
							"WriteWeibo" + String.valueOf(repost_id));
				} else {
					// Posts the text as a new status, with the two other arguments left null.
					statusesAPI.update(edtComment.getText().toString(), null,
							null, new ShareRequestListener());

				}
				// ShareRequestListener posts the request's own outcome to shareHandler.
			}

		}

	}
}
