/*
 * Posts a UTF-8 form to the server and returns the response body, or null when the server property
 * is missing, the status is not 200 or any exception occurs. The base address from a system
 * property is prefixed to the relative url of each call. Every call builds its own SslHttpClient
 * with 30-second connect and read timeouts and shuts its connection manager down in finally, so no
 * connection outlives a call.
 */
package cn.velrivik.pay.handler;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import cn.velrivik.pay.util.Logger;

/**
 * 向服务端提交表单（UTF-8），返回应答正文；失败返回null。
 * 服务端地址取自系统属性 {@value #SERVER_PROPERTY}。
 */
public class HttpClient {

	/**
	 * System property that holds the base address; while it is unset, every request logs an error
	 * and returns null.
	 */
	public static final String SERVER_PROPERTY = "velrivik.server";

	private static final int TIMEOUT = 30000;

	private static HttpClient instance = new HttpClient();

	private HttpClient() {
	}

	public static HttpClient getInstance() {
		return instance;
	}

	public String request(String url, HashMap<String, String> params, Context context) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null) {
			Logger.logError("no server address: " + SERVER_PROPERTY);
			return null;
		}
		// SingleClientConnManager serves one connection, so each call gets its own client.
		SslHttpClient client = new SslHttpClient(context.getApplicationContext());
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
			HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
			HttpPost post = new HttpPost(server + url);
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				form.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			HttpResponse response = client.execute(post);
			// The body is read before the status check, so the entity is consumed even when a
			// non-200 status then yields null.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				Logger.logError(url + " status " + response.getStatusLine().getStatusCode());
				return null;
			}
			return body;
		} catch (Exception e) {
			Logger.logError(url + " request failed: " + e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
