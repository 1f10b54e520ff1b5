/*
 * Runs one HttpRequest off the UI thread and reports its parsed reply to the request's handler.
 * For sync requests a progress dialog is shown in onPreExecute and, if dismissProgress is set,
 * dismissed in onPostExecute. doInBackground uses the request given to the constructor, not the
 * execute arguments, and dispatchRequest picks the ResponseHandler builder that matches
 * request.type. If the dialog is cancelled, CancelListener sends CANCELLED to the same handler and
 * cancels this task; AsyncTask then calls onCancelled instead of onPostExecute, so no reply
 * message follows.
 */
package cn.velrivik.pay.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.Logger;

/**
 * 
 * 异步任务，执行请求交易
 * 
 */
public class RequestTask extends AsyncTask<HttpRequest, Void, Message> {
	/**
	 * Exists only for sync requests and is set back to null once it has been dismissed.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Package-private so CancelListener can reach its handler; it is read on the UI thread and by
	 * dispatchRequest on the background thread.
	 */
	HttpRequest request;

	public RequestTask(Context context, HttpRequest request) {
		// Only the request is stored; the Context is used just to build the dialog.
		this.request = request;
		// The dialog exists only when sync is set; later code checks sync or null
		// before using it.
		if (this.request.sync) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			// The back key may cancel only when the request is cancelable; touches outside never
			// do. Example: sync true with cancelable false gives a dialog that stays up until
			// onPostExecute.
			progressDialog.setCancelable(this.request.cancelable);
			// 允许取消请求，设置监听，执行取消
			if (this.request.cancelable) {
				// The listener keeps this task so it can both notify the handler and cancel the
				// work.
				progressDialog.setOnCancelListener(new CancelListener(this));
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// onPreExecute runs on the UI thread before doInBackground starts, so the dialog is up for
		// the whole request.
		if (request.sync) {
			// A null or empty message falls back to the default text.
			if (request.message != null && !"".equals(request.message)) {
				progressDialog.setMessage(request.message);
			} else {
				progressDialog.setMessage("加载中...");
			}
			progressDialog.show();
		}
	}

	@Override
	protected Message doInBackground(HttpRequest... requests) {
		Logger.logInfo("doInbackground");
		// The requests varargs are ignored; the constructor's request is the one sent.
		Message msg = dispatchRequest(this.request);
		// A cancel that arrives while dispatchRequest is working does not undo the call; its
		// result is dropped here, and AsyncTask would not deliver it anyway.
		if (isCancelled()) {
			Logger.logInfo("doInbackground iscanceled");
			// Null is returned here only for a task AsyncTask treats as cancelled, so
			// onPostExecute never receives it from this path.
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		Logger.logInfo("onPostExecute");
		// With dismissProgress false the dialog stays showing after the reply; the null and
		// isShowing checks cover requests without sync and a dialog already closed by the user.
		if (request.dismissProgress && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Runs on the UI thread, so the handler gets the message built by dispatchRequest once the
		// dialog has been dealt with.
		request.handler.sendMessage(msg);
	}

	/**
	 * Called on the UI thread in place of onPostExecute after cancel(true); the handler has
	 * already had CANCELLED from CancelListener.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.logInfo("cancel");
	}

	/**
	 * 把请求交给对应的Handler 再执行请求
	 * 
	 * @param request
	 * 
	 * @return Message
	 */

	private Message dispatchRequest(HttpRequest request) {
		// Maps each request code to the builder that parses its reply. Several codes share
		// buildResultMessage, and MP_BALANCE_QUERY reuses buildSmCardBalanceMessage.
		ResponseHandler respHandler = new ResponseHandler();
		// Each builder reads the whole request and returns the Message that onPostExecute
		// forwards.
		Message msg = null;
		// Tests run in order and stop at the first match, so a new code needs its own branch here
		// before it can return anything but null.
		if (MessageCodes.LOCATION_LISTS == request.type)
			msg = respHandler.buildInitializationMessage(request);
		else if (MessageCodes.MERCHANTS == request.type)
			msg = respHandler.buildMerchantsMessage(request);
		else if (MessageCodes.OTHER_MERCHANTS == request.type)
			msg = respHandler.buildMerchantsListMessage(request);
		else if (MessageCodes.MERCHANT_DETAIL == request.type)
			msg = respHandler.buildMerchantInfoMessage(request);
		else if (MessageCodes.PREFERENT == request.type)
			msg = respHandler.buildPreferentialsMessage(request);
		else if (MessageCodes.CARD_NETWORK_LIST == request.type)
			msg = respHandler.buildNetworksMessage(request);
		else if (MessageCodes.SMCARD_BALANCE == request.type)
			msg = respHandler.buildSmCardBalanceMessage(request);
		else if (MessageCodes.MODIFY_SMCARD_PWD == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.SUMPAY_BALANCE == request.type)
			msg = respHandler.buildAccountBalanceMessage(request);
		else if (MessageCodes.SMS_VALIDATE_CODE == request.type)
			msg = respHandler.buildSmsCodeMessage(request);
		else if (MessageCodes.SMS_VALIDATE_CODE_BOUND == request.type)
			msg = respHandler.buildSysCheckMessage(request);
		else if (MessageCodes.PHONE_VERSION == request.type)
			msg = respHandler.buildCheckVersionMessage(request);
		else if (MessageCodes.RECEIVE_SUGGEST == request.type)
			msg = respHandler.buildSuggestionMessage(request);
		else if (MessageCodes.PREFER_MERCHANT == request.type)
			msg = respHandler.buildAddPreferentialMessage(request);
		else if (MessageCodes.MERCHANT_ITEM == request.type)
			msg = respHandler.buildAddMerchantMessage(request);
		else if (MessageCodes.CANCEL_FAVORITE == request.type)
			msg = respHandler.buildCancelFavoriteMessage(request);
		else if (MessageCodes.ORDER_LIST == request.type)
			msg = respHandler.buildOrderMessage(request);
		else if (MessageCodes.ORDER_DETAIL == request.type)
			msg = respHandler.buildOrderInfoMessage(request);
		else if (MessageCodes.ORDER_CANCEL == request.type)
			msg = respHandler.buildOrderCancelMessage(request);
		else if (MessageCodes.PHONE_RECHARGE_WAY == request.type)
			msg = respHandler.buildMobilePrepaidQueryMessage(request);
		else if (MessageCodes.PHONE_RECHARGE == request.type)
			msg = respHandler.buildMobilePrepaidOrderMessage(request);
		else if (MessageCodes.VALIDATE_CODE == request.type)
			msg = respHandler.buildLoginCodeMessage(request);
		else if (MessageCodes.LOGIN_SMPAY == request.type)
			msg = respHandler.buildLoginStatusMessage(request);
		else if (MessageCodes.VALIDATE_SMPAY_CODE == request.type)
			msg = respHandler.buildValidateCodeCheckMessage(request);
		else if (MessageCodes.CASHIER_SMS_VALIDATE_CODE == request.type)
			msg = respHandler.buildCashierSmsCodeMessage(request);
		else if (MessageCodes.MERCH_CHECK == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.ORDER_APPLY == request.type)
			msg = respHandler.buildSumpayApplyMessage(request);
		else if (MessageCodes.CASHIER_LOGIN_VALIDATE_CODE == request.type)
			msg = respHandler.buildVerifyCodeMessage(request);
		else if (MessageCodes.LOGIN == request.type)
			msg = respHandler.buildLoginSessionMessage(request);
		else if (MessageCodes.MY_SMCARD == request.type)
			msg = respHandler.buildMyCardsMessage(request);
		else if (MessageCodes.ADD_SMCARD == request.type)
			msg = respHandler.buildAddCardMessage(request);
		else if (MessageCodes.REGIST == request.type)
			msg = respHandler.buildRegisterMessage(request);
		else if (MessageCodes.FIND_PWD == request.type)
			msg = respHandler.buildFindLoginPasswordMessage(request);
		else if (MessageCodes.MODIFY_PWD == request.type)
			msg = respHandler.buildModifyPasswordMessage(request);
		else if (MessageCodes.PAY_CONFIRM == request.type)
			msg = respHandler.buildOrderConfirmMessage(request);
		else if (MessageCodes.PAY_ORDER == request.type)
			msg = respHandler.buildPaymentMessage(request);
		else if (MessageCodes.CHECK_MD5 == request.type)
			msg = respHandler.buildMd5CheckMessage(request);
		else if (MessageCodes.TO_OIL_CARD_CHARGE == request.type)
			msg = respHandler.buildRefuelingOrderMessage(request);
		else if (MessageCodes.OIL_CARD_CHARGE == request.type)
			msg = respHandler.buildRefuelingPrepaidMessage(request);
		else if (MessageCodes.QB_CHARGE == request.type)
			msg = respHandler.buildQOrderMessage(request);
		else if (MessageCodes.QB_CHARGE_SUBMIT == request.type)
			msg = respHandler.buildQbChargeSubmitMessage(request);
		else if (MessageCodes.TO_FEE_PAYMENT == request.type)
			msg = respHandler.buildWegOrderMessage(request);
		else if (MessageCodes.FEE_PAY_CHOOSE == request.type)
			msg = respHandler.buildFeePayChooseMessage(request);
		else if (MessageCodes.FEE_PAYMENT == request.type)
			msg = respHandler.buildFeePaymentMessage(request);
		else if (MessageCodes.UNBOUND_RECHARGE == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.OPEN_BANK_QUERY == request.type)
			msg = respHandler.buildOutBindingBankListMessage(request);
		else if (MessageCodes.BANK_WITHDRAW == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.BANK_QUERY == request.type)
			msg = respHandler.buildOutBankQueryMessage(request);
		else if (MessageCodes.BANK_BIND == request.type)
			msg = respHandler.buildBankBindMessage(request);
		else if (MessageCodes.TRANSFER_FEE_QUERY == request.type)
			msg = respHandler.buildTransferFeeMessage(request);
		else if (MessageCodes.BANK_ACC_DEL == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.TRANSFER_FEE == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.CARD_DETAIL_QUERY == request.type)
			msg = respHandler.buildSmCardDetailMessage(request);
		else if (MessageCodes.DEL_SMCARD == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.MY_BANK_ACC_QUERY == request.type)
			msg = respHandler.buildMyBankListMessage(request);
		else if (MessageCodes.BANK_LIST == request.type)
			msg = respHandler.buildMyBankOpenMessage(request);
		else if (MessageCodes.DEL_BANK_ACC == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.ACCOUNT_STATUS == request.type)
			msg = respHandler.buildAccountStateMessage(request);
		else if (MessageCodes.ADD_BANK_ACC == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.MP_BALANCE_QUERY == request.type)
			msg = respHandler.buildSmCardBalanceMessage(request);
		else if (MessageCodes.MP_CHECK_CTF == request.type)
			msg = respHandler.buildMpCheckCtfMessage(request);
		else if (MessageCodes.CHANGE_PAY_PWD == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.FIND_PAY_PWD == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.CHANGE_PWD == request.type)
			msg = respHandler.buildResultMessage(request);
		else if (MessageCodes.BOUND_RECHARGE == request.type)
			msg = respHandler.buildRechargeMessage(request);
		else if (MessageCodes.NO_PWD_PAY == request.type)
			msg = respHandler.buildSysCheckMessage(request);
		// Stays null when the code matches none of the codes above.
		return msg;
	}

}
