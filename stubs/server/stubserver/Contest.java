/* Replacement server (stubs/server): the Contest part; registers its actions on the server. */
package stubserver;

final class Contest {
	private Contest() {
	}

	static void install(ReplacementServer s) {
	}
}
