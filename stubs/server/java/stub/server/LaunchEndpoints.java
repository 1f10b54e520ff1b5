/*
 * Server stand-in (see stubs/server/README.md): the endpoints the app calls at launch, the
 * package MD5 check, the version check and the base data, and the update package download.
 * Its settings (data.json "settings", changeable by tests): "md5" the package MD5 it accepts
 * (at start, that of the package this build made), "version" the current client version, "isOptional" "1" optional update /
 * "0" forced, "size" and "description" of the update, "chunked" true to send the package without
 * its length; "dataVersion" the base data's version.
 */
package stub.server;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Properties;

public class LaunchEndpoints {

	LaunchEndpoints(final PayServer server) throws Exception {
		server.settings.put("md5", packageMd5());
		server.on("checkMd5.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				if (!server.settings.get("md5").equals(PayServer.str(request, "MD5"))) {
					throw new Refusal("300000", "客户端文件校验失败！");
				}
				return PayServer.reply();
			}
		});
		server.on("phoneversion.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				PayServer.need(request, "CURRENTVERSION");
				Map<String, Object> reply = PayServer.reply();
				reply.put("VERSION", server.settings.get("version"));
				reply.put("ISOPTIONAL", server.settings.get("isOptional"));
				reply.put("URL", server.packageUrl());
				reply.put("SIZE", server.settings.get("size"));
				reply.put("DESCRIPTION", server.settings.get("description"));
				return reply;
			}
		});
		server.on("getLocationLists.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) {
				String dataVersion = String.valueOf(server.settings.get("dataVersion"));
				Map<String, Object> reply = PayServer.reply();
				reply.put("VERSION", dataVersion);
				if (dataVersion.equals(PayServer.str(request, "version"))) {
					reply.put("UPDATE", "0");
				} else {
					reply.put("UPDATE", "1");
					reply.put("CITIES", server.data.get("cities"));
					reply.put("CHANNELS", server.data.get("channels"));
					reply.put("AREAS", server.data.get("areas"));
				}
				return reply;
			}
		});
	}

	/**
	 * The MD5 (hex) of the package this build made: the resource package that Robolectric gives
	 * the app as its code path, which the app hashes.
	 */
	private static String packageMd5() throws Exception {
		Properties config = new Properties();
		config.load(LaunchEndpoints.class.getResourceAsStream("/com/android/tools/test_config.properties"));
		byte[] apk = Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
	}

	/** The update package: 64 KB of lines naming the version it carries. */
	static byte[] apk(PayServer server) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < 64 * 1024) {
			sb.append("update package ").append(server.settings.get("version")).append('\n');
		}
		try {
			return sb.toString().getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
