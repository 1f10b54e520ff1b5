/*
 * Stand-in for the Weibo SDK's comments API (the SDK is not served by any registry).
 * Weibo's service is not rebuilt and no account is held: each call answers through its
 * RequestListener with the comment made from the call's own input.
 */
package com.weibo.sdk.android.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class CommentsAPI {

	private final Oauth2AccessToken accessToken;

	public CommentsAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** Comments on the status with the given id. */
	public void create(String comment, long id, boolean commentOri, RequestListener listener) {
		if (comment == null || comment.length() == 0) {
			listener.onError(new WeiboException("empty comment"));
			return;
		}
		try {
			JSONObject reply = new JSONObject();
			reply.put("text", comment);
			reply.put("comment_ori", commentOri);
			reply.put("token", accessToken == null ? null : accessToken.getToken());
			reply.put("status", new JSONObject().put("id", id));
			listener.onComplete(reply.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
