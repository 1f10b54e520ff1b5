/*
 * Rebuilds a SumpayCardInfoVO from a Parcel, reading cardID, cardNo and avBalance in the order
 * writeToParcel wrote them. It is reached through SumpayCardInfoVO.CREATOR.
 */
package cn.velrivik.pay.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

class SumpayCardInfoCreator implements Parcelable.Creator<SumpayCardInfoVO> {

	@Override
	public SumpayCardInfoVO createFromParcel(Parcel source) {
		SumpayCardInfoVO card = new SumpayCardInfoVO();
		card.cardID = source.readString();
		card.cardNo = source.readString();
		card.avBalance = source.readString();
		return card;
	}

	@Override
	public SumpayCardInfoVO[] newArray(int size) {
		return new SumpayCardInfoVO[size];
	}
}
