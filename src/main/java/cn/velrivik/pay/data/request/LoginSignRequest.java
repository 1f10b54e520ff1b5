/*
 * Carries five strings for a JSON sign-in request: login name, password, signCode, encryptKey and
 * codeID. The constructor sets them together. Each value goes out under the key on its getter,
 * which matches the Java property name.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LoginSignRequest {
	private String loginName;
	private String password;
	private String signCode;
	private String encryptKey;
	private String codeID;

	/**
	 * The order is loginName, password, signCode, encryptKey, codeID. All are Strings, so swapped
	 * arguments still compile, and none is checked or altered.
	 */
	public LoginSignRequest(String loginName, String password, String signCode,
			String encryptKey, String codeID) {
		super();
		this.loginName = loginName;
		this.password = password;
		this.signCode = signCode;
		this.encryptKey = encryptKey;
		this.codeID = codeID;
	}

	@JsonProperty("loginName")
	public String getLoginName() {
		return loginName;
	}

	@JsonSetter("loginName")
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	@JsonProperty("password")
	public String getPassword() {
		return password;
	}

	@JsonSetter("password")
	public void setPassword(String password) {
		this.password = password;
	}

	@JsonProperty("signCode")
	public String getSignCode() {
		return signCode;
	}

	@JsonSetter("signCode")
	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	@JsonProperty("codeID")
	public String getCodeID() {
		return codeID;
	}

	@JsonSetter("codeID")
	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}

}
