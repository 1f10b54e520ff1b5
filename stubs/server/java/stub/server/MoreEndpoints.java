/*
 * Server stand-in (see stubs/server/README.md): the 更多 tab's services. receiveSuggest.do keeps
 * each suggestion it receives, in order, in server.data "suggestions" (maps with the request's
 * suggestContent and contactWay).
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MoreEndpoints {

	MoreEndpoints(final PayServer server) {
		final List<Map<String, Object>> suggestions = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
		server.data.put("suggestions", suggestions);
		server.on("receiveSuggest.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> suggestion = PayServer.reply();
				suggestion.put("suggestContent", PayServer.need(request, "suggestContent"));
				suggestion.put("contactWay", PayServer.need(request, "contactWay"));
				suggestions.add(suggestion);
				return PayServer.reply();
			}
		});
	}
}
