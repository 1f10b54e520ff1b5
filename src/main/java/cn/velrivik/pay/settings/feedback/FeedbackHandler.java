/*
 * Handles the reply to a feedback submission. Success shows a confirmation dialog and pops the
 * back stack; failure shows the returned message.
 */
package cn.velrivik.pay.settings.feedback;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**提交反馈意见返回 */
class FeedbackHandler extends BaseHandler {

	public FeedbackHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Fragment fragment = fragmentRef.get();
		// The reply is ignored if the fragment is gone or detached.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.RECEIVE_SUGGEST) {
			if (response.success) {
				// After the dialog, the top back-stack entry is popped. When the page was opened
				// from the settings menu, that entry is "feedback".
				AppUtil.showMessageDialog(fragmentRef.get().getActivity(),
						"提交成功！");
				// 删除本页backStack
				fragmentRef.get().getActivity().getSupportFragmentManager().popBackStack();
			} else {
				// The failure text is response.data through its toString.
				AppUtil.showMessageDialog(fragmentRef.get().getActivity(),
						response.data.toString());
			}
		}
	}
}
