/*
 * Server stand-in (see stubs/server/README.md): mobile, Q coin, fuel card and water/electricity/gas orders.
 */
package stub.server;

public class ConvenienceEndpoints {

	ConvenienceEndpoints(final PayServer server) {
	}
}
