/*
 * Holds an account's limit data parsed from JSON: the balance, yearMax, singleMax and laveDayCount
 * values as raw strings, plus a list of BankCardVO entries. Jackson 1 reads each key through a
 * @JsonSetter setter and writes it through the matching @JsonProperty getter. The annotation
 * values fix the keys, not the method names.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 账户限额信息
 */
public class AccountLimitVO extends ResponseVO implements Serializable {
	private String balance;
	private String yearMax;
	private String singleMax;
	private String laveDayCount;
	private List<BankCardVO> cards;
	
	@JsonProperty("balance")
	public String getBalance() {
		return balance;
	}
	
	@JsonSetter("balance")
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	@JsonProperty("yearMax")
	public String getYearMax() {
		return yearMax;
	}
	
	@JsonSetter("yearMax")
	public void setYearMax(String yearMax) {
		this.yearMax = yearMax;
	}
	
	@JsonProperty("singleMax")
	public String getSingleMax() {
		return singleMax;
	}
	
	@JsonSetter("singleMax")
	public void setSingleMax(String singleMax) {
		this.singleMax = singleMax;
	}
	
	@JsonProperty("laveDayCount")
	public String getLaveDayCount() {
		return laveDayCount;
	}
	
	@JsonSetter("laveDayCount")
	public void setLaveDayCount(String laveDayCount) {
		this.laveDayCount = laveDayCount;
	}
	
	/**
	 * The key is lowercase "cards" even though the accessor is named getCARDS. CardListVO reads
	 * its list from uppercase "CARDS", so the two responses do not bind each other's JSON.
	 */
	@JsonProperty("cards")
	public List<BankCardVO> getCARDS() {
		return cards;
	}
	
	@JsonSetter("cards")
	public void setCARDS(List<BankCardVO> cards) {
		this.cards = cards;
	}
	
}
