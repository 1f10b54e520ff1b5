package cn.velrivik.pay.widget.dialog;

/** 显示窗口回调接口
 */
public interface DialogCallback {
	/** 上按钮点击处理 */
    public void onPreviousClick(ThreeButtonDialog dialog);

    /** 中间按钮点击处理 */
    public void onMiddleClick(ThreeButtonDialog dialog);

    /** 下按钮点击处理 */
    public void onNextClick(ThreeButtonDialog dialog);
}
