/*
 * Stand-in for the Weibo SDK's statuses API (the SDK is not served by any registry).
 * Weibo's service is not rebuilt and no account is held: each call answers through its
 * RequestListener with the status made from the call's own input.
 */
package com.weibo.sdk.android.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI {

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** Posts a new status (lat/lon may be null). */
	public void update(String content, String lat, String lon, RequestListener listener) {
		if (content == null || content.length() == 0) {
			listener.onError(new WeiboException("empty status"));
			return;
		}
		try {
			JSONObject status = new JSONObject();
			status.put("text", content);
			status.put("created_at", System.currentTimeMillis());
			status.put("token", accessToken == null ? null : accessToken.getToken());
			if (lat != null && lon != null) {
				status.put("geo", new JSONObject().put("lat", lat).put("lon", lon));
			}
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
