/*
 * Handles the feedback confirm button. It reads both input fields from the owner fragment and
 * shows a long toast if either is empty. Otherwise it sends a FeedbackRequest through PayApi, and
 * FeedbackHandler receives the reply.
 */
package cn.velrivik.pay.settings.feedback;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.FeedbackRequest;

/***
 * 意见反馈点击事件
 */
class FeedbackClickListener implements OnClickListener {

	final FeedbackFragment	owner;

	FeedbackClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String suggestion = owner.contentEdit.getText().toString();
		String contact = owner.contactEdit.getText().toString();
		// Whitespace-only input such as "  \r\n " trims to length 0 and is rejected. The contact
		// is only checked for being empty, so a single space passes.
		if (suggestion.trim().length() == 0 || suggestion.replaceAll("\r\n", "").length() == 0
				|| suggestion.replaceAll("\n", "").length() == 0 || suggestion.replaceAll("\r", "").length() == 0) {
			Toast.makeText(owner.getActivity(), "请输入反馈意见！", Toast.LENGTH_LONG).show();
		} else if (contact.length() == 0) {
			Toast.makeText(owner.getActivity(), "请输入联系方式！", Toast.LENGTH_LONG).show();
		} else {
			// 提交反馈信息
			FeedbackRequest request = new FeedbackRequest(suggestion, contact);
			// The suggestion and contact are sent as typed, without trimming.
			new PayApi().submitSuggestion(new FeedbackHandler(owner), owner.getActivity(), request);
		}
	}
}
