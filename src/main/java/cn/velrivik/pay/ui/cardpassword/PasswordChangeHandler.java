package cn.velrivik.pay.ui.cardpassword;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 卡密码修改消息机制。
 */
class PasswordChangeHandler extends BaseHandler {

    /**
     * 构造方法。
     * @param frag 该消息从此界面发出
     */
    public PasswordChangeHandler(Fragment frag) {
        super(frag);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);     
        PasswordChangeFragment fragment =(PasswordChangeFragment)this.fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if(msg.what == MessageCodes.MODIFY_SMCARD_PWD) {
            // response is presumably filled in by the super.handleMessage call above.
            if(response.success) {
                AppUtil.showMessageDialog(fragment.getActivity(), "卡密码修改成功！");
            } else {
                // On failure response.data is shown as the message text, so it must be non-null.
                AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
            }
        }
    }
}
