/*
 * Turns JSON response strings into the app's value objects, with one method per response type.
 * Callers get the single instance through getInstance and then call the method that matches the
 * response they hold. Every method hands the whole string and its target class to one static
 * JsonBinder and returns what the binder builds. No method adds checks, defaults or error handling
 * of its own, so results and failures are whatever the binder produces.
 */
package cn.velrivik.pay.data;

import cn.velrivik.pay.data.request.PaymentOrderInfo;
import cn.velrivik.pay.data.vo.OrderListVO;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.AccountState;
import cn.velrivik.pay.data.vo.BalanceVO;
import cn.velrivik.pay.data.vo.BankIdVO;
import cn.velrivik.pay.data.vo.OilRechargeInfoVO;
import cn.velrivik.pay.data.vo.OpenBankListVO;
import cn.velrivik.pay.data.vo.PreferentialListVO;
import cn.velrivik.pay.data.vo.ChargeProductListVO;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.data.vo.CardTransListVO;
import cn.velrivik.pay.data.vo.FindKeyVO;
import cn.velrivik.pay.data.vo.UserInfoVO;
import cn.velrivik.pay.data.vo.CardListVO;
import cn.velrivik.pay.data.vo.PaymentFlowVO;
import cn.velrivik.pay.data.vo.PaymentOrderVO;
import cn.velrivik.pay.data.vo.SumpayPaymentVO;
import cn.velrivik.pay.data.vo.ResponseVO;
import cn.velrivik.pay.data.vo.FeeInfo;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.data.vo.PublicUnitListVO;
import cn.velrivik.pay.data.vo.AppUpdateVO;
import cn.velrivik.pay.data.vo.CityDataVO;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.MerchantDetailVO;
import cn.velrivik.pay.data.vo.MerchantListVO;
import cn.velrivik.pay.data.vo.MobilePrepaidOrder;
import cn.velrivik.pay.data.vo.AmountPlans;
import cn.velrivik.pay.data.vo.MpCheckCTFVO;
import cn.velrivik.pay.data.vo.BankCardList;
import cn.velrivik.pay.data.vo.OpenBankList;
import cn.velrivik.pay.data.vo.NetworkList;
import cn.velrivik.pay.data.vo.OrderDetail;

public class JsonVoParser {

	/**
	 * Created on the first getInstance call and reused afterwards; the private constructor leaves
	 * getInstance as the only way to obtain it.
	 */
	private static JsonVoParser _jsonVoParser;
	/**
	 * Built once when the class loads and shared by every parse method, so all response types are
	 * bound with the same binder settings, those from buildNonNullBinder.
	 */
	private static JsonBinder jsonBinder = JsonBinder.buildNonNullBinder();

	public static JsonVoParser getInstance() {
		// Only the first call finds this null; later calls skip straight to returning the stored
		// instance.
		if (_jsonVoParser == null) {
			_jsonVoParser = new JsonVoParser();
		}
		return _jsonVoParser;
	}

	/**
	 * Holds no state of its own; the instance only groups the methods that work over the static
	 * binder.
	 */
	private JsonVoParser() {
	}

	/**
	 * Each method below follows this pattern: only the class passed as the second argument
	 * changes, and the return type matches it.
	 */
	public ResponseVO getSysResVo(String json) {
		return jsonBinder.fromJson(json, ResponseVO.class);
	}

	public CityDataVO getInitializationDataVO(String json) {
		return jsonBinder.fromJson(json, CityDataVO.class);
	}

	public MerchantListVO getMerchantsVO(String json) {
		return jsonBinder.fromJson(json, MerchantListVO.class);
	}
	public MerchantDetailVO getMerchantInfoVO(String json) {
		return jsonBinder.fromJson(json,
				MerchantDetailVO.class);
	}
	public PreferentialListVO getPreferentialsVO(String json) {
		return jsonBinder.fromJson(json,
				PreferentialListVO.class);
	}
	public NetworkList getNetworksVO(String json) {
		return jsonBinder.fromJson(json, NetworkList.class);
	}

	public BalanceInfo getSmCardBalanceVO(String json) {
		return jsonBinder.fromJson(json, BalanceInfo.class);
	}

	public CustomerVO getLoginInfoVO(String json) {
		return jsonBinder.fromJson(json, CustomerVO.class);
	}

	public BalanceVO getAccountBalanceVO(String json) {
		return jsonBinder.fromJson(json, BalanceVO.class);
	}

	
	public AppUpdateVO getCheckVersionVO(String json) {
		return jsonBinder.fromJson(json, AppUpdateVO.class);
	}

