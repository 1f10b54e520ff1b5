/*
 * Wraps a single login token as a Serializable JSON bean whose only key is loginToken. The
 * constructor sets the value, and the setter can replace it later.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LoginTokenRequest implements Serializable {
	private String loginToken;

	public LoginTokenRequest(String loginToken) {
		super();
		this.loginToken = loginToken;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

}
