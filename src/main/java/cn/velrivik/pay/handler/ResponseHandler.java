/*
 * Runs one remote or local operation per HttpRequest and turns its outcome into an
 * android.os.Message. Nearly every builder posts task.content as a string map through HttpClient,
 * parses the reply into a response VO with the matching JsonVoParser method, and records the
 * outcome on the task itself. Three builders instead write to or remove from the local
 * PayDataStore, using a VO carried in task.content. The task is shared state: every builder sets
 * success, sets data and resultCode on failure, then attaches the task as msg.obj with msg.what
 * copied from task.type, so the receiving Handler can tell which request finished. The class has
 * no fields, so builders never depend on each other or on call order.
 */
package cn.velrivik.pay.handler;

import android.os.Message;

import cn.velrivik.pay.R;
import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.data.JsonVoParser;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.AccountState;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.AmountPlans;
import cn.velrivik.pay.data.vo.AppUpdateVO;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.data.vo.BalanceVO;
import cn.velrivik.pay.data.vo.BankCardList;
import cn.velrivik.pay.data.vo.BankIdVO;
import cn.velrivik.pay.data.vo.CardListVO;
import cn.velrivik.pay.data.vo.CardTransListVO;
import cn.velrivik.pay.data.vo.ChargeProductListVO;
import cn.velrivik.pay.data.vo.CityDataVO;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.FeeInfo;
import cn.velrivik.pay.data.vo.FindKeyVO;
import cn.velrivik.pay.data.vo.MerchantDetailVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.data.vo.MerchantListVO;
import cn.velrivik.pay.data.vo.MobilePrepaidOrder;
import cn.velrivik.pay.data.vo.MpCheckCTFVO;
import cn.velrivik.pay.data.vo.NetworkList;
import cn.velrivik.pay.data.vo.OilRechargeInfoVO;
import cn.velrivik.pay.data.vo.OpenBankList;
import cn.velrivik.pay.data.vo.OpenBankListVO;
import cn.velrivik.pay.data.vo.OrderDetail;
import cn.velrivik.pay.data.vo.OrderListVO;
import cn.velrivik.pay.data.vo.PaymentFlowVO;
import cn.velrivik.pay.data.vo.PaymentOrderVO;
import cn.velrivik.pay.data.vo.PreferMerchantVO;
import cn.velrivik.pay.data.vo.PreferentialListVO;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.data.vo.PublicUnitListVO;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.data.vo.ResponseVO;
import cn.velrivik.pay.data.vo.SumpayPaymentVO;

import java.util.HashMap;

/*
 * 具体操作类
 */
public class ResponseHandler {

    /**
     * 初始化数据加载
     */
   public Message buildInitializationMessage(HttpRequest task) {

        // msg stays null until the request has returned, so no pooled Message is taken out while
        // the network call is running.
        Message msg = null;

        // task.content must be a HashMap<String, String> for this request; any other type fails here
        // with a ClassCastException before any request is sent.
        HashMap<String, String> data = (HashMap<String, String>) task.content;
        // This blocks the builder until HttpClient.request returns a string. task.context goes to
        // the request and is used again below for the error text, so a null context would throw on
        // the failure path.
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // Message.obtain takes an instance from Android's global message pool rather than
        // allocating a new one; the returned message belongs to whoever calls this builder.
        msg = Message.obtain();
        // Copying the type into what lets the receiving Handler switch on the request kind without
        // first casting obj.
        msg.what = task.type;

        // The parse happens before the emptiness test, so getInitializationDataVO gets the raw
        // response even when it is null or empty; the test that follows looks at the response and
        // the parsed VO together, so either one can send the task down the failure path.
        CityDataVO cityData = JsonVoParser.getInstance().getInitializationDataVO(response);

        // Three local failures end the same way: a null response, an empty response, or a null
        // CityDataVO. For a reply of "", success is false, data is the localized
        // cannot_connect_server text, and resultCode is "100001", whatever the server meant to
        // say.
        if (response == null || "".equals(response) || cityData == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(cityData.getResponseCode()))
        {
            // Only on the exact code "000000" does the whole CityDataVO become task.data, so a
            // receiver may cast data to CityDataVO only when success is true. resultCode is not
            // written on this branch and keeps any value the task already had.
            task.data = cityData;
            task.success = true;
        }
        else {

            // Any other server code is passed through unchanged, and data becomes the server's
            // message text from getResponseContent instead of a VO. For example, a reply whose
            // code is "200003" ends with success false, resultCode "200003", and data holding that
            // reply's content string.
            task.resultCode = cityData.getResponseCode();
            task.data = cityData.getResponseContent();
            task.success = false;
        }


        // The same task object the caller submitted travels in obj, so the receiver reads the
        // result fields from the instance it already holds.
        msg.obj = task;

        // The message is only built here; sending it to a Handler is left to the caller.
        return msg;
    }