	public OrderListVO getOrderVo(String json) {
		return jsonBinder.fromJson(json, OrderListVO.class);
	}
	public OrderDetail getOrderInfo(String json) {
		return jsonBinder.fromJson(json, OrderDetail.class);
	}
    public AmountPlans getMobilePrepaidQuery(String json) {
    	return jsonBinder.fromJson(json,AmountPlans.class);
    }
    public MobilePrepaidOrder getMobilePrepaidOrder(String json){
    	return jsonBinder.fromJson(json,MobilePrepaidOrder.class);
    }

	public QrCodeVO getLoginCodeVO(String json) {
		return jsonBinder.fromJson(json, QrCodeVO.class);
	}

	public UserInfoVO getSumpayLoginVO(String json) {
		return jsonBinder.fromJson(json, UserInfoVO.class);
	}

	public CardListVO getSumpayMyCardsVo(String json) {
		return jsonBinder.fromJson(json, CardListVO.class);
	}

	public FindKeyVO getSumpayFindLoginPasswordVO(String json) {
		return jsonBinder.fromJson(json, FindKeyVO.class);
	}

	public PaymentFlowVO getSumpayOrderConfirmVO(String json) {
		return jsonBinder.fromJson(json, PaymentFlowVO.class);
	}

	/**
	 * Unlike the others, this binds into PaymentOrderInfo from the data.request package rather
	 * than a class from the vo package.
	 */
	public PaymentOrderInfo getSmpayMerchantOrderParam(String json) {
		return jsonBinder.fromJson(json, PaymentOrderInfo.class);
	}

	public PaymentOrderVO getSumpayPaymentOrderApplyVO(String json) {
		return jsonBinder.fromJson(json, PaymentOrderVO.class);
	}

	public SumpayPaymentVO getSumpayPaymentVO(String json) {
		return jsonBinder.fromJson(json, SumpayPaymentVO.class);
	}

	public OilRechargeInfoVO getRefuelingCardOrderVo(String json) {
		return jsonBinder.fromJson(json,
				OilRechargeInfoVO.class);
	}

	/**
	 * Shares PrepaidOrder with getFeePayment, so both responses produce the same type and any
	 * change to that class affects both.
	 */
	public PrepaidOrder getRefuelingCardPrepaidVo(String json) {
		return jsonBinder.fromJson(json, PrepaidOrder.class);
	}

	/**
	 * The method name does not reveal the target type here; it returns a ChargeProductListVO, so
	 * check the return type when choosing a method.
	 */
	public ChargeProductListVO getQOrderVo(String json) {
		return jsonBinder.fromJson(json,
				ChargeProductListVO.class);
	}

	/**
	 * Likewise returns a CityListVO despite its name.
	 */
	public CityListVO getWEGOrderVo(String json) {
		return jsonBinder.fromJson(json, CityListVO.class);
	}

	public PublicUnitListVO getFeePayChoose(String json) {
		return jsonBinder.fromJson(json,
				PublicUnitListVO.class);
	}

	/**
	 * Same target class as getRefuelingCardPrepaidVo.
	 */
	public PrepaidOrder getFeePayment(String json) {
		return jsonBinder.fromJson(json, PrepaidOrder.class);
	}

	/**
	 * Binds to OpenBankListVO, while getMyBankOpenBank binds to the differently named OpenBankList
	 * class.
	 */
	public OpenBankListVO getOutBindingBankList(String json) {
		return jsonBinder.fromJson(json,
				OpenBankListVO.class);
	}

	/**
	 * Yields an AccountLimitVO rather than a type named after the query.
	 */
	public AccountLimitVO getOutBankQueryVO(String json) {
		return jsonBinder.fromJson(json, AccountLimitVO.class);
	}

	public BankIdVO getBankBind(String json) {
		return jsonBinder.fromJson(json, BankIdVO.class);
	}

	public FeeInfo getTransferFee(String json) {
		return jsonBinder.fromJson(json, FeeInfo.class);
	}

	public CardTransListVO getSmCardDetail(String json) {
		return jsonBinder.fromJson(json,
				CardTransListVO.class);
	}

	public BankCardList getMyBankList(String json) {
		return jsonBinder.fromJson(json, BankCardList.class);
	}

    public OpenBankList getMyBankOpenBank(String json){
    	return jsonBinder.fromJson(json, OpenBankList.class);
    }
	
	public AccountState getAccountState(String json){
		return jsonBinder.fromJson(json, AccountState.class);
	}
	
	public MpCheckCTFVO getMpCheckCTFVo(String json) {
		return jsonBinder.fromJson(json, MpCheckCTFVO.class);
	}
	
}
