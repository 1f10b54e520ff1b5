/*
 * Sends a login token with a certificate number, bound to the keys "loginToken" and "ctfNo". Like
 * the bank-card requests, it inherits from ResponseVO.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

/**
 * 实名认证
 */
public class IdentityVerifyRequest extends ResponseVO implements Serializable{
	
	private String loginToken;
	private String ctfNo;
	
	/**
	 * No super() call is written, so ResponseVO's no-argument constructor runs implicitly before
	 * these assignments.
	 */
	public IdentityVerifyRequest(String loginToken,String ctfNo){
		this.loginToken = loginToken;
		this.ctfNo = ctfNo;
	}
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	@JsonProperty("ctfNo")
	public String getCtfNo() {
		return ctfNo;
	}
	@JsonSetter("ctfNo")
	public void setCtfNo(String ctfNo) {
		this.ctfNo = ctfNo;
	}
	

}
