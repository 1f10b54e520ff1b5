/*
 * Server stand-in (see stubs/server/README.md): merchants, their details and service network points.
 */
package stub.server;

public class MerchantEndpoints {

	MerchantEndpoints(final PayServer server) {
	}
}