    /**
     * 查询商户列表
     */
   public Message buildMerchantsMessage(HttpRequest task) {

        Message msg = null;

        // For every network builder here, task.content has to be a HashMap<String, String>. The
        // cast is unchecked, so a map of other generic types passes this line and only fails where
        // HttpClient reads its entries.
        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getMerchantsVO is the same parser buildMerchantsListMessage uses, so both deliver a
        // MerchantListVO on success, and only task.url and task.type tell the two requests apart.
        MerchantListVO merchantList = JsonVoParser.getInstance().getMerchantsVO(response);

        if (response == null || "".equals(response) || merchantList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(merchantList.getResponseCode()))
        {
            // On this branch data is set before success; nothing reads either field until the
            // message is handled, so the order of these two writes has no effect.
            task.data = merchantList;
            task.success = true;
        }
        else {

            task.resultCode = merchantList.getResponseCode();
            task.data = merchantList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


    /**
     * 获取商户列表
     */
    public Message buildMerchantsListMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // The parsed list is kept whole, so paging or filtering of merchants, if any, happens in
        // the receiver and not here.
        MerchantListVO merchantList = JsonVoParser.getInstance().getMerchantsVO(response);

        if (response == null || "".equals(response) || merchantList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(merchantList.getResponseCode()))
        {
            task.data = merchantList;
            task.success = true;
        }
        else {

            task.resultCode = merchantList.getResponseCode();
            task.data = merchantList.getResponseContent();
            task.success = false;
        }

        msg.obj = task;

        return msg;
    }

    /**
     * 获取商户详情
     */
   public Message buildMerchantInfoMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getMerchantInfoVO returns a single MerchantDetailVO. On a non-"000000" code the VO is
        // discarded and only its code and content text remain on the task.
        MerchantDetailVO merchantDetail = JsonVoParser.getInstance().getMerchantInfoVO(response);

        if (response == null || "".equals(response) || merchantDetail == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(merchantDetail.getResponseCode()))
        {
            task.data = merchantDetail;
            task.success = true;
        }
        else {

            task.resultCode = merchantDetail.getResponseCode();
            task.data = merchantDetail.getResponseContent();
            task.success = false;
        }

        msg.obj = task;

        return msg;
    }

    /**
     * 查询优惠信息
     */
    public Message buildPreferentialsMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // The parse yields a PreferentialListVO, which becomes task.data only on "000000"; every
        // other outcome leaves a String in data.
        PreferentialListVO preferentialList = JsonVoParser.getInstance().getPreferentialsVO(response);

        if (response == null || "".equals(response) || preferentialList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(preferentialList.getResponseCode()))
        {
            // On success task.data holds a VO, while on both failure paths it holds a String. A
            // receiver must check success before choosing which type to cast to.
            task.data = preferentialList;
            task.success = true;
        }
        else {

            task.resultCode = preferentialList.getResponseCode();
            task.data = preferentialList.getResponseContent();
            task.success = false;
        }

        msg.obj = task;

