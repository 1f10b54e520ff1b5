/*
 * Server stand-in (see stubs/server/README.md): the 更多 tab's services.
 */
package stub.server;

public class MoreEndpoints {

	MoreEndpoints(final PayServer server) {
	}
}
