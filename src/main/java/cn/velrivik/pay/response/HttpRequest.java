package cn.velrivik.pay.response;

import android.content.Context;
import android.os.Handler;

public class HttpRequest {

	public boolean success; 		// 本地请求提交返回的状态
	public String resultCode; 		// 服务端业务状态码
	public String message; 		    // 服务端业务消息

	public boolean visible = true;
	public boolean enabled = true;
	public boolean retry = false;
	public boolean showDialog = true;
	public String requestTag = null;
	public int type;
	public Context context;
	public Handler handler;
	public Object payload = null;
	public Object extra = null;

	public HttpRequest(int type, Handler handler) {
		this.type = type;
		this.handler = handler;
	}
	

}
