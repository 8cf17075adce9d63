/* Replacement server (stubs/server): the Content part; registers its actions on the server. */
package stubserver;

final class Content {
	private Content() {
	}

	static void install(ReplacementServer s) {
	}
}
