/*
 * Server stand-in (see stubs/server/README.md): bank cards, withdrawal and transfer.
 */
package stub.server;

public class BankEndpoints {

	BankEndpoints(final PayServer server) {
	}
}
