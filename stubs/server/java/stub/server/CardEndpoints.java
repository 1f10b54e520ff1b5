/*
 * Server stand-in (see stubs/server/README.md): my account, wallet top-up and prepaid (商盟) cards.
 */
package stub.server;

public class CardEndpoints {

	CardEndpoints(final PayServer server) {
	}
}
