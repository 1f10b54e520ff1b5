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

/**
 * Singleton that turns JSON response strings into the matching VO classes, one method per response
 * type. Every method hands its input straight to the shared JsonBinder, so null or malformed JSON
 * is treated however JsonBinder.fromJson treats it.
 */
public class JsonVoParser {

	private static JsonVoParser _jsonVoParser;
	/**
	 * Built with buildNonNullBinder, and shared by all methods and all callers of the instance.
	 */
	private static JsonBinder jsonBinder = JsonBinder.buildNonNullBinder();

	/**
	 * Lazy creation with no synchronization. Two threads calling this together can each build an
	 * instance, which is harmless because the class holds no instance state.
	 */
	public static JsonVoParser getInstance() {
		if (_jsonVoParser == null) {
			_jsonVoParser = new JsonVoParser();
		}
		return _jsonVoParser;
	}

	private JsonVoParser() {
	}

	/**
	 * Parses the common response envelope into ResponseVO.
	 */
	public ResponseVO getSysResVo(String json) {
		ResponseVO vo = jsonBinder.fromJson(json, ResponseVO.class);
		return vo;
	}

	public CityDataVO getInitializationDataVO(String json) {
		CityDataVO vo = jsonBinder.fromJson(json, CityDataVO.class);
		return vo;
	}

	public MerchantListVO getMerchantsVO(String json) {
		MerchantListVO vo = jsonBinder.fromJson(json, MerchantListVO.class);
		return vo;
	}
	public MerchantDetailVO getMerchantInfoVO(String json) {
		MerchantDetailVO vo = jsonBinder.fromJson(json,
				MerchantDetailVO.class);
		return vo;
	}
	public PreferentialListVO getPreferentialsVO(String json) {
		PreferentialListVO vo = jsonBinder.fromJson(json,
				PreferentialListVO.class);
		return vo;
	}
	public NetworkList getNetworksVO(String json) {
		NetworkList vo = jsonBinder.fromJson(json, NetworkList.class);
		return vo;
	}

	public BalanceInfo getSmCardBalanceVO(String json) {
		BalanceInfo vo = jsonBinder.fromJson(json, BalanceInfo.class);
		return vo;
	}

	public CustomerVO getLoginInfoVO(String json) {
		CustomerVO vo = jsonBinder.fromJson(json, CustomerVO.class);
		return vo;
	}

	public BalanceVO getAccountBalanceVO(String json) {
		BalanceVO vo = jsonBinder.fromJson(json, BalanceVO.class);
		return vo;
	}

	
	public AppUpdateVO getCheckVersionVO(String json) {
		AppUpdateVO vo = jsonBinder.fromJson(json, AppUpdateVO.class);
		return vo;
	}

	public OrderListVO getOrderVo(String json) {
		OrderListVO vo = jsonBinder.fromJson(json, OrderListVO.class);
		return vo;
	}
	public OrderDetail getOrderInfo(String json) {
		OrderDetail vo = jsonBinder.fromJson(json, OrderDetail.class);
		return vo;
	}
    public AmountPlans getMobilePrepaidQuery(String json) {
    	AmountPlans vo = jsonBinder.fromJson(json,AmountPlans.class);
		return vo;
    }
    public MobilePrepaidOrder getMobilePrepaidOrder(String json){
    	MobilePrepaidOrder vo = jsonBinder.fromJson(json,MobilePrepaidOrder.class);
		return vo;
    }

	public QrCodeVO getLoginCodeVO(String json) {
		QrCodeVO vo = jsonBinder.fromJson(json, QrCodeVO.class);
		return vo;
	}

	public UserInfoVO getSumpayLoginVO(String json) {
		UserInfoVO vo = jsonBinder.fromJson(json, UserInfoVO.class);
		return vo;
	}

	public CardListVO getSumpayMyCardsVo(String json) {
		CardListVO vo = jsonBinder.fromJson(json, CardListVO.class);
		return vo;
	}

	public FindKeyVO getSumpayFindLoginPasswordVO(String json) {
		FindKeyVO vo = jsonBinder.fromJson(json, FindKeyVO.class);
		return vo;
	}

