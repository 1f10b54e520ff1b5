/*
 * Wraps the list of per-card transaction entries from a card-statement response, read from the key
 * "cardTransInfoList".
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 
 * 银行卡账户明细列表
 * 
 */
public class CardTransListVO extends ResponseVO implements Serializable {
	private List<CardTransVO> cardTransInfoList; // 交易信息列表

	@JsonProperty("cardTransInfoList")
	public List<CardTransVO> getCardTransInfoList() {
		return cardTransInfoList;
	}

	/**
	 * Stores the given list as is; a response without this key leaves the field null rather than
	 * empty.
	 */
	@JsonSetter("cardTransInfoList")
	public void setCardTransInfoList(List<CardTransVO> cardTransInfoList) {
		this.cardTransInfoList = cardTransInfoList;
	}

}
