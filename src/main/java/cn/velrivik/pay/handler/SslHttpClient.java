/*
 * HttpClient whose connection manager sends plain http through the default socket factory and
 * https through PinnedSocketFactory, which checks the server certificate through CertTrustManager.
 */
package cn.velrivik.pay.handler;

import android.content.Context;

import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class SslHttpClient extends DefaultHttpClient {

	/**
	 * CertTrustManager reads the pinned certificate from this Context's assets at handshake time.
	 */
	Context context;

	public SslHttpClient(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 创建客户端连接管理器<br>
	 * 注册http.https协议方案
	 */
	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		SingleClientConnManager mgr = null;
		PinnedSocketFactory socketFactory ;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// An empty in-memory store; server trust is decided by CertTrustManager, not by its
			// contents.
			trustStore.load(null, null);
			socketFactory = new PinnedSocketFactory(this, trustStore);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", socketFactory, 443));
			// A single-connection manager, so requests through this client share one connection.
			mgr = new SingleClientConnManager(getParams(), registry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mgr;
	}

}
