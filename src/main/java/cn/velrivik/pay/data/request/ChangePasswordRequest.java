/*
 * Bundles a login token with the old, new and confirmation passwords and an encryptKey value, and
 * maps each to a camelCase JSON key through Jackson annotations. It extends ResponseVO and
 * implements Serializable. The class only stores these values: it neither compares newPassword
 * with confirmPassword nor transforms any field, so a mismatch passes through unchanged.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class ChangePasswordRequest extends ResponseVO implements Serializable {

	private String loginToken;

	private String oldPassword;

	private String newPassword;

	private String confirmPassword;

	private String encryptKey;

	/**
	 * The five parameters are all Strings, so passing confirmPassword before newPassword still
	 * compiles and silently swaps the two fields.
	 */
	public ChangePasswordRequest(String loginToken, String oldPassword,
			String newPassword, String confirmPassword, String encryptKey) {
		this.loginToken = loginToken;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
		this.encryptKey = encryptKey;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("oldPassword")
	public String getOldPassword() {
		return oldPassword;
	}

	@JsonSetter("oldPassword")
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	@JsonProperty("newPassword")
	public String getNewPassword() {
		return newPassword;
	}

	@JsonSetter("newPassword")
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	@JsonProperty("confirmPassword")
	public String getConfirmPassword() {
		return confirmPassword;
	}

	@JsonSetter("confirmPassword")
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

}
