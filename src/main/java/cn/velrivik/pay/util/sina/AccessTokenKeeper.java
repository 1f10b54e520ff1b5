/*
 * Builds an Oauth2AccessToken for one user from the app's private SharedPreferences file, reading
 * the token and expiry time under keys suffixed with that user's id.
 */
package cn.velrivik.pay.util.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 读取保存在本地的新浪微博授权信息，按用户id分开保存
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	/**
	 * 读取指定用户的授权信息
	 * 
	 * @param uid
	 *            新浪微博用户id
	 * @return 授权信息，未保存时token为空
	 */
	public static Oauth2AccessToken readAccessToken(Context context, String uid) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Missing keys default to empty strings, so a user with nothing stored still gets a token
		// object, never null.
		return new Oauth2AccessToken(pref.getString("token_" + uid, ""),
				pref.getString("expiresTime_" + uid, ""));
	}
}
