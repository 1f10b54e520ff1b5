/*
 * Feedback form. Its two package-visible EditTexts are read at click time by
 * FeedbackClickListener, which this fragment attaches to the confirm button.
 */
package cn.velrivik.pay.settings.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseFragment {

	/** 反馈意见内容 */
	EditText contentEdit;
	/** 联系方式 */
	EditText contactEdit;

	/**
	 * Created during field initialisation, before the EditTexts exist. They are assigned in
	 * onActivityCreated, which comes before any click can happen.
	 */
	private OnClickListener clickListener = new FeedbackClickListener(this);
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Both ids must exist in fragment_feedback, or the listener reads a null field and fails
		// on click.
		contentEdit = (EditText) getView().findViewById(R.id.feedbackContentEd);
		contactEdit = (EditText) getView().findViewById(R.id.contactEd);

		Button confirmBtn = (Button) getView().findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(clickListener);
	}
	
}
