/*
 * Carries one request's settings and its outcome. The constructor fixes the type and the reply
 * handler. Handlers such as BaseHandler read success, resultCode and data from the message object.
 * By default the progress is dismissed, the request is cancelable, not retried, and synchronous.
 */
package cn.velrivik.pay.response;

import android.content.Context;
import android.os.Handler;

public class HttpRequest {

	public boolean success; 		// 本地请求提交返回的状态
	public String resultCode; 		// 服务端业务状态码
	public String message; 		    // 进度框提示文字

	public boolean dismissProgress = true;
	public boolean cancelable = true;
	public boolean retry = false;
	public boolean sync = true;
	public String url = null;
	public int type;
	public Context context;
	public Handler handler;
	public Object data = null;
	public Object content = null;

	public HttpRequest(int type, Handler handler) {
		this.type = type;
		this.handler = handler;
	}
	

}
