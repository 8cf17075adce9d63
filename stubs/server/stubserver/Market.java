/* Replacement server (stubs/server): the Market part; registers its actions on the server. */
package stubserver;

final class Market {
	private Market() {
	}

	static void install(ReplacementServer s) {
	}
}