	public PaymentFlowVO getSumpayOrderConfirmVO(String json) {
		PaymentFlowVO vo = jsonBinder.fromJson(json, PaymentFlowVO.class);
		return vo;
	}

	/**
	 * Reads the merchant order parameters into PaymentOrderInfo, the request type, rather than one
	 * of the vo types.
	 */
	public PaymentOrderInfo getSmpayMerchantOrderParam(String json) {
		PaymentOrderInfo vo = jsonBinder.fromJson(json, PaymentOrderInfo.class);

		return vo;
	}

	public PaymentOrderVO getSumpayPaymentOrderApplyVO(String json) {
		PaymentOrderVO vo = jsonBinder.fromJson(json, PaymentOrderVO.class);
		return vo;
	}

	public SumpayPaymentVO getSumpayPaymentVO(String json) {
		SumpayPaymentVO vo = jsonBinder.fromJson(json, SumpayPaymentVO.class);
		return vo;
	}

	public OilRechargeInfoVO getRefuelingCardOrderVo(String json) {
		OilRechargeInfoVO vo = jsonBinder.fromJson(json,
				OilRechargeInfoVO.class);
		return vo;
	}

	/**
	 * Uses the same PrepaidOrder target as getFeePayment, so both responses must share one JSON
	 * shape.
	 */
	public PrepaidOrder getRefuelingCardPrepaidVo(String json) {
		PrepaidOrder vo = jsonBinder.fromJson(json, PrepaidOrder.class);
		return vo;
	}

	/**
	 * Despite the order-style name, the result is a ChargeProductListVO.
	 */
	public ChargeProductListVO getQOrderVo(String json) {
		ChargeProductListVO vo = jsonBinder.fromJson(json,
				ChargeProductListVO.class);
		return vo;
	}

	/**
	 * Despite the order-style name, the result is a CityListVO.
	 */
	public CityListVO getWEGOrderVo(String json) {
		CityListVO vo = jsonBinder.fromJson(json, CityListVO.class);
		return vo;
	}

	public PublicUnitListVO getFeePayChoose(String json) {
		PublicUnitListVO vo = jsonBinder.fromJson(json,
				PublicUnitListVO.class);
		return vo;
	}

	/**
	 * Same mapping as getRefuelingCardPrepaidVo.
	 */
	public PrepaidOrder getFeePayment(String json) {
		PrepaidOrder vo = jsonBinder.fromJson(json, PrepaidOrder.class);
		return vo;
	}

	public OpenBankListVO getOutBindingBankList(String json) {
		OpenBankListVO vo = jsonBinder.fromJson(json,
				OpenBankListVO.class);
		return vo;
	}

	public AccountLimitVO getOutBankQueryVO(String json) {
		AccountLimitVO vo = jsonBinder.fromJson(json, AccountLimitVO.class);
		return vo;
	}

	public BankIdVO getBankBind(String json) {
		BankIdVO vo = jsonBinder.fromJson(json, BankIdVO.class);
		return vo;
	}

	public FeeInfo getTansferFee(String json) {
		FeeInfo vo = jsonBinder.fromJson(json, FeeInfo.class);
		return vo;
	}

	public CardTransListVO getSmCardDeatil(String json) {
		CardTransListVO vo = jsonBinder.fromJson(json,
				CardTransListVO.class);
		return vo;
	}

	public BankCardList getMyBankList(String json) {
		BankCardList vo = jsonBinder.fromJson(json, BankCardList.class);
		return vo;
	}

    public OpenBankList getMyBankOpenBnank(String json){
    	OpenBankList vo = jsonBinder.fromJson(json, OpenBankList.class);
		return vo;
    }
	
	public AccountState getAccountState(String json){
		AccountState vo = jsonBinder.fromJson(json, AccountState.class);
		return vo;
	}
	
	public MpCheckCTFVO getMpCheckCTFVo(String json) {
		MpCheckCTFVO vo = jsonBinder.fromJson(json, MpCheckCTFVO.class);
		return vo;
	}
	
}
