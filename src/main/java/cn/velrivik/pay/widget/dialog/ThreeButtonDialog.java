/*
 * A dialog with a title, a text or custom content area and three buttons whose clicks all go
 * through one shared ButtonClickListener to the DialogCallback given at construction. Views are
 * looked up only in onCreate, which Dialog runs when it is first created or shown, so the view
 * getters return null and the reveal methods fail before then. Callers can attach two arbitrary
 * objects for callbacks to read back from the dialog they receive.
 */
package cn.velrivik.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrivik.pay.R;

/**
 * 自定义弹出框，提供上(previous)、中(middle)、下(next)三个按钮显示
 */
public class ThreeButtonDialog extends Dialog {
    /** 弹出框回调 */
    DialogCallback callback;
    /** 标题控件 */
    private TextView titleView;
    /** 内容文本框控件 */
    private TextView contentView;
    /** 内容容器控件 */
    private LinearLayout contentLayout;
    /** 上按钮 */
    private Button previousButton;
    /** 中间按钮 */
    private Button middleButton;
    /** 下按钮 */
    private Button nextButton;
    /** 按钮点击事件监听器 */
    private View.OnClickListener buttonListener = new ButtonClickListener(this);
    /**
     * Opaque payloads: this class never reads them, they only travel with the dialog to the
     * callback.
     */
    private Object firstData;
    private Object secondData;

    /** *********** GETTER and SETTER 附加数据和UI布局 *********** */
    public Object getFirstData() {
        return firstData;
    }

    public void setFirstData(Object firstData) {
        this.firstData = firstData;
    }

    public Object getSecondData() {
        return secondData;
    }

    public void setSecondData(Object secondData) {
        this.secondData = secondData;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    /** 显示上按钮 */
    public Button revealPreviousButton() {
        previousButton.setVisibility(View.VISIBLE);
        return previousButton;
    }

    /** 显示下按钮 */
    public Button revealNextButton() {
        nextButton.setVisibility(View.VISIBLE);
        return nextButton;
    }

    /** *********** 自定义ThreeButtonDialog *********** */
    public ThreeButtonDialog(Context context, DialogCallback callback) {
        // Uses the app's dialog style; callback may be null, in which case only the next button
        // does anything, by dismissing.
        super(context, R.style.SumpayDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sumpay_dialog);

        titleView = (TextView) findViewById(R.id.dialogTitleTxt);
        contentView = (TextView) findViewById(R.id.dialogContentTxt);
        contentLayout = (LinearLayout) findViewById(R.id.dialogContent);
        previousButton = (Button) findViewById(R.id.previousBtn);
        previousButton.setOnClickListener(buttonListener);
        middleButton = (Button) findViewById(R.id.middleBtn);
        middleButton.setOnClickListener(buttonListener);
        nextButton = (Button) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(buttonListener);

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }
}
