/*
 * Pairs a login name with a login token as a two-field JSON bean. Both are set by the constructor
 * and read through getters keyed loginName and loginToken.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LoginCredentials {
	private String loginName;
	private String loginToken;

	/**
	 * Both values are stored as given, and null is kept.
	 */
	public LoginCredentials(String loginName, String loginToken) {
		super();
		this.loginName = loginName;
		this.loginToken = loginToken;
	}

	@JsonProperty("loginName")
	public String getLoginName() {
		return loginName;
	}

	@JsonSetter("loginName")
	public void setLoginName(String loginName) {
		this.loginName = loginName;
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
