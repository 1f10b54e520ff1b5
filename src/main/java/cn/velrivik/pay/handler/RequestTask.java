package cn.velrivik.pay.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import cn.velrivik.pay.request.HttpRequest;
import cn.velrivik.pay.request.MessageCodes;
import cn.velrivik.pay.util.Logger;

/**
 * 
 * 异步任务，执行请求交易
 * 
 */
public class RequestTask extends AsyncTask<HttpRequest, Void, Message> {
	private ProgressDialog progressDialog;
	HttpRequest request;

	public RequestTask(Context context, HttpRequest request) {
		this.request = request;
		// The dialog exists only when showProgress is set; later code checks showProgress or null
		// before using it.
		if (this.request.showProgress) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(this.request.cancelable);
			// 允许取消请求，设置监听，执行取消
			if (this.request.cancelable) {
				// Back press or cancel then posts CANCELLED to the request's handler and cancels
				// this task.
				progressDialog.setOnCancelListener(new CancelListener(this));
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (request.showProgress) {
			// A null or empty loadingMessage falls back to the default text.
			if (request.loadingMessage != null && !"".equals(request.loadingMessage)) {
				progressDialog.setMessage(request.loadingMessage);
			} else {
				progressDialog.setMessage("加载中...");
			}
			progressDialog.show();
		}
	}

	@Override
	protected Message doInBackground(HttpRequest... paramRequest) {
		Logger.logInfo("doInbackground");
		// Uses the request given to the constructor; any arguments passed to execute are ignored.
		Message msg = dispatchRequest(this.request);
		// A request cancelled mid-flight still runs to the end, but its result is dropped and null
		// is returned.
		if (isCancelled()) {
			Logger.logInfo("doInbackground iscanceled");
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		Logger.logInfo("onPostExecute");
		// The dialog stays open when dismissProgress is false, so a later step can keep showing
		// it.
		if (request.dismissProgress && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The result, which may be null after cancellation or for an unmatched type, is posted to
		// the request's handler.
		request.handler.sendMessage(msg);
	}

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
		// Maps each requestType to its parsing method. Several types share handleCommonRequest,
		// and REBIND_VERIFY_CODE reuses handleLogin.
		ResponseHandler respHandler = new ResponseHandler();
		Message msg = null;
		if (MessageCodes.SMS_VERIFY_CODE == request.requestType)
			msg = respHandler.handleSmsVerifyCode(request);
		else if (MessageCodes.CARD_REGISTER == request.requestType)
			msg = respHandler.handleCardRegister(request);
		else if (MessageCodes.INIT_PASSWORD == request.requestType)
			msg = respHandler.handleInitPassword(request);
		else if (MessageCodes.CHANGE_PASSWORD == request.requestType)
			msg = respHandler.handleChangePassword(request);
		else if (MessageCodes.STATIC_CODE_PAY == request.requestType)
			msg = respHandler.handleStaticCodePay(request);
		else if (MessageCodes.DYNAMIC_CODE_PAY == request.requestType)
			msg = respHandler.handleDynamicCodePay(request);
		else if (MessageCodes.LOGIN == request.requestType)
			msg = respHandler.handleLogin(request);
		else if (MessageCodes.BALANCE_QUERY == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.DETAIL_QUERY == request.requestType)
			msg = respHandler.handleDetailQuery(request);
		else if (MessageCodes.RECHARGE == request.requestType)
			msg = respHandler.handleRecharge(request);
		else if (MessageCodes.RECHARGE_DYNAMIC_CODE == request.requestType)
			msg = respHandler.handleRechargeDynamicCode(request);
		else if (MessageCodes.TRANSFER == request.requestType)
			msg = respHandler.handleTransfer(request);
		else if (MessageCodes.UNBIND == request.requestType)
			msg = respHandler.handleUnbind(request);
		else if (MessageCodes.WITHDRAW == request.requestType)
			msg = respHandler.handleWithdraw(request);
		else if (MessageCodes.CARD_MANAGE == request.requestType)
			msg = respHandler.handleCardManage(request);
		else if (MessageCodes.CHANGE_ID_CARD == request.requestType)
			msg = respHandler.handleChangeIdCard(request);
		else if (MessageCodes.OPTION_U == request.requestType)
			msg = respHandler.handleOptionU(request);
		else if (MessageCodes.OPTION_C == request.requestType)
			msg = respHandler.handleOptionC(request);
		else if (MessageCodes.OPTION_S == request.requestType)
			msg = respHandler.handleOptionS(request);
		else if (MessageCodes.ONLINE_ACCEPT == request.requestType)
			msg = respHandler.handleOnlineAccept(request);
		else if (MessageCodes.POS_SLIP == request.requestType)
			msg = respHandler.handlePosSlip(request);
		else if (MessageCodes.AUTH_QUERY == request.requestType)
			msg = respHandler.handleAuthQuery(request);
		else if (MessageCodes.AUTH == request.requestType)
			msg = respHandler.handleAuth(request);
		else if (MessageCodes.BIND_PHONE == request.requestType)
			msg = respHandler.handleBindPhone(request);
		else if (MessageCodes.OPTION_E == request.requestType)
			msg = respHandler.handleOptionE(request);
		else if (MessageCodes.PARTNER_INIT == request.requestType)
			msg = respHandler.handlePartnerInit(request);
		else if (MessageCodes.CHANGE_CARD_PASSWORD == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.UPDATE_PROFILE == request.requestType)
			msg = respHandler.handleUpdateProfile(request);
		else if (MessageCodes.GAME_LOGIN == request.requestType)
			msg = respHandler.handleGameLogin(request);
		else if (MessageCodes.GAME_RECHARGE == request.requestType)
			msg = respHandler.handleGameRecharge(request);
		else if (MessageCodes.GAME_RECHARGE_DYNAMIC_CODE == request.requestType)
			msg = respHandler.handleGameRechargeDynamicCode(request);
		else if (MessageCodes.GAME_TRANSFER == request.requestType)
			msg = respHandler.handleGameTransfer(request);
		else if (MessageCodes.GAME_STATIC_CODE_PAY == request.requestType)
			msg = respHandler.handleGameStaticCodePay(request);
		else if (MessageCodes.GAME_DYNAMIC_CODE_PAY == request.requestType)
			msg = respHandler.handleGameDynamicCodePay(request);
		else if (MessageCodes.GAME_REGISTER == request.requestType)
			msg = respHandler.handleGameRegister(request);
		else if (MessageCodes.GAME_SMS_VERIFY_CODE == request.requestType)
			msg = respHandler.handleGameSmsVerifyCode(request);
		else if (MessageCodes.BASE_STATION_INFO == request.requestType)
			msg = respHandler.handleBaseStationInfo(request);
		else if (MessageCodes.CHANGE_INIT_PASSWORD == request.requestType)
			msg = respHandler.handleChangeInitPassword(request);
		else if (MessageCodes.GAME_CHANGE_PASSWORD == request.requestType)
			msg = respHandler.handleGameChangePassword(request);
		else if (MessageCodes.SERVICE_PAY_STEP1 == request.requestType)
			msg = respHandler.handleServicePayStep1(request);
		else if (MessageCodes.SERVICE_PAY_STEP2 == request.requestType)
			msg = respHandler.handleServicePayStep2(request);
		else if (MessageCodes.SERVICE_PAY_STEP3 == request.requestType)
			msg = respHandler.handleServicePayStep3(request);
		else if (MessageCodes.SERVICE_PAY_STEP4 == request.requestType)
			msg = respHandler.handleServicePayStep4(request);
		else if (MessageCodes.SERVICE_PAY_STEP5 == request.requestType)
			msg = respHandler.handleServicePayStep5(request);
		else if (MessageCodes.PARTNER_STEP1 == request.requestType)
			msg = respHandler.handlePartnerStep1(request);
		else if (MessageCodes.PARTNER_STEP4 == request.requestType)
			msg = respHandler.handlePartnerStep4(request);
		else if (MessageCodes.PARTNER_STEP2 == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.PARTNER_STEP3 == request.requestType)
			msg = respHandler.handlePartnerStep3(request);
		else if (MessageCodes.PARTNER_UNBIND == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.PARTNER_VERIFY_CODE == request.requestType)
			msg = respHandler.handlePartnerVerifyCode(request);
		else if (MessageCodes.SET_INITIAL_PASSWORD == request.requestType)
			msg = respHandler.handleSetInitialPassword(request);
		else if (MessageCodes.CELL_INFO == request.requestType)
			msg = respHandler.handleCellInfo(request);
		else if (MessageCodes.RECHARGE_CENTER_VERIFY == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.RECHARGE_CENTER_CONFIRM == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.FUND_TRANSFER == request.requestType)
			msg = respHandler.handleFundTransfer(request);
		else if (MessageCodes.FUND_TRANSFER_INIT == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.FUND_TRANSFER_THIRD_PARTY == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.MERCHANT_BIND == request.requestType)
			msg = respHandler.handleMerchantBind(request);
		else if (MessageCodes.MERCHANT_UNBIND == request.requestType)
			msg = respHandler.handleMerchantUnbind(request);
		else if (MessageCodes.STATION_QUERY == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.STATION_REPORT == request.requestType)
			msg = respHandler.handleStationReport(request);
		else if (MessageCodes.VIRTUAL_CARD == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.REBIND_VERIFY_CODE == request.requestType)
			msg = respHandler.handleLogin(request);
		else if (MessageCodes.REBIND == request.requestType)
			msg = respHandler.handleRebind(request);
		else if (MessageCodes.STATION_CHECK == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.STATION_UPDATE == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.FORCE_BIND == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.LEGACY_REBIND_VERIFY_CODE == request.requestType)
			msg = respHandler.handleLegacyRebindVerifyCode(request);
		else if (MessageCodes.LEGACY_REBIND == request.requestType)
			msg = respHandler.handleCommonRequest(request);
		else if (MessageCodes.LEGACY_REBIND_SOCIAL_CARD == request.requestType)
			msg = respHandler.handleTransfer(request);
		// Stays null when requestType matches none of the codes above.
		return msg;
	}

}
