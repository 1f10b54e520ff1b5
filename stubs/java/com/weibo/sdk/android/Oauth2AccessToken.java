/*
 * Stand-in for the Weibo SDK's OAuth 2 access token (the SDK is not served by any registry;
 * Weibo's sign-in service is not rebuilt: the token is only carried, never checked).
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private final String token;

	public Oauth2AccessToken(String token, String expiresTime) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
