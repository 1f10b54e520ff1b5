/*
 * Builds and launches one server call per public method for a mobile payment client, covering
 * login, picture and SMS codes, merchants, orders, stored-value cards, bank accounts, recharges,
 * bill payments and password changes. Each method creates an HttpRequest from a MessageCodes
 * constant and the caller's handler. It then fills in a payload, a relative ".do" path, a progress
 * text, the sync flag and often cancelable, and passes the request with the Context to a new
 * RequestTask before calling execute(). Most payloads are a map holding "version" "0" and the
 * request object as JSON, written by one static JsonBinder that every instance shares. No method
 * returns a value, so the handler and the message code are what a caller uses to tell replies
 * apart. Several methods share a path and differ only in that code.
 */
package cn.velrivik.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.JsonBinder;
import cn.velrivik.pay.data.request.AccountAmountRequest;
import cn.velrivik.pay.data.request.BankAccountRequest;
import cn.velrivik.pay.data.request.BankCardBindRequest;
import cn.velrivik.pay.data.request.BankCardOpenRequest;
import cn.velrivik.pay.data.request.BankCardRequest;
import cn.velrivik.pay.data.request.BaseRequest;
import cn.velrivik.pay.data.request.BillPaymentRequest;
import cn.velrivik.pay.data.request.CardAuthRequest;
import cn.velrivik.pay.data.request.CardPasswordResetRequest;
import cn.velrivik.pay.data.request.CardPaymentRequest;
import cn.velrivik.pay.data.request.CardQueryRequest;
import cn.velrivik.pay.data.request.CardVerifyRequest;
import cn.velrivik.pay.data.request.ChangePasswordRequest;
import cn.velrivik.pay.data.request.ChargeOrderRequest;
import cn.velrivik.pay.data.request.CityPageRequest;
import cn.velrivik.pay.data.request.CityRequest;
import cn.velrivik.pay.data.request.CitySubjectRequest;
import cn.velrivik.pay.data.request.ClientVersionInfo;
import cn.velrivik.pay.data.request.CodeValueRequest;
import cn.velrivik.pay.data.request.CustomerCardBindRequest;
import cn.velrivik.pay.data.request.CustomerRequest;
import cn.velrivik.pay.data.request.CustomerTokenRequest;
import cn.velrivik.pay.data.request.FeedbackRequest;
import cn.velrivik.pay.data.request.IdentityVerifyRequest;
import cn.velrivik.pay.data.request.LoginCredentials;
import cn.velrivik.pay.data.request.LoginRequest;
import cn.velrivik.pay.data.request.SmpayLoginRequest;
import cn.velrivik.pay.data.request.LoginSignRequest;
import cn.velrivik.pay.data.request.LoginTokenRequest;
import cn.velrivik.pay.data.request.MerchantIdRequest;
import cn.velrivik.pay.data.request.MerchantNearbyRequest;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.data.request.MobileNoRequest;
import cn.velrivik.pay.data.request.MobileQueryRequest;
import cn.velrivik.pay.data.request.MobileRechargeRequest;
import cn.velrivik.pay.data.request.OilCardChargeRequest;
import cn.velrivik.pay.data.request.OrderDetailRequest;
import cn.velrivik.pay.data.request.OrderRequest;
import cn.velrivik.pay.data.request.PagedQueryRequest;
import cn.velrivik.pay.data.request.PasswordResetRequest;
import cn.velrivik.pay.data.request.PayPasswordRequest;
import cn.velrivik.pay.data.request.PayPasswordSmsRequest;
import cn.velrivik.pay.data.request.PaymentConfirmRequest;
import cn.velrivik.pay.data.request.PaymentRequest;
import cn.velrivik.pay.data.request.PreCardPasswordRequest;
import cn.velrivik.pay.data.request.QuickPaymentRequest;
import cn.velrivik.pay.data.request.RegisterRequest;
import cn.velrivik.pay.data.request.ResetPasswordRequest;
import cn.velrivik.pay.data.request.SessionRequest;
import cn.velrivik.pay.data.request.SmsValidateRequest;
import cn.velrivik.pay.data.request.SubjectTypeRequest;
import cn.velrivik.pay.data.request.TransferRequest;
import cn.velrivik.pay.data.request.UpdateInfo;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.data.vo.PreferMerchantVO;
import cn.velrivik.pay.handler.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state. The constructor is empty and every method reads only its own
 * arguments and the static binder, so any PayApi instance behaves like any other and one instance
 * can serve any number of calls.
 */
