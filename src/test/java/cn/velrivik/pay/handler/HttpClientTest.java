/*
 * Checks that HttpClient posts forms only to its pinned server. A request to the stub payment
 * server returns that server's reply, and a TLS server presenting another certificate yields null.
 * Both tests post the same one-field form through request.
 */
package cn.velrivik.pay.handler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import stub.server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

	/**
	 * This minimal form holds only a version field.
	 */
	private static HashMap<String, String> form() {
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("version", "0");
		return form;
	}

	@Test
	public void postsFormToPinnedServer() throws Exception {
		PayServer server = PayServer.start();
		try {
			String reply = HttpClient.getInstance().request("getLocationLists.do", form(), RuntimeEnvironment.getApplication());
			assertNotNull(reply);
			// The stub's reply to getLocationLists.do contains CITIES, which marks a real answer.
			// The reply is passed as the failure message so a wrong body shows in the report.
			assertTrue(reply, reply.contains("CITIES"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void refusesServerWithAnotherCertificate() throws Exception {
		// Builds an HTTPS server on a free local port from the key pair in other.p12, whose
		// certificate differs from the one the client accepts.
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = getClass().getResourceAsStream("/other.p12");
		keyStore.load(in, password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		HttpsServer rogue = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		rogue.setHttpsConfigurator(new HttpsConfigurator(context));
		rogue.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				byte[] body = "{\"RESPONSECODE\":\"000000\"}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		rogue.start();
		// Points HttpClient at that server through its system property. A null result shows the
		// connection was refused, even though the handler would answer with a success code.
		System.setProperty(HttpClient.SERVER_PROPERTY, "https://localhost:" + rogue.getAddress().getPort() + "/");
		try {
			assertNull(HttpClient.getInstance().request("getLocationLists.do", form(), RuntimeEnvironment.getApplication()));
		} finally {
			rogue.stop(0);
		}
	}
}
