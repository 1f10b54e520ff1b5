/*
 * Server stand-in (see stubs/server/README.md): orders, their records and the cashier.
 */
package stub.server;

public class PaymentEndpoints {

	PaymentEndpoints(final PayServer server) {
	}
}
