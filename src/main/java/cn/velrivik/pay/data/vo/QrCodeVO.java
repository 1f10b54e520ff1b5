/*
 * Carries a QR code response: an image ID under codeID and the image as a string under codeImgStr,
 * plus ResponseVO's response fields.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

//二维码vo
public class QrCodeVO extends ResponseVO {

	// 二维码图片id
	private String codeID;
	
	// 二维码图片字符串
	private String codeImgStr;

	@JsonProperty("codeID")
	public String getCodeID() {
		return codeID;
	}

	@JsonSetter("codeID")
	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}

	/**
	 * The image string is stored as received, and no decoding happens here.
	 */
	@JsonProperty("codeImgStr")
	public String getCodeImgStr() {
		return codeImgStr;
	}

	@JsonSetter("codeImgStr")
	public void setCodeImgStr(String codeImgStr) {
		this.codeImgStr = codeImgStr;
	}

	
	
}
