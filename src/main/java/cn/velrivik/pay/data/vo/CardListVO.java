/*
 * Wraps the SumpayCardInfoVO cards read from the uppercase JSON key "CARDS". The list stays null,
 * not empty, until the setter runs.
 */
package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CardListVO extends ResponseVO {
	private List<SumpayCardInfoVO> cards;

	@JsonProperty("CARDS")
	public List<SumpayCardInfoVO> getCards() {
		return cards;
	}

	@JsonSetter("CARDS")
	public void setCards(List<SumpayCardInfoVO> cards) {
		this.cards = cards;
	}

}
