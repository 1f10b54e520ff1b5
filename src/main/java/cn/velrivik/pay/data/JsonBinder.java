/*
 * Wraps one Jackson ObjectMapper, configured when one of the two factory methods builds it. Parse
 * and write failures are logged and come back as null, so callers check for null rather than catch
 * exceptions.
 */
package cn.velrivik.pay.data;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

import cn.velrivik.pay.util.Logger;

/**
 * 对象与JSON互转（Jackson）
 */
public class JsonBinder {

	private final ObjectMapper mapper;

	private JsonBinder(Inclusion inclusion) {
		mapper = new ObjectMapper();
		mapper.setSerializationInclusion(inclusion);
		// Unknown JSON properties are skipped, so a reply with extra fields still maps onto the
		// target class.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/** 输出全部属性 */
	public static JsonBinder buildNormalBinder() {
		return new JsonBinder(Inclusion.ALWAYS);
	}

	/** 只输出非空属性 */
	public static JsonBinder buildNonNullBinder() {
		return new JsonBinder(Inclusion.NON_NULL);
	}

	/** null、空串或无法解析的JSON得到null */
	public <T> T fromJson(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			Logger.logError("parse json error: " + e);
			return null;
		}
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			Logger.logError("write json error: " + e);
			// A write failure yields null, which a caller sending the result must handle.
			return null;
		}
	}
}
