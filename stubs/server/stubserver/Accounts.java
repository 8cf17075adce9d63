/* Replacement server (stubs/server): the Accounts part; registers its actions on the server. */
package stubserver;

final class Accounts {
	private Accounts() {
	}

	static void install(ReplacementServer s) {
	}
}
