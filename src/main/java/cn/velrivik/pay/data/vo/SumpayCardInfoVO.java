/*
 * Holds one card's ID, number and avBalance, filled from JSON by Jackson and passed between
 * Android components as a Parcelable. writeToParcel writes the three strings in a fixed order that
 * SumpayCardInfoCreator reads back. Equality rests on cardID alone.
 */
package cn.velrivik.pay.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SumpayCardInfoVO implements Parcelable {
	/**
	 * Package-private so SumpayCardInfoCreator can assign the fields directly when rebuilding from
	 * a Parcel.
	 */
	String cardID;
	String cardNo;
	String avBalance;
	
	@JsonProperty("cardID")
	public String getCardID() {
		return cardID;
	}

	@JsonSetter("cardID")
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("avBalance")
	public String getAvBalance() {
		return avBalance;
	}

	@JsonSetter("avBalance")
	public void setAvBalance(String avBalance) {
		this.avBalance = avBalance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order cardID, cardNo, avBalance must match the reads in SumpayCardInfoCreator, since
		// parcel values carry no names.
		dest.writeString(cardID);
		dest.writeString(cardNo);
		dest.writeString(avBalance);
	}

	@Override
	public boolean equals(Object o) {
		// Two cards are equal when their cardID strings match; the number and avBalance are
		// ignored.
		if(o instanceof SumpayCardInfoVO && ((SumpayCardInfoVO)o).getCardID().equals(cardID)) {
			return true;
		} else {
			return false;
		}
	}

	public static final Parcelable.Creator<SumpayCardInfoVO> CREATOR = new SumpayCardInfoCreator();
}
