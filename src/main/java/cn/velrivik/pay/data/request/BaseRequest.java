/*
 * Carries the customer number and login password shared by requests. The Jackson annotations fix
 * the JSON keys to cstNo and loginPwd.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 请求的公共部分：客户号与登录密码
 */
public class BaseRequest {

	private String cstNo;
	private String loginPwd;

	/**
	 * Both values are stored as given, and a null value is kept as null.
	 */
	public BaseRequest(String cstNo, String loginPwd) {
		this.cstNo = cstNo;
		this.loginPwd = loginPwd;
	}

	public @JsonProperty("cstNo")
	String getCstNo() {
		return cstNo;
	}

	public @JsonSetter("cstNo")
	void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public @JsonProperty("loginPwd")
	String getLoginPwd() {
		return loginPwd;
	}

	public @JsonSetter("loginPwd")
	void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}
}
