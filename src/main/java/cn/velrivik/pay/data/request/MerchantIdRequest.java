/*
 * Wraps one merchant identifier; the Java name merchantHeaderId travels under the key
 * "MERCHANTID".
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MerchantIdRequest {
	
	private String merchantHeaderId;

	@JsonProperty("MERCHANTID")
	public String getMerchantHeaderId() {
		return merchantHeaderId;
	}

	@JsonSetter("MERCHANTID")
	public void setMerchantHeaderId(String merchantHeaderId) {
		this.merchantHeaderId = merchantHeaderId;
	}

	/**
	 * This is the only constructor, so the id is always assigned at creation, possibly to null.
	 */
	public MerchantIdRequest(String merchantHeaderId)
	{
		this.merchantHeaderId = merchantHeaderId;
	}
}