public class PayApi {

    /**
     * Built once when the class loads and shared by every instance and every call. Each map-based
     * method passes its request object to binder.toJson and stores the text under "content". The
     * server therefore receives whatever fields this binder writes for each object, and changing
     * the binder changes every such payload at once.
     */
    private static JsonBinder binder = JsonBinder.buildNormalBinder();

    /**
     * Does nothing, because there are no fields to set up.
     */
    public PayApi() {
    }

    /**
     * 登录
     */
    public void loginSmpay(BaseHandler baseHandler, SmpayLoginRequest smpayLoginRequest, Context context) {
        // Arguments come in (handler, request, context) order here, while many other methods take
        // (handler, context, request). Both orders appear throughout the class, so check the
        // parameter order when copying a call from one method to another.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.LOGIN_SMPAY, baseHandler);

        // A fresh HashMap is built on every call, so no entries carry over from one request to the
        // next.
        Map<String, String> content = new HashMap<String, String>();
        // The map is Map<String, String>, so "version" is the literal text "0" and any request
        // object must be turned into a String before it can be added. That is why binder.toJson
        // runs on every object put under "content".
        content.put("version", "0");
        // The JSON text is produced at this point, so later changes to smpayLoginRequest do not
        // affect this payload.
        content.put("content", binder.toJson(smpayLoginRequest));
        httpRequest.content = content;

        // Only a relative path is set; no base address appears anywhere in this class.
        httpRequest.url = "smpayLogin.do";

        // The progress text means "Logging in, please wait...". regist has a registering variant,
        // checkPhoneVersion a version-check one, getMerchants a searching one, and the other
        // methods use the generic loading text.
        httpRequest.message = "正在登录，请稍候...";
        // sync is true here, as in most methods. Only getLocationLists and checkPhoneVersion fix
        // it to false, and five methods copy it from a caller flag: getMerchants,
        // getOtherMerchants, getPreferent, getOrderList and cardDetailQuery.
        httpRequest.sync = true;

        // The same Context object is stored on the HttpRequest and also passed to the RequestTask
        // constructor below.
        httpRequest.context = context;

        // The method's last step and its only launch point. cancelable is never assigned in this
        // method, so this login keeps whatever value HttpRequest starts with.
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取验证码
     */
    public void requestValidateCode(BaseHandler baseHandler, Context context) {

        // The payload has only "version" and no "content" entry, because the method takes no
        // request object. requestCashierLoginValidateCode posts the same shape to the same url, but
        // under a different message code.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.VALIDATE_CODE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        httpRequest.content = content;

        httpRequest.url = "smpayValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        // cancelable is switched off explicitly here. Methods that do not assign it leave
        // whatever default HttpRequest gives it, so copying a method body also copies this choice.
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 校验验证码
     */
    public void validateSmpayCode(BaseHandler baseHandler, Context context, CodeValueRequest vo) {

        // Posts the caller's CodeValueRequest. The picture-code fetches (requestValidateCode and
        // requestCashierLoginValidateCode) send no request object at all, so this is the only
        // method in that group whose body depends on caller data.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.VALIDATE_SMPAY_CODE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));
        httpRequest.content = content;

        httpRequest.url = "validateSmpayValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        // Like the code fetch above, this turns cancelable off, so fetching and checking the code
        // share the same setting.
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取省市区基础数据
     */
    public void getLocationLists(BaseHandler baseHandler, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.LOCATION_LISTS, baseHandler);
        Map<String, String> content = new HashMap<String, String>();
        // Opens the private "userInfo" preferences and reads "initializationDataVO". When that key
        // has never been written, getString returns the supplied default "0", so a first run sends
        // version "0" like every other method. Once a value such as "5" is stored, "5" is sent
        // instead. The Android getString call throws ClassCastException if the key holds a
        // non-String value.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        String version = mySharedPreferences.getString("initializationDataVO", "0");
        content.put("version", version);
        // No "content" entry is added, so the stored version is the entire payload. This is the
        // only method in the class whose "version" value is not the fixed literal.
        httpRequest.content = content;

        httpRequest.url = "getLocationLists.do";

        httpRequest.message = "加载中，请稍候...";
        // One of only two methods that fix sync to false; checkPhoneVersion is the other.
        httpRequest.sync = false;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 搜索商家
     */
    public void getMerchants(BaseHandler baseHandler, Context context, MerchantSearchRequest req, boolean mSync) {
        // Sends a MerchantSearchRequest under MERCHANTS. getOtherMerchants and getPreferent follow
        // the same pattern with other body types and paths.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MERCHANTS, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));
        httpRequest.content = content;

        httpRequest.url = "getMerchants.do";

        httpRequest.message = "正在搜索，请稍候...";
        // The caller's mSync is copied into sync unchanged, so two searches can run with different
        // settings. cancelable is not assigned and keeps HttpRequest's starting value.
        httpRequest.sync = mSync;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取其他商家信息
     */
    public void getOtherMerchants(BaseHandler baseHandler, Context context, MerchantNearbyRequest merchantNearbyRequest, boolean mSync) {

        // Same shape as getMerchants, but with a MerchantNearbyRequest, OTHER_MERCHANTS and
        // "getOtherMerchants.do". Both let the caller choose sync.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.OTHER_MERCHANTS, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(merchantNearbyRequest));

        httpRequest.content = content;

        httpRequest.url = "getOtherMerchants.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = mSync;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 商户详细信息
     */
    public void getMerchantDetail(BaseHandler baseHandler, Context context, MerchantIdRequest req) {

        // Unlike the merchant list calls, sync is fixed to true here rather than taken from the
        // caller.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MERCHANT_DETAIL, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "getMerchantDetail.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 搜索商户优惠信息
     */
    public void getPreferent(BaseHandler baseHandler, Context context, CityPageRequest req, boolean mSync) {

        // The CityPageRequest is serialized under "content", and as in getMerchants the caller
        // decides sync.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PREFERENT, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "getPreferent.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = mSync;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取卡网络列表
     */
    public void getCardNetworkList(BaseHandler baseHandler, Context context, CityRequest req) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.CARD_NETWORK_LIST, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        // The path is written "getCardNetWorkList.do", with a capital W. Paths are sent exactly as
        // written, so the spelling has to match the server's path character for character.
        httpRequest.url = "getCardNetWorkList.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询储值卡余额
     */
    public void getSmcardBalance(BaseHandler baseHandler, Context context, CardVerifyRequest req) {

        // Stored-value card balance. Card details travel inside CardVerifyRequest, and cancelable
        // is turned off for this call.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.SMCARD_BALANCE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smcardBalance.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 修改储值卡密码
     */
    public void modifySmcardPwd(BaseHandler baseHandler, Context context, CardPasswordResetRequest req) {

        // Unlike changePayPwd, changePwd and findPayPwd, this password call never assigns
        // cancelable.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MODIFY_SMCARD_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        // The path is "midifySmcardPwd.do", which does not match the method name. It has to stay
        // exactly as the server expects, so do not derive it from the method name when editing.
        httpRequest.url = "midifySmcardPwd.do";
        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询sumpay帐户余额
     */
    public void getSumpayBalance(BaseHandler baseHandler, Context context, LoginCredentials req) {

        // Account balance. The body is the LoginCredentials object as JSON, and cancelable is
        // off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.SUMPAY_BALANCE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "sumpayBalance.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsValidateCode(BaseHandler baseHandler, Context context, MobileNoRequest req) {

        // Shares the url "smpaySmsValidateCode.do" with sendSmsValidateCodeBound and
        // sendCashierSmsValidateCode. Only the message code (SMS_VALIDATE_CODE here) tells their
        // replies apart in the handler.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.SMS_VALIDATE_CODE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpaySmsValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsValidateCodeBound(BaseHandler baseHandler, Context context, MobileNoRequest req) {

        // Builds the same request as sendSmsValidateCode, with the same MobileNoRequest body type
        // and the same path. The only difference is the SMS_VALIDATE_CODE_BOUND code.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.SMS_VALIDATE_CODE_BOUND, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpaySmsValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 检查手机版本
     */
    public void checkPhoneVersion(BaseHandler baseHandler, Context context, ClientVersionInfo req, boolean cancelable) {

        // Version check. The caller's flag sets cancelable, not sync.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PHONE_VERSION, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        // The path is all lowercase, "phoneversion.do", unlike the camel-case paths elsewhere;
        // keep it as written.
        httpRequest.url = "phoneversion.do";

        httpRequest.message = "正在检查版本，请稍候...";
        httpRequest.sync = false;

        httpRequest.context = context;
        // The caller's boolean ends up in cancelable, not in sync. Callers passing true or false
        // are choosing cancelable.
        httpRequest.cancelable = cancelable;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 提交意见反馈
     */
    public void submitSuggestion(BaseHandler baseHandler, Context context, FeedbackRequest req) {

        // Sends a FeedbackRequest to "receiveSuggest.do" under RECEIVE_SUGGEST. The path and code
        // are named for receiving while the method is named for submitting, so search for
        // RECEIVE_SUGGEST when tracing the reply in a handler.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.RECEIVE_SUGGEST, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "receiveSuggest.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * Unlike the map-based calls, the PreferMerchantVO itself becomes the content. There is no
     * "version" key, binder.toJson is not called, and no path is assigned in this method. The
     * handler is an android.os.Handler, not a BaseHandler.
     */
    public void addPreferential(Handler handler, Context context, PreferMerchantVO vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.PREFER_MERCHANT, handler);

        httpRequest.context = context;
        httpRequest.cancelable = false;

        // content holds a Map in most methods and this VO here, so the field accepts both kinds of
        // value. Nothing in this method converts the VO to text.
        httpRequest.content = vo;

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * Same shape as addPreferential: no url, and the MerchantItemVO is used as content as it is.
     * cancelable is off and sync is on.
     */
    public void addFavorite(Handler handler, Context context, MerchantItemVO vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.MERCHANT_ITEM, handler);

        httpRequest.context = context;
        httpRequest.cancelable = false;

        httpRequest.content = vo;

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * Identical to addFavorite except for the CANCEL_FAVORITE code. The handler tells
     * the two replies apart by that code alone.
     */
    public void cancelFavorite(Handler handler, Context context, MerchantItemVO vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.CANCEL_FAVORITE, handler);

        httpRequest.context = context;
        httpRequest.cancelable = false;

        httpRequest.content = vo;
        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询订单列表
     */
    public void getOrderList(Handler handler, Context context, PagedQueryRequest req, boolean mSync) {
        // The handler is an android.os.Handler. The HttpRequest constructor is called with both
        // android.os.Handler and BaseHandler arguments across this class.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.ORDER_LIST, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        // The PagedQueryRequest goes out as JSON, and mSync is copied into sync so the caller sets
        // it per call.
        content.put("content", binder.toJson(req));
        httpRequest.content = content;

        httpRequest.url = "getOrderList.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = mSync;
        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询订单详细信息
     */
    public void getOrderDetail(Handler handler, Context context, OrderDetailRequest req) {
        // sync is fixed to true here, unlike getOrderList, whose caller picks it.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.ORDER_DETAIL, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));
        httpRequest.content = content;

        httpRequest.url = "orderDetail.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Handler handler, Context context, OrderRequest req) {

        // Cancelling an order leaves cancelable at HttpRequest's starting value, whereas payOrder
        // and confirmPay switch it off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.ORDER_CANCEL, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "orderCancel.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 充值面额查询
     */
    public void getPhoneRechargeWay(Handler handler, Context context, MobileQueryRequest req) {

        // Sends a MobileQueryRequest under PHONE_RECHARGE_WAY. phoneRecharge below sends a
        // MobileRechargeRequest under PHONE_RECHARGE to a different path. This class does not
        // chain the two calls.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PHONE_RECHARGE_WAY, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "phoneRechargeWay.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 话费充值
     */
    public void phoneRecharge(Handler handler, Context context, MobileRechargeRequest req) {

        // No cancelable assignment here, so this recharge keeps the starting value, while the
        // payment confirmations further down turn it off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PHONE_RECHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "phoneRecharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 发送短信验证码
     */
    public void sendCashierSmsValidateCode(BaseHandler baseHandler, Context context, SmsValidateRequest req) {

        // Third caller of "smpaySmsValidateCode.do". It takes a SmsValidateRequest instead of a
        // MobileNoRequest, so the JSON fields differ even though the url is the same. Its replies
        // come back under CASHIER_SMS_VALIDATE_CODE.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.CASHIER_SMS_VALIDATE_CODE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpaySmsValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 商户检查
     */
    public void checkMerchant(BaseHandler baseHandler, Context context, BaseRequest req) {
        // Merchant check. Accepts the base request type, so any BaseRequest subclass is serialized
        // with whatever fields it has. cancelable is off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MERCH_CHECK, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));
        httpRequest.content = content;

        httpRequest.url = "smpayMerchCheck.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取订单号
     */
    public void applyOrder(BaseHandler baseHandler, Context context, LoginRequest req) {

        // Gets an order number before paying. It takes a LoginRequest as the body. cancelable is
        // off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.ORDER_APPLY, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayOrderApply.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取验证码
     */
    public void requestCashierLoginValidateCode(BaseHandler baseHandler, Context context) {

        // Same url and same version-only payload as requestValidateCode. The separate
        // CASHIER_LOGIN_VALIDATE_CODE code exists only so a handler can send the result to a different
        // branch.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.CASHIER_LOGIN_VALIDATE_CODE, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        httpRequest.content = content;

        httpRequest.url = "smpayValidateCode.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 登录
     */
    public void loginRequest(BaseHandler baseHandler, LoginSignRequest req, Context context) {

        // Posts to "smpayLogin.do", the same path loginSmpay uses, but with a LoginSignRequest
        // under LOGIN instead of a SmpayLoginRequest under LOGIN_SMPAY. A handler that serves both
        // must branch on the code, because the path alone does not tell the two apart.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.LOGIN, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayLogin.do";

        httpRequest.message = "正在登录，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询消费卡
     */
    public void getMySmcard(BaseHandler baseHandler, SessionRequest req, Context context) {

        // Sends a SessionRequest to "smpayMySmcard.do". Like addSmcard below, it leaves cancelable
        // at its starting value.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MY_SMCARD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayMySmcard.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 添加消费卡
     */
    public void addSmcard(BaseHandler baseHandler, CardAuthRequest req, Context context) {

        // Posts a CardAuthRequest to "smpayAddSmcard.do". The matching removal call,
        // smpayDelSmcard, takes a CustomerCardBindRequest and an android.os.Handler, so adding and
        // removing a card need different request types.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.ADD_SMCARD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayAddSmcard.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 注册
     */
    public void regist(BaseHandler baseHandler, RegisterRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.REGIST, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayRegist.do";

        // The progress text means registering, one of the few texts that is not the generic
        // loading message.
        httpRequest.message = "正在注册，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 找回密码
     */
    public void findPwd(BaseHandler baseHandler, PayPasswordSmsRequest req, Context context) {

        // findPwd sends a PayPasswordSmsRequest to "smpayFindPwd.do", while findPayPwd sends a
        // ResetPasswordRequest to "smpayFindPayPwd.do". Swapping the request types would serialize
        // the wrong set of fields for that path.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.FIND_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayFindPwd.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 修改密码
     */
    public void modifyPwd(BaseHandler baseHandler, PasswordResetRequest req, Context context) {

        // Posts a PasswordResetRequest to "smpayModifyPwd.do" and leaves cancelable at its
        // starting value. changePwd instead posts a ChangePasswordRequest to "smpayChangePwd.do"
        // with cancelable off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MODIFY_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayModifyPwd.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 快捷支付确认
     */
    public void confirmPay(BaseHandler baseHandler, QuickPaymentRequest req, Context context) {

        // Confirms a quick payment. cancelable is off, as it is for payOrder.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PAY_CONFIRM, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayPayConfirm.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 支付确认
     */
    public void payOrder(BaseHandler baseHandler, PaymentConfirmRequest req, Context context) {

        // The PaymentConfirmRequest is serialized as usual; sync true and cancelable false match
        // confirmPay.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.PAY_ORDER, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayPayOrder.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 验证md5值
     */
    public void checkMd5(BaseHandler baseHandler, UpdateInfo req, Context context) {

        // Sends the UpdateInfo so the server can check an md5 value. cancelable is off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.CHECK_MD5, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "checkMd5.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 充油卡
     */
    public void toOilCardCharge(Handler handler, Context context, LoginTokenRequest vo) {

        // The body is a LoginTokenRequest, the same type that qbCharge, accountStatus and
        // openBankQuery send. These four differ only in path and message code.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.TO_OIL_CARD_CHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "toOilCardCharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 充油卡
     */
    public void oilCardCharge(Handler handler, Context context, OilCardChargeRequest vo) {

        // Sends an OilCardChargeRequest. Its name pairs it with toOilCardCharge, but this class
        // never calls one from the other, so any required order is left to the caller.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.OIL_CARD_CHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "oilCardCharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 钱包充值
     */
    public void qbCharge(Handler handler, Context context, LoginTokenRequest vo) {

        // Same LoginTokenRequest shape as toOilCardCharge, under QB_CHARGE and "qbCharge.do".
        HttpRequest httpRequest = new HttpRequest(MessageCodes.QB_CHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "qbCharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 钱包充值提交
     */
    public void qbChargeSubmit(Handler handler, Context context, ChargeOrderRequest vo) {

        // Posts a ChargeOrderRequest to "qbChargeSubmit.do". As with the oil card pair, nothing
        // here checks that qbCharge ran first.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.QB_CHARGE_SUBMIT, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "qbChargeSubmit.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 缴费
     */
    public void toFeePayment(Handler handler, Context context, SubjectTypeRequest vo) {

        // Sends a SubjectTypeRequest. toFeePayment, feePayChoose and feePayment share every
        // setting except body type, path and code, and none of them assigns cancelable.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.TO_FEE_PAYMENT, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "toFeePayment.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 缴费方式选择
     */
    public void feePayChoose(Handler handler, Context context, CitySubjectRequest vo) {

        // Takes a CitySubjectRequest, a different body type from both neighbouring fee calls.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.FEE_PAY_CHOOSE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "feePayChoose.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 缴费
     */
    public void feePayment(Handler handler, Context context, BillPaymentRequest vo) {

        // A BillPaymentRequest goes to "feePayment.do". cancelable keeps its starting value,
        // unlike payOrder and noPwdPay.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.FEE_PAYMENT, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "feePayment.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 获取帐号状态
     */
    public void accountStatus(Handler handler, Context context, LoginTokenRequest vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.ACCOUNT_STATUS, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "accountStatus.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 绑定卡快捷充值
     */
    public void boundRecharge(Handler handler, Context context, CardPaymentRequest vo) {

        // boundRecharge and unboundRecharge both take a CardPaymentRequest and build identical
        // requests apart from BOUND_RECHARGE against UNBOUND_RECHARGE and their paths. The caller
        // picks which one applies.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.BOUND_RECHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "boundRecharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 快捷充值
     */
    public void unboundRecharge(Handler handler, Context context, CardPaymentRequest vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.UNBOUND_RECHARGE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "unboundRecharge.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 银行列表
     */
    public void openBankQuery(Handler handler, Context context, LoginTokenRequest vo) {

        // Takes a LoginTokenRequest, whereas bankQuery just below takes a CustomerTokenRequest.
        // The two listing calls cannot share a request object type.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.OPEN_BANK_QUERY, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "openBankQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询银行帐号列表
     */
    public void bankQuery(Handler handler, Context context, CustomerTokenRequest vo) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.BANK_QUERY, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "bankQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 绑定银行卡
     */
    public void bankBind(Handler handler, Context context, BankCardOpenRequest vo) {

        // Posts a BankCardOpenRequest to "bankBind.do" through an android.os.Handler. addBankAcc
        // posts a BankCardBindRequest to "sumpayAddBankAcc.do" through a BaseHandler, so the two
        // binding calls are not interchangeable.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.BANK_BIND, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "bankBind.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 银行提现
     */
    public void bankWithdraw(Handler handler, Context context, PaymentRequest vo) {

        // Both this method and transferFee are labelled as withdrawals. This one sends a
        // PaymentRequest to "bankWithdraw.do" under BANK_WITHDRAW, while transferFee sends a
        // TransferRequest to "tansferFee.do" under TRANSFER_FEE.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.BANK_WITHDRAW, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "bankWithdraw.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 删除银行帐号
     */
    public void bankAccDel(Handler handler, Context context, BankAccountRequest vo) {

        // Posts a BankAccountRequest to "bankAccDel.do". delBankAcc posts a BankCardRequest to
        // "sumpayDelBankAcc.do" with a BaseHandler. The two deletion calls differ in body type,
        // path, code and handler type.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.BANK_ACC_DEL, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "bankAccDel.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 提现手续费查询
     */
    public void transferFeeQuery(Handler handler, Context context, AccountAmountRequest vo) {

        // Asks for the withdrawal fee before transferFee sends the withdrawal. The url keeps the
        // spelling "tansfer" and must match the server's path.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.TRANSFER_FEE_QUERY, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "tansferFeeQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 提现
     */
    public void transferFee(Handler handler, Context context, TransferRequest vo) {

        // Uses the same settings as the fee query before it: sync true, and cancelable not
        // assigned.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.TRANSFER_FEE, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "tansferFee.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 解除绑定卡
     */
    public void smpayDelSmcard(Handler handler, Context context, CustomerCardBindRequest vo) {

        // Sends a CustomerCardBindRequest under DEL_SMCARD. Because it takes an
        // android.os.Handler, a BaseHandler screen can call it only if that handler is also one.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.DEL_SMCARD, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "smpayDelSmcard.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 卡详细信息
     */
    public void cardDetailQuery(Handler handler, Context context, CardQueryRequest vo, boolean mSync) {

        // The last of the five methods whose sync comes from the caller. Every other card-related
        // method here fixes sync to true.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.CARD_DETAIL_QUERY, handler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));

        httpRequest.content = content;

        httpRequest.url = "cardDetailQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = mSync;
        httpRequest.context = context;

        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询我的银行帐号列表
     */
    public void sumpayMyBankAccQuery(BaseHandler baseHandler, CustomerRequest req, Context context) {

        // Sends a CustomerRequest, the same type bankList posts to "sumpayBankList.do". One
        // request object type can feed both calls.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MY_BANK_ACC_QUERY, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "sumpayMyBankAccQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 删除银行帐号
     */
    public void delBankAcc(BaseHandler baseHandler, BankCardRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.DEL_BANK_ACC, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "sumpayDelBankAcc.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * sumpay支持银行列表
     */
    public void bankList(BaseHandler baseHandler, CustomerRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.BANK_LIST, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "sumpayBankList.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 添加银行帐号
     */
    public void addBankAcc(BaseHandler baseHandler, BankCardBindRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.ADD_BANK_ACC, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "sumpayAddBankAcc.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 查询mpcard余额
     */
    public void mpBalanceQuery(BaseHandler baseHandler, Context context, PreCardPasswordRequest req) {

        // Card balance lookup keyed by PreCardPasswordRequest. cancelable is off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.MP_BALANCE_QUERY, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "mpBalanceQuery.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 修改支付密码
     */
    public void changePayPwd(BaseHandler baseHandler, ChangePasswordRequest req, Context context) {

        // changePayPwd and changePwd build identical requests from the same ChangePasswordRequest
        // type, with cancelable off in both. Only the path and the message code differ, so calling
        // the wrong one still compiles.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.CHANGE_PAY_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayChangePayPwd.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 找回支付密码
     */
    public void findPayPwd(BaseHandler baseHandler, ResetPasswordRequest req, Context context) {

        // Payment password recovery. cancelable is off.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.FIND_PAY_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayFindPayPwd.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 修改密码
     */
    public void changePwd(BaseHandler baseHandler, ChangePasswordRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.CHANGE_PWD, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        httpRequest.url = "smpayChangePwd.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 校验客户CTF身份信息
     */
    public void mpCheckCtf(BaseHandler baseHandler, IdentityVerifyRequest req, Context context) {

        HttpRequest httpRequest = new HttpRequest(MessageCodes.MP_CHECK_CTF, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(req));

        httpRequest.content = content;

        // The path ends in upper-case "CTF" ("mpCheckCTF.do"), while the method name uses "Ctf";
        // keep the path as written.
        httpRequest.url = "mpCheckCTF.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        new RequestTask(context, httpRequest).execute();
    }

    /**
     * 免密支付
     */
    public void noPwdPay(BaseHandler baseHandler, Context context, PayPasswordRequest vo) {
        // Password-free payment, with a PayPasswordRequest as the body. cancelable is off, as in
        // the other payment confirmations.
        HttpRequest httpRequest = new HttpRequest(MessageCodes.NO_PWD_PAY, baseHandler);

        Map<String, String> content = new HashMap<String, String>();
        content.put("version", "0");
        content.put("content", binder.toJson(vo));
        httpRequest.content = content;

        httpRequest.url = "smpayNoPwdPay.do";

        httpRequest.message = "加载中，请稍候...";
        httpRequest.sync = true;

        httpRequest.context = context;
        httpRequest.cancelable = false;
        // Like every method here, the launch is the final statement, and all fields are set on
        // httpRequest before RequestTask receives it.
        new RequestTask(context, httpRequest).execute();
    }
}
