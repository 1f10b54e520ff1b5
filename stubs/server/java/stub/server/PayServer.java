/*
 * Server stand-in (see stubs/server/README.md): an HTTPS server on 127.0.0.1 that answers the
 * app's ".do" endpoints from its own in-memory state and the base data in stubs/server/data.json.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class PayServer {

	/** The system property the app's HttpClient reads as the server address. */
	public static final String SERVER_PROPERTY = "velrivik.server";

	static final ObjectMapper JSON = new ObjectMapper();

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	/** The endpoints called, in order (e.g. "smpayLogin.do"). */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** Base data and settings read from data.json; tests may change the settings. */
	public final Map<String, Object> data;
	public final Map<String, Object> settings;
	public final Accounts accounts = new Accounts();
	private final HttpsServer server;
	/** Plain HTTP, for the update package only (the app downloads it with a plain URLConnection). */
	private final HttpServer downloads;
	private final String address;

	@SuppressWarnings("unchecked")
	private PayServer() throws Exception {
		data = JSON.readValue(file("data.json"), Map.class);
		settings = (Map<String, Object>) data.get("settings");
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
		address = "https://localhost:" + server.getAddress().getPort() + "/";
		downloads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		downloads.createContext("/download/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = LaunchEndpoints.apk(PayServer.this);
				exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				// 0: chunked, with no Content-Length
				exchange.sendResponseHeaders(200, Boolean.TRUE.equals(settings.get("chunked")) ? 0 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		downloads.start();
		new LaunchEndpoints(this);
		new LoginEndpoints(this);
		new CardEndpoints(this);
		new BankEndpoints(this);
		new ConvenienceEndpoints(this);
		new MerchantEndpoints(this);
		new PaymentEndpoints(this);
		new MoreEndpoints(this);
	}

	/** Starts a stand-in on a free port and points the app at it. */
	public static PayServer start() throws Exception {
		PayServer payServer = new PayServer();
		System.setProperty(SERVER_PROPERTY, payServer.address);
		return payServer;
	}

	public void stop() {
		server.stop(0);
		downloads.stop(0);
	}

	public String address() {
		return address;
	}

	/** Where the update package is served. */
	public String packageUrl() {
		return "http://localhost:" + downloads.getAddress().getPort() + "/download/app.apk";
	}

	/** Registers the endpoint for a url such as "smpayLogin.do". */
	public void on(String url, Endpoint endpoint) {
		endpoints.put(url, endpoint);
	}

	/** A file of stubs/server. */
	public static File file(String name) {
		return new File("stubs/server", name);
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(file("server.p12"));
		try {
			keyStore.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String url = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		int status = 200;
		Endpoint endpoint = endpoints.get(url);
		if (endpoint == null) {
			status = 404;
			body = ("no endpoint " + url).getBytes("UTF-8");
		} else {
			received.add(url);
			body = JSON.writeValueAsBytes(answer(endpoint, form(exchange.getRequestBody())));
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		Map<String, Object> request = new LinkedHashMap<String, Object>();
		if (fields.get("content") != null) {
			request.putAll(JSON.readValue(fields.get("content"), Map.class));
		}
		if (!request.containsKey("version")) {
			request.put("version", fields.get("version"));
		}
		return request;
	}

	private Map<String, Object> answer(Endpoint endpoint, Map<String, Object> request) {
		Map<String, Object> reply;
		try {
			synchronized (this) {
				reply = endpoint.handle(request);
			}
			if (!reply.containsKey("RESPONSECODE")) {
				reply.put("RESPONSECODE", "000000");
			}
		} catch (Refusal refusal) {
			reply = new LinkedHashMap<String, Object>();
			reply.put("RESPONSECODE", refusal.code);
			reply.put("RESPONSECONTENT", refusal.getMessage());
		}
		return reply;
	}

	/** A new reply map. */
	public static Map<String, Object> reply() {
		return new LinkedHashMap<String, Object>();
	}

	/** The string value of a request field; null when absent. */
	public static String str(Map<String, Object> request, String key) {
		Object value = request.get(key);
		return value == null ? null : value.toString();
	}

	/** The string value of a request field that must be present and not empty. */
	public static String need(Map<String, Object> request, String key) throws Refusal {
		String value = str(request, key);
		if (value == null || value.length() == 0) {
			throw new Refusal("缺少参数：" + key);
		}
		return value;
	}
}
