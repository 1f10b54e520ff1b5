/*
 * Handles the account-status reply that precedes an oil card recharge. Status "1" sends a second
 * request with the user's login token, and RechargeOrderHandler turns that reply into the recharge
 * screen. Status "0" shows a one-button notice dialog. A failed response shows the response data
 * in a message dialog, and any other status does nothing.
 */
package cn.velrivik.pay.home;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.request.LoginTokenRequest;
import cn.velrivik.pay.data.vo.AccountState;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * 账户状态查询返回处理
 */
class GasCardStatusHandler extends BaseHandler {

	/**
	 * The fragment passed in must be a HomeFragment, because handleMessage casts it to that type.
	 */
	public GasCardStatusHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg); 

		// Returns early once the fragment is gone or detached, so no dialog or request starts
		// without an activity.
		HomeFragment fragment = (HomeFragment) fragmentRef.get();
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.ACCOUNT_STATUS) {
			if (response.success) {
				AccountState vo = (AccountState) response.data;
				Logger.logDebug("账户状态的值为--------------------" + vo.getStatus());
				// "1".equals keeps a null status from throwing; a null status matches neither
				// branch.
				if ("1".equals(vo.getStatus())) {
					// userInfo is refreshed from the application before its login token is read.
					fragment.userInfo = fragment.application.getUserVo();
					LoginTokenRequest request = new LoginTokenRequest(
							fragment.userInfo.getLoginToken()); 
					PayApi payApi = new PayApi();
					payApi.toOilCardCharge(new RechargeOrderHandler(
							fragment), fragment.getActivity(), request); 
				} else if ("0".equals(vo.getStatus())) {
					final ThreeButtonDialog oilExceptionDialog = new ThreeButtonDialog(fragment.getActivity(),fragment );
					// The dialog is shown first; its title, text and single button are filled in
					// right after.
					oilExceptionDialog.show();
					oilExceptionDialog.getTitleView().setText("提示");
					oilExceptionDialog.getContentView().setText(
							fragment.getActivity().getResources()
									.getString(R.string.account_state_hint));
					// The same button gets the "确定" label and a listener that only dismisses the
					// dialog.
					oilExceptionDialog.revealPreviousButton().setText("确定");
					oilExceptionDialog.revealPreviousButton()
							.setOnClickListener(new DismissDialogListener(this,
									oilExceptionDialog ));
				}
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
