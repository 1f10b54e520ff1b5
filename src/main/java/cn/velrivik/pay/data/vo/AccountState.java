/*
 * Adds one status string, bound to the JSON key status, to the response fields inherited from
 * ResponseVO.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 账户状态："1" 正常，"0" 受限
 */
public class AccountState extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a string, so callers compare it with equals, not as a number.
	 */
	private String status;

	@JsonProperty("status")
	public String getStatus() {
		return status;
	}

	@JsonSetter("status")
	public void setStatus(String status) {
		this.status = status;
	}
}
