/*
 * Extends BaseRequest with an optional login token; cstNo and loginPwd go to the parent's
 * constructor.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LoginRequest extends BaseRequest {

	/**
	 * Sets only the parent's cstNo and loginPwd; loginToken stays null.
	 */
	public LoginRequest(String cstNo, String loginPwd) {
		super(cstNo, loginPwd);
	}
	public LoginRequest( String loginToken, String cstNo, String loginPwd) {
		super(cstNo, loginPwd);
		this.loginToken = loginToken;
	}

	private String loginToken;

	public @JsonProperty("loginToken")
	String getLoginToken() {
		return loginToken;
	}

	public @JsonSetter("loginToken")
	void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
}
