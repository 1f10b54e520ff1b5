/*
 * Holds login credentials (a login name and a password) plus an optional encryption key, each
 * serialized under a key of the same name.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SmpayLoginRequest {
	
	private String loginName;
	private String password;
	private String encryptKey;
	
	/**
	 * Only the three-argument constructor or this setter assigns the key; after the two-argument
	 * constructor it stays null.
	 */
	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}


	/**
	 * Leaves encryptKey null, for callers that have no key to send.
	 */
	public SmpayLoginRequest(String loginName, String password){
		this.loginName = loginName;
		this.password = password;
	}
	
	public SmpayLoginRequest(String loginName, String password,String encryptKey){
		this.loginName = loginName;
		this.password = password;
		this.encryptKey = encryptKey;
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
	
}