        return msg;
    }

    /**
     * 获取网络列表
     */
   public Message buildNetworksMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getNetworksVO returns a NetworkList; apart from the parser and the VO type, this builder
        // follows the same three-way branch as the others.
        NetworkList networkList = JsonVoParser.getInstance().getNetworksVO(response);

        if (response == null || "".equals(response) || networkList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(networkList.getResponseCode()))
        {
            task.data = networkList;
            task.success = true;
        }
        else {

            task.resultCode = networkList.getResponseCode();
            task.data = networkList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 查询卡余额
     */
   public Message buildSmCardBalanceMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getSmCardBalanceVO yields a BalanceInfo. That is a different type from the BalanceVO
        // that buildAccountBalanceMessage delivers, so receivers for the two types must cast
        // differently.
        BalanceInfo balanceInfo = JsonVoParser.getInstance().getSmCardBalanceVO(response);

        if (response == null || "".equals(response) || balanceInfo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(balanceInfo.getResponseCode()))
        {
            task.data = balanceInfo;
            task.success = true;
        }
        else {

            task.resultCode = balanceInfo.getResponseCode();
            task.data = balanceInfo.getResponseContent();
            task.success = false;
        }

        msg.obj = task;

        return msg;
    }

  /**
   * Reports only pass or fail: the reply is read as a generic ResponseVO, and on "000000" nothing
   * from it is kept on the task.
   */
  public Message buildResultMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {

            // Only success changes here. task.data keeps whatever value the task arrived with,
            // possibly null, so a receiver reading data after success sees that earlier value and
            // no server result.
            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 查询登录信息
     */
  public Message buildLoginInfoMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getLoginInfoVO is also the parser for buildLoginStatusMessage and
        // buildLoginSessionMessage, so all three deliver a CustomerVO on success and differ only
        // by url and type.
        CustomerVO customer = JsonVoParser.getInstance().getLoginInfoVO(response);

        if (response == null || "".equals(response) || customer == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(customer.getResponseCode()))
        {
            // Here success is written before data, the reverse of the merchant builders; since the
            // task is only read after it comes back, either order gives the same result.
            task.success = true;
            task.data = customer;
        }
        else {

            task.resultCode = customer.getResponseCode();
            task.data = customer.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的账户——查询余额
     */
  public Message buildAccountBalanceMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getAccountBalanceVO yields a BalanceVO, which becomes data on "000000"; a null result is
        // reported like a dropped connection with code "100001".
        BalanceVO balance = JsonVoParser.getInstance().getAccountBalanceVO(response);

        if (response == null || "".equals(response) || balance == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(balance.getResponseCode()))
        {
            task.success = true;
            task.data = balance;
        }
        else {

            task.resultCode = balance.getResponseCode();
            task.data = balance.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

   /**
    * This builder shares getSysResVo with the result and check builders, and likewise leaves
    * result unset on success.
    */
   public Message buildSmsCodeMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        // The request map usually carries the phone number or similar fields; this builder never
        // looks at them and sends the map exactly as given.
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {

            task.success = true;
        }
        else {

            // A rejected code request keeps the server's code and text, so the receiver can show
            // why sending failed, not just that it failed.
            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

   /**
    * This builder has the same shape as buildSmsCodeMessage; only task.url and task.type
    * distinguish the request.
    */
   public Message buildSysCheckMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // The reply is parsed as a ResponseVO only to read its code and content; no other field of
        // it reaches the task.
        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {

            // success alone is set, so a receiver that needs to know which check passed must use
            // msg.what, not data.
            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 检查客户端版本信息
     */
  public Message buildCheckVersionMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getCheckVersionVO builds an AppUpdateVO, which becomes task.data on "000000"; deciding
        // whether an update is needed is left to the receiver.
        AppUpdateVO appUpdate = JsonVoParser.getInstance().getCheckVersionVO(response);

        if (response == null || "".equals(response) || appUpdate == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(appUpdate.getResponseCode()))
        {
            // resultCode is not cleared on success, so a task object reused from an earlier failed
            // call would still carry that old code alongside success true.
            task.success = true;
            task.data = appUpdate;
        }
        else {

            task.resultCode = appUpdate.getResponseCode();
            task.data = appUpdate.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Sends the submitted map and reports only whether the server accepted it with "000000"; on
   * acceptance data is left as the caller set it.
   */
  public  Message buildSuggestionMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        // The failure text comes from the string resource through task.context, so it follows the
        // device's resource configuration.
        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {

            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 增加优惠信息到数据库
     */
  public Message buildAddPreferentialMessage(HttpRequest task) {

      // This builder makes no network call, so none of the response-code rules apply; success
      // depends only on the int returned by the local store.
      Message msg = null;

      // task.content must be a PreferMerchantVO for this request, or the cast throws.
      PreferMerchantVO pmV = (PreferMerchantVO)task.content;

      // A new PayDataStore is built from task.context on every call; addPreferential's int return
      // is the only outcome this builder reads.
      int result = new PayDataStore(task.context).addPreferential(pmV);

      msg = Message.obtain();
      msg.what = task.type;

      // Here 0 means success. Any other value is turned into text for resultCode, so a return of
      // -1 becomes resultCode "-1". data is never written on either branch.
      if (result == 0)
      {
          task.success = true;
      }
      else {
          task.success = false;
          task.resultCode = String.valueOf(result);

      }


      msg.obj = task;

      return msg;

  }

    /**
     * 增加商户信息到数据库
     */
  public  Message buildAddMerchantMessage(HttpRequest task) {

        Message msg = null;

        // task.content must be a MerchantItemVO for this request.
        MerchantItemVO miV = (MerchantItemVO)task.content;

        // Like the preferential builder, the merchant VO goes straight to a fresh PayDataStore,
        // and the int it returns decides the result.
        int result = new PayDataStore(task.context).addMerchant(miV);

        msg = Message.obtain();
        msg.what = task.type;

        // Success again requires exactly 0; for example, a return of 2 gives success false and
        // resultCode "2".
        if (result == 0)
        {
            task.success = true;
        }
        else {

            task.success = false;
            task.resultCode = String.valueOf(result);

        }


        msg.obj = task;

        return msg;

    }

    /**
     * 取消收藏
     */
   public  Message  buildCancelFavoriteMessage(HttpRequest task) {

        Message msg = null;

        // task.content must be a MerchantItemVO here as well, the same type
        // buildAddMerchantMessage stores.
        MerchantItemVO miV = (MerchantItemVO)task.content;

        // cancelFavorite works on the local store only; its int return decides the outcome below.
        int result = new PayDataStore(task.context).cancelFavorite(miV);

        msg = Message.obtain();
        msg.what = task.type;

        // Unlike the two add builders, which expect 0, this one counts success only when the
        // result is exactly 1. A return of 0 gives success false and resultCode "0", and 2 gives
        // resultCode "2".
        if (1 == result)
        {
            task.success = true;
        }
        else {

            task.success = false;
            task.resultCode = String.valueOf(result);

        }


        msg.obj = task;

        return msg;

    }

    /**
     * 查询订单列表
     */
  public Message buildOrderMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        // The order list request sends the caller's map unchanged, so any paging fields must
        // already be in task.content.
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // The parse runs before Message.obtain here, the reverse of some builders; obtain does not
        // depend on the parse, so the outcome is the same.
        OrderListVO orderList = JsonVoParser.getInstance().getOrderVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || orderList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(orderList.getResponseCode()))
        {
            // On "000000" the OrderListVO becomes data; on a server error the list is dropped and
            // only its code and content text are kept.
            task.data = orderList;
            task.success = true;
        }
        else {

            task.resultCode = orderList.getResponseCode();
            task.data = orderList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;

    }


    /**
     * 查询订单详情
     */
   public Message buildOrderInfoMessage(HttpRequest task) {

        // This builder parses with getOrderInfo just like buildOrderCancelMessage, so both produce
        // an OrderDetail.
        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getOrderInfo builds an OrderDetail from the reply; the branch below then decides whether
        // that detail or a String ends up in data.
        OrderDetail orderDetail = JsonVoParser.getInstance().getOrderInfo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || orderDetail == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(orderDetail.getResponseCode()))
        {
            task.data = orderDetail;
            task.success = true;
        }
        else {

            // On a server error the receiver gets the code and content text but no OrderDetail, so
            // no partial order fields are available on failure.
            task.resultCode = orderDetail.getResponseCode();
            task.data = orderDetail.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;

    }

    /**
     * 查询订单详情
     */
  public Message buildOrderCancelMessage(HttpRequest task) {

        // This builder is identical in effect to buildOrderInfoMessage, so the two are
        // distinguished only by task.url and task.type.
        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // A cancel request is read back through the detail parser, so on success data holds an
        // OrderDetail, not a separate cancel result.
        OrderDetail orderDetail = JsonVoParser.getInstance().getOrderInfo(response);

        if (response == null || "".equals(response) || orderDetail == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(orderDetail.getResponseCode()))
        {
            task.data = orderDetail;
            task.success = true;
        }
        else {

            // Failure text and code come from the server reply, so a rejected cancellation is
            // shown with the server's own wording.
            task.resultCode = orderDetail.getResponseCode();
            task.data = orderDetail.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;

    }

    /**
     * 话费充值金额列表查询
     */
   public Message buildMobilePrepaidQueryMessage(HttpRequest task) {

       Message msg = null;

       HashMap<String, String> data = (HashMap<String, String>) task.content;
       String response = HttpClient.getInstance().request(task.url, data,task.context);

       // getMobilePrepaidQuery builds an AmountPlans object, the set of top-up amounts, which
       // becomes data only on "000000".
       AmountPlans amountPlans = JsonVoParser.getInstance().getMobilePrepaidQuery(response);

       msg = Message.obtain();
       msg.what = task.type;

       if (response == null || "".equals(response) || amountPlans == null)
       {
           task.success = false;
           task.data = task.context.getString(R.string.cannot_connect_server);
           task.resultCode = "100001";
       }
       else if ("000000".equals(amountPlans.getResponseCode()))
       {
           // data is assigned before success on this branch, as in the other list builders; the
           // two writes are independent.
           task.data = amountPlans;
           task.success = true;
       }
       else {

           task.resultCode = amountPlans.getResponseCode();
           task.data = amountPlans.getResponseContent();
           task.success = false;
       }


       msg.obj = task;

       return msg;
   }

    /**
     * 话费充值（充话费）
     */
  public  Message buildMobilePrepaidOrderMessage(HttpRequest task) {

      Message msg = null;

      HashMap<String, String> data = (HashMap<String, String>) task.content;
      String response = HttpClient.getInstance().request(task.url, data,task.context);

      // The local variable is named amountPlans but holds a MobilePrepaidOrder, so on success data
      // is a MobilePrepaidOrder, not the AmountPlans from the query builder.
      MobilePrepaidOrder amountPlans = JsonVoParser.getInstance().getMobilePrepaidOrder(response);

      msg = Message.obtain();
      msg.what = task.type;

      if (response == null || "".equals(response) || amountPlans == null)
      {
          task.success = false;
          task.data = task.context.getString(R.string.cannot_connect_server);
          task.resultCode = "100001";
      }
      else if ("000000".equals(amountPlans.getResponseCode()))
      {
          // The order VO is kept whole in data; reading any order fields from it is left to the
          // receiver.
          task.data = amountPlans;
          task.success = true;
      }
      else {

          task.resultCode = amountPlans.getResponseCode();
          task.data = amountPlans.getResponseContent();
          task.success = false;
      }


      msg.obj = task;

      return msg;
  }

    /**
     * 获取登录码
     */
   public Message buildLoginCodeMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // getLoginCodeVO returns a QrCodeVO and is also the parser for buildVerifyCodeMessage, so
        // both builders hand a QrCodeVO to the receiver on success.
        QrCodeVO qrCode = JsonVoParser.getInstance().getLoginCodeVO(response);

        if (response == null || "".equals(response) || qrCode == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(qrCode.getResponseCode()))
        {
            // success is set first, then data; the receiver sees both only after the message is
            // delivered.
            task.success = true;
            task.data = qrCode;
        }
        else {

            task.resultCode = qrCode.getResponseCode();
            task.data = qrCode.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 查询登录信息
     */
  public  Message buildLoginStatusMessage(HttpRequest task) {

      Message msg = null;

      HashMap<String, String> data = (HashMap<String, String>) task.content;
      String response = HttpClient.getInstance().request(task.url, data,task.context);

      // This uses the same parser and branches as buildLoginInfoMessage, so the two deliver
      // identical results for identical replies.
      CustomerVO customer = JsonVoParser.getInstance().getLoginInfoVO(response);

      msg = Message.obtain();
      msg.what = task.type;

      if (response == null || "".equals(response) || customer == null)
      {
          task.success = false;
          task.data = task.context.getString(R.string.cannot_connect_server);
          task.resultCode = "100001";
      }
      else if ("000000".equals(customer.getResponseCode()))
      {
          task.success = true;
          task.data = customer;
      }
      else {

          task.resultCode = customer.getResponseCode();
          task.data = customer.getResponseContent();
          task.success = false;
      }


      msg.obj = task;

      return msg;
  }

  /**
   * Reports a validation code check as pass or fail only; the generic ResponseVO is parsed for its
   * code and content, and on "000000" data is not written.
   */
  public  Message buildValidateCodeCheckMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            task.success = true;
        }
        else {

            // A rejected check passes the server code through, so the receiver can tell a wrong
            // code from the local "100001" connection case.
            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Requests a cashier SMS code and, on "000000", keeps the parsed ResponseVO in data, so the
   * receiver can read fields of the reply after success.
   */
  public Message buildCashierSmsCodeMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            task.success = true;
            // Here a receiver may cast data to ResponseVO on success, which does not hold for
            // buildSmsCodeMessage even though both parse the reply the same way.
            task.data = sysResVo;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 申请支付订单
     */
  public Message buildSumpayApplyMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSumpayPaymentOrderApplyVO yields a PaymentOrderVO, the result of applying for a
        // payment order; it becomes data only on "000000".
        PaymentOrderVO paymentOrder = JsonVoParser.getInstance().getSumpayPaymentOrderApplyVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || paymentOrder == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(paymentOrder.getResponseCode()))
        {
            task.success = true;
            // Whatever order fields the next payment step needs must be taken from this VO, since
            // the task keeps no other copy of them.
            task.data = paymentOrder;
        }
        else {

            task.resultCode = paymentOrder.getResponseCode();
            task.data = paymentOrder.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Shares getLoginCodeVO with buildLoginCodeMessage, so a verification code reply is also
   * delivered as a QrCodeVO on success.
   */
  public Message buildVerifyCodeMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        msg = Message.obtain();
        msg.what = task.type;

        // The parse happens after obtain here, but the null test below still covers both the raw
        // response and the parsed VO.
        QrCodeVO qrCode = JsonVoParser.getInstance().getLoginCodeVO(response);

        if (response == null || "".equals(response) || qrCode == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(qrCode.getResponseCode()))
        {
            task.success = true;
            task.data = qrCode;
        }
        else {

            task.resultCode = qrCode.getResponseCode();
            task.data = qrCode.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

   /**
    * A third builder on getLoginInfoVO; it delivers a CustomerVO on "000000" and differs from the
    * other login builders only by url and type.
    */
   public Message buildLoginSessionMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        CustomerVO customer = JsonVoParser.getInstance().getLoginInfoVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || customer == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(customer.getResponseCode()))
        {
            // The CustomerVO goes to the receiver as is; this builder neither stores nor caches
            // any session state itself.
            task.success = true;
            task.data = customer;
        }
        else {

            task.resultCode = customer.getResponseCode();
            task.data = customer.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Another pass-or-fail builder on getSysResVo: on "000000" it sets only success, and on a server
   * error it keeps the code and content text.
   */
  public Message buildSysResCheckMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            // data is not touched, so what the caller put in it stays there after success.
            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的卡列表
     */
  public Message buildMyCardsMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSumpayMyCardsVo yields a CardListVO, which becomes data on "000000".
        CardListVO cardList = JsonVoParser.getInstance().getSumpayMyCardsVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || cardList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(cardList.getResponseCode()))
        {
            task.success = true;
            // Both the card list and the bank card list builders place a list VO in data, but of
            // different types: CardListVO here and BankCardList in buildMyBankListMessage.
            task.data = cardList;
        }
        else {

            task.resultCode = cardList.getResponseCode();
            task.data = cardList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Adds a card remotely and reports only the outcome; on "000000" no card data comes back through
   * the task.
   */
  public Message buildAddCardMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            task.success = true;
        }
        else {

            // A refused card keeps the server's code and text, so the receiver can show the
            // server's reason.
            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Registration is reported as pass or fail from a ResponseVO; on success nothing from the reply
   * is kept.
   */
  public Message buildRegisterMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        // A null or empty reply is reported with the same "100001" code and text as every other
        // network builder, so the receiver cannot tell from the code which request lost its
        // connection except through msg.what.
        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 找回登录密码
     */
  public  Message buildFindLoginPasswordMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSumpayFindLoginPasswordVO yields a FindKeyVO, which becomes data on "000000"; any
        // later step in password recovery has to read its values from there.
        FindKeyVO findKey = JsonVoParser.getInstance().getSumpayFindLoginPasswordVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || findKey == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(findKey.getResponseCode()))
        {
            task.success = true;
            task.data = findKey;
        }
        else {

            task.resultCode = findKey.getResponseCode();
            task.data = findKey.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

  /**
   * Changing the password is reported as pass or fail; the generic ResponseVO gives the code and,
   * on failure, the content text.
   */
  public Message  buildModifyPasswordMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            // Only success is set on acceptance; data and resultCode keep their previous values.
            task.success = true;
        }
        else {

            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 确认订单
     */
  public Message  buildOrderConfirmMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSumpayOrderConfirmVO builds a PaymentFlowVO from the confirmation reply; it reaches
        // the receiver only when the code is "000000".
        PaymentFlowVO paymentFlow = JsonVoParser.getInstance().getSumpayOrderConfirmVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || paymentFlow == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(paymentFlow.getResponseCode()))
        {
            task.success = true;
            // The flow VO is kept whole in data, so the receiver gets every field the parser
            // filled.
            task.data = paymentFlow;
        }
        else {

            task.resultCode = paymentFlow.getResponseCode();
            task.data = paymentFlow.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 支付
     */
  public Message  buildPaymentMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSumpayPaymentVO yields a SumpayPaymentVO; a null result counts as a lost connection
        // even when a non-empty response arrived.
        SumpayPaymentVO sumpayPayment = JsonVoParser.getInstance().getSumpayPaymentVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sumpayPayment == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sumpayPayment.getResponseCode()))
        {
            task.success = true;
            task.data = sumpayPayment;
        }
        else {

            // A declined payment keeps the server's code in resultCode, separate from the local
            // "100001", so the two cases can be told apart.
            task.resultCode = sumpayPayment.getResponseCode();
            task.data = sumpayPayment.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

   /**
    * Like buildCashierSmsCodeMessage, this builder keeps the ResponseVO as the result on success.
    */
   public  Message buildMd5CheckMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // The reply is parsed as a plain ResponseVO; this builder does no checking of its own and
        // leaves the result to the server's code.
        ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || sysResVo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(sysResVo.getResponseCode()))
        {
            task.success = true;
            task.data = sysResVo;
        }
        else {

            // On a mismatch reported by the server, the code and content text are passed through
            // as on every other network failure.
            task.resultCode = sysResVo.getResponseCode();
            task.data = sysResVo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 加油卡订单查询
     */
  public Message buildRefuelingOrderMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getRefuelingCardOrderVo yields an OilRechargeInfoVO, which becomes data on "000000".
        OilRechargeInfoVO oilRechargeInfo = JsonVoParser.getInstance().getRefuelingCardOrderVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || oilRechargeInfo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(oilRechargeInfo.getResponseCode()))
        {
            task.success = true;
            // Even on success the VO is not checked further; an empty or partial info object still
            // counts as success as long as the code matched.
            task.data = oilRechargeInfo;
        }
        else {

            task.resultCode = oilRechargeInfo.getResponseCode();
            task.data = oilRechargeInfo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 加油卡充值
     */
 public  Message buildRefuelingPrepaidMessage(HttpRequest task) {

        // This builder uses the same parser as buildQbChargeSubmitMessage; the two differ
        // only by task.url and task.type.
        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getRefuelingCardPrepaidVo yields a PrepaidOrder; with the two other prepaid builders,
        // three builders in all deliver this same type on success.
        PrepaidOrder prepaidOrder = JsonVoParser.getInstance().getRefuelingCardPrepaidVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || prepaidOrder == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(prepaidOrder.getResponseCode()))
        {
            task.success = true;
            task.data = prepaidOrder;
        }
        else {

            // A failed top-up keeps the server's code and text; no PrepaidOrder reaches the
            // receiver in that case.
            task.resultCode = prepaidOrder.getResponseCode();
            task.data = prepaidOrder.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


  /**
   * Fetches a list through getQOrderVo and delivers a ChargeProductListVO in data on "000000";
   * other outcomes leave a String there.
   */
  public Message buildQOrderMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // The parser name and the VO type come from different naming schemes, so the VO type, not
        // the parser name, is what the receiver casts data to.
        ChargeProductListVO chargeProductList = JsonVoParser.getInstance().getQOrderVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || chargeProductList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(chargeProductList.getResponseCode()))
        {
            task.success = true;
            task.data = chargeProductList;
        }
        else {

            task.resultCode = chargeProductList.getResponseCode();
            task.data = chargeProductList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


    /**
     * 加油卡充值
     */
  public Message buildQbChargeSubmitMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // The same parser as the refueling top-up, so on success this also delivers a
        // PrepaidOrder; its Javadoc repeats the refueling title, but url and type decide which
        // server call is made.
        PrepaidOrder prepaidOrder = JsonVoParser.getInstance().getRefuelingCardPrepaidVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || prepaidOrder == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(prepaidOrder.getResponseCode()))
        {
            task.success = true;
            task.data = prepaidOrder;
        }
        else {

            // On a server error the prepaid order is dropped and only its code and content text
            // remain on the task.
            task.resultCode = prepaidOrder.getResponseCode();
            task.data = prepaidOrder.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


  /**
   * getWEGOrderVo yields a CityListVO, which becomes data on "000000"; the city list is passed on
   * without filtering.
   */
  public Message buildWegOrderMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        CityListVO cityList = JsonVoParser.getInstance().getWEGOrderVo(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || cityList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(cityList.getResponseCode()))
        {
            // As in the other list builders, a successful list may still be empty; this code does
            // not test its size.
            task.success = true;
            task.data = cityList;
        }
        else {

            task.resultCode = cityList.getResponseCode();
            task.data = cityList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


   /**
    * getFeePayChoose yields a PublicUnitListVO, which becomes data on "000000"; choosing an item
    * from it is left to the receiver.
    */
   public Message buildFeePayChooseMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        PublicUnitListVO publicUnitList = JsonVoParser.getInstance().getFeePayChoose(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || publicUnitList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(publicUnitList.getResponseCode()))
        {
            // success goes true and data takes the unit list; resultCode keeps its previous value.
            task.success = true;
            task.data = publicUnitList;
        }
        else {

            task.resultCode = publicUnitList.getResponseCode();
            task.data = publicUnitList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


    /**
     * 缴费
     */
  public Message buildFeePaymentMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getFeePayment also yields a PrepaidOrder, the same type as the two top-up builders, so
        // one receiver cast can serve all three.
        PrepaidOrder prepaidOrder = JsonVoParser.getInstance().getFeePayment(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || prepaidOrder == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(prepaidOrder.getResponseCode()))
        {
            task.success = true;
            task.data = prepaidOrder;
        }
        else {

            // A rejected payment keeps the server code and text, with no PrepaidOrder left on the
            // task.
            task.resultCode = prepaidOrder.getResponseCode();
            task.data = prepaidOrder.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


    /**
     * 我的账户——查询绑定银行列表
     */
   public Message buildOutBindingBankListMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getOutBindingBankList yields an OpenBankListVO. That is not the OpenBankList type that
        // buildMyBankOpenMessage delivers, even though the names are close.
        OpenBankListVO openBankList = JsonVoParser.getInstance().getOutBindingBankList(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || openBankList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(openBankList.getResponseCode()))
        {
            task.success = true;
            // The VO goes to the receiver whole; this code picks no bank from it.
            task.data = openBankList;
        }
        else {

            task.resultCode = openBankList.getResponseCode();
            task.data = openBankList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }


   /**
    * Queries through getOutBankQueryVO and delivers an AccountLimitVO in data on "000000"; any
    * limits are read from that VO by the receiver.
    */
   public Message buildOutBankQueryMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        AccountLimitVO accountLimit = JsonVoParser.getInstance().getOutBankQueryVO(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || accountLimit == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(accountLimit.getResponseCode()))
        {
            // As elsewhere, success depends only on the code string, not on whether any limit
            // fields were filled.
            task.success = true;
            task.data = accountLimit;
        }
        else {

            task.resultCode = accountLimit.getResponseCode();
            task.data = accountLimit.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的账户——绑定银行卡
     */
  public  Message buildBankBindMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getBankBind yields a BankIdVO, so a successful bind returns an id object in data rather
        // than just a flag.
        BankIdVO bankId = JsonVoParser.getInstance().getBankBind(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || bankId == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(bankId.getResponseCode()))
        {
            task.success = true;
            task.data = bankId;
        }
        else {

            // A refused bind passes through the server's code and text, and no BankIdVO reaches
            // the receiver.
            task.resultCode = bankId.getResponseCode();
            task.data = bankId.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的账户——获取手续费
     */
   public Message buildTransferFeeMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getTransferFee yields a FeeInfo, which becomes data on "000000"; this code does no
        // arithmetic on the fee.
        FeeInfo feeInfo = JsonVoParser.getInstance().getTransferFee(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || feeInfo == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(feeInfo.getResponseCode()))
        {
            // Any fee shown to the user has to come from this FeeInfo, since nothing here computes
            // a fee locally.
            task.success = true;
            task.data = feeInfo;
        }
        else {

            task.resultCode = feeInfo.getResponseCode();
            task.data = feeInfo.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 查询卡明细
     */
   public Message buildSmCardDetailMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getSmCardDetail yields a CardTransListVO, the card's transaction list, which becomes
        // data on success.
        CardTransListVO cardTransList = JsonVoParser.getInstance().getSmCardDetail(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || cardTransList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(cardTransList.getResponseCode()))
        {
            task.success = true;
            task.data = cardTransList;
        }
        else {

            // On a server error the transaction list is dropped, so the receiver has only the code
            // and text to show.
            task.resultCode = cardTransList.getResponseCode();
            task.data = cardTransList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的银行卡列表
     */
   public  Message buildMyBankListMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getMyBankList yields a BankCardList, which becomes data on "000000"; other outcomes
        // leave a String in data.
        BankCardList bankCardList = JsonVoParser.getInstance().getMyBankList(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || bankCardList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(bankCardList.getResponseCode()))
        {
            task.success = true;
            task.data = bankCardList;
        }
        else {

            task.resultCode = bankCardList.getResponseCode();
            task.data = bankCardList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 开户银行列表
     */
  public  Message buildMyBankOpenMessage(HttpRequest task) {

        Message msg = null;

        HashMap<String, String> data = (HashMap<String, String>) task.content;
        String response = HttpClient.getInstance().request(task.url, data,task.context);

        // getMyBankOpenBank returns an OpenBankList, even though the local variable is named
        // bankCardList; on success data is an OpenBankList.
        OpenBankList bankCardList = JsonVoParser.getInstance().getMyBankOpenBank(response);

        msg = Message.obtain();
        msg.what = task.type;

        if (response == null || "".equals(response) || bankCardList == null)
        {
            task.success = false;
            task.data = task.context.getString(R.string.cannot_connect_server);
            task.resultCode = "100001";
        }
        else if ("000000".equals(bankCardList.getResponseCode()))
        {
            // The receiver should cast data to OpenBankList here, not to BankCardList from the
            // builder above.
            task.success = true;
            task.data = bankCardList;
        }
        else {

            task.resultCode = bankCardList.getResponseCode();
            task.data = bankCardList.getResponseContent();
            task.success = false;
        }


        msg.obj = task;

        return msg;
    }

    /**
     * 我的账户——账户状态
     */
  public  Message buildAccountStateMessage(HttpRequest task) {

      Message msg = null;

      HashMap<String, String> data = (HashMap<String, String>) task.content;
      String response = HttpClient.getInstance().request(task.url, data,task.context);

      // getAccountState yields an AccountState, which becomes data on "000000"; this code does not
      // interpret the state value itself.
      AccountState accountState = JsonVoParser.getInstance().getAccountState(response);

      msg = Message.obtain();
      msg.what = task.type;

      if (response == null || "".equals(response) || accountState == null)
      {
          task.success = false;
          task.data = task.context.getString(R.string.cannot_connect_server);
          task.resultCode = "100001";
      }
      else if ("000000".equals(accountState.getResponseCode()))
      {
          // Success records the whole AccountState; resultCode is left as it was.
          task.success = true;
          task.data = accountState;
      }
      else {

          task.resultCode = accountState.getResponseCode();
          task.data = accountState.getResponseContent();
          task.success = false;
      }


      msg.obj = task;

      return msg;
  }


  /**
   * Parses the reply with getMpCheckCTFVo into an MpCheckCTFVO, which becomes data on "000000";
   * other outcomes follow the shared failure branches.
   */
  public  Message buildMpCheckCtfMessage(HttpRequest task) {

      Message msg = null;

      HashMap<String, String> data = (HashMap<String, String>) task.content;
      String response = HttpClient.getInstance().request(task.url, data,task.context);

      MpCheckCTFVO mpCheckCTF = JsonVoParser.getInstance().getMpCheckCTFVo(response);

      msg = Message.obtain();
      msg.what = task.type;

      if (response == null || "".equals(response) || mpCheckCTF == null)
      {
          task.success = false;
          task.data = task.context.getString(R.string.cannot_connect_server);
          task.resultCode = "100001";
      }
      else if ("000000".equals(mpCheckCTF.getResponseCode()))
      {
          // Only the code decides success; the VO's own fields are not checked here.
          task.success = true;
          task.data = mpCheckCTF;
      }
      else {

          task.resultCode = mpCheckCTF.getResponseCode();
          task.data = mpCheckCTF.getResponseContent();
          task.success = false;
      }


      msg.obj = task;

      return msg;
  }

    /**
     * 充值
     */
  public  Message buildRechargeMessage(HttpRequest task) {

      Message msg = null;

      HashMap<String, String> data = (HashMap<String, String>) task.content;
      String response = HttpClient.getInstance().request(task.url, data,task.context);

      msg = Message.obtain();
      msg.what = task.type;

      // Parsed as a plain ResponseVO; on "000000" only success is set, like the other pass-or-fail
      // builders.
      ResponseVO sysResVo = JsonVoParser.getInstance().getSysResVo(response);

      if (response == null || "".equals(response) || sysResVo == null)
      {
          task.success = false;
          // Unlike every other network builder, the local failure text here is a fixed Chinese
          // literal, not the cannot_connect_server resource, so it does not change with the app's
          // string resources; resultCode is still "100001".
          task.data = "充值失败！";
          task.resultCode = "100001";
      }
      else if ("000000".equals(sysResVo.getResponseCode()))
      {
          // A successful recharge leaves data as the caller set it, so the receiver learns only
          // that the server answered "000000".
          task.success = true;
      }
      else {

          // A recharge rejected by the server keeps the server's code and content text, so only
          // the local failure case shows the fixed literal.
          task.resultCode = sysResVo.getResponseCode();
          task.data = sysResVo.getResponseContent();
          task.success = false;
      }


      // As in every builder, the mutated task is the message payload, and msg.what carries the
      // type used to route it.
      msg.obj = task;

      return msg;
  }

}
