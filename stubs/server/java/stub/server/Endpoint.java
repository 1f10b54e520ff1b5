/*
 * Server stand-in (see stubs/server/README.md): one ".do" endpoint.
 */
package stub.server;

import java.util.Map;

public interface Endpoint {

	/**
	 * @param request the "content" JSON of the form as a map (empty when there is none); the form's
	 *                "version" field is under the key "version" when "content" has none
	 * @return the reply fields; "RESPONSECODE" "000000" is added when absent
	 */
	Map<String, Object> handle(Map<String, Object> request) throws Refusal;
}
