/*
 * Rebuilds a MerchantItemVO from an Android Parcel by reading twelve strings straight into its
 * fields, and supplies typed arrays for parcel lists.
 */
package cn.velrivik.pay.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

class MerchantItemCreator implements Parcelable.Creator<MerchantItemVO> {

	@Override
	public MerchantItemVO createFromParcel(Parcel source) {
		// Parcel reads are positional and must follow the exact write order; since every value is
		// a string, a swapped pair would land silently in the wrong fields.
		MerchantItemVO vo = new MerchantItemVO();
		vo.merchHeadID = source.readString();
		vo.merchantID = source.readString();
		vo.merchantIcon = source.readString();
		vo.name = source.readString();
		vo.score = source.readString();
		vo.longitude = source.readString();
		vo.latitude = source.readString();
		vo.addr = source.readString();
		vo.distance = source.readString();
		vo.cityId = source.readString();
		vo.discount = source.readString();
		vo.merchantType = source.readString();
		return vo;
	}

	@Override
	public MerchantItemVO[] newArray(int size) {
		return new MerchantItemVO[size];
	}

}
