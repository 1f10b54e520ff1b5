/*
 * Server stand-in (see stubs/server/README.md): the endpoints the app calls at launch, the
 * package MD5 check, the version check and the base data, and the update package download.
 * Its settings (data.json "settings", changeable by tests): "md5" the package MD5 it accepts
 * (null accepts any), "version" the current client version, "isOptional" "1" optional update /
 * "0" forced, "size" and "description" of the update; "dataVersion" the base data's version.
 */
package stub.server;

import java.util.Map;

public class LaunchEndpoints {

	LaunchEndpoints(final PayServer server) {
		server.on("checkMd5.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Object md5 = server.settings.get("md5");
				if (md5 != null && !md5.equals(PayServer.str(request, "MD5"))) {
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
