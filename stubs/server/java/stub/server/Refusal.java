/*
 * Server stand-in (see stubs/server/README.md): a refused request, answered with its code and text.
 */
package stub.server;

public class Refusal extends Exception {

	private static final long serialVersionUID = 1L;

	public final String code;

	public Refusal(String code, String text) {
		super(text);
		this.code = code;
	}

	/** A business refusal with the generic failure code. */
	public Refusal(String text) {
		this("999999", text);
	}
}
