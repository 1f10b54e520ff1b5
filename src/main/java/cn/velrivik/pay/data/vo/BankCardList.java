/*
 * Wraps the card list of a response, bound to the JSON key "cards"; the list reference is stored
 * and returned as given and stays null until set.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 银行卡列表
 */
public class BankCardList extends ResponseVO implements Serializable {

	private List<BankCard> cards;

	@JsonProperty("cards")
	public List<BankCard> getCards() {
		return cards;
	}

	@JsonSetter("cards")
	public void setCards(List<BankCard> cards) {
		this.cards = cards;
	}

}
