/*
 * Handles the reply to the new payment password request. On FIND_PAY_PWD success it shows a dialog
 * and pops the back stack; on failure it shows response.data as text and leaves the screen as it
 * is.
 */
package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 处理提交新支付密码的请求结果。
 *
 */
class PayPasswordSetHandler extends BaseHandler {

    public PayPasswordSetHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        PayPasswordResetFragment fragment = (PayPasswordResetFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (msg.what == MessageCodes.FIND_PAY_PWD) {
            if (response.success) {
                AppUtil.showMessageDialog(fragment.getActivity(), "密码设置成功！");
                // 密码设置成功，返回上一页面
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            } else {
                AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
            }
        }
    }
}
