/*
 * Reacts to the identity-check reply for PasswordAuthFragment. On an MP_CHECK_CTF reply it either
 * opens PayPasswordResetFragment in the content frame or shows response.data as text in a dialog.
 * Other message codes get no handling beyond the base class.
 */
package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 处理验证身份的请求结果。
 *
 */
class AuthHandler extends BaseHandler {

    public AuthHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        PasswordAuthFragment fragment = (PasswordAuthFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (msg.what == MessageCodes.MP_CHECK_CTF) {
            if (response.success) {
                // 身份验证成功，切换到设置新支付密码界面
                fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
                // The tag and the back-stack name are the same string, and adding the transaction
                // to the back stack lets Back or a later popBackStack return to the identity
                // screen.
                fragment.fragmentTransaction.replace(R.id.contentFrameLayout, new PayPasswordResetFragment(), "PasswordBackPayPasswordFragment");
                fragment.fragmentTransaction.addToBackStack("PasswordBackPayPasswordFragment");
                // Uses the fragment's shared fragmentTransaction field, so the transaction is
                // begun, filled and committed in one go here.
                fragment.fragmentTransaction.commit();
            } else {
                AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
            }
        }
    }
}
