/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS context, initialised
 * with CertTrustManager, rather than from the truststore handed to the superclass. SslHttpClient
 * registers it for https on port 443.
 */
package cn.velrivik.pay.handler;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 定义sslcontext上下文
 * 
 */

class PinnedSocketFactory extends SSLSocketFactory {
	final SslHttpClient client;
	
	/**
	 * Initialised before the constructor body runs, so init can use it; getInstance may throw
	 * NoSuchAlgorithmException, which the constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	

	public PinnedSocketFactory(SslHttpClient client,
			KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);
		this.client = client;
		TrustManager tm = new CertTrustManager(client);
		// Null key managers send no client certificate; a null SecureRandom takes the default.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// A socket layered over another (e.g. through a proxy) is checked against the host as well.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
