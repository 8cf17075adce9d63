/*
 * Robolectric tests of HttpUtil against the replacement server. setUp registers four test actions.
 * send posts a request through HttpUtil.sendToServer and waits in Wait.until for either listener
 * callback. The tests then check how the reply's obj is typed, and that a download is written to a
 * file under directories that did not exist.
 */
package com.rc.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Wait;
import com.rc.mobile.hxam.model.TempBankuai;
import com.rc.mobile.model.JsonMsgIn;
import com.rc.mobile.model.JsonMsgOut;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private ReplacementServer server;
	/**
	 * Slot 0 gets the JsonMsgOut from onOver and slot 1 the error content from onError. send
	 * clears both before each request, and whichever is set first ends the wait.
	 */
	private final Object[] got = new Object[2];

	@Before
	public void setUp() throws Exception {
		server = ReplacementServer.start();
		Global.serverurl = "http://203.0.113.10/i/m/";
		Map<String, Object> bankuai = new HashMap<String, Object>();
		bankuai.put("bkbh", "b1");
		bankuai.put("zdf", 1.5);
		server.register("t_list", c -> Arrays.asList(bankuai, bankuai));
		server.register("t_one", c -> bankuai);
		// This handler echoes the call's token, so the test can check that Global.token, set
		// before sending, reaches the server.
		server.register("t_map", c -> {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("count", 3);
			m.put("token", c.token);
			return m;
		});
		server.register("t_file", c -> new ReplacementServer.Raw("[\"1\"]".getBytes(StandardCharsets.UTF_8), "text/plain"));
	}

	private JsonMsgOut send(String action, Class<?> cls) {
		got[0] = got[1] = null;
		HttpUtil.sendToServer(null, new JsonMsgIn(), action, true, true, cls, new HttpUtil.HttpOutListener() {
			public void onOver(JsonMsgOut out) {
				// Checks that HttpUtil hands the reply over on the main looper, which is why
				// Wait.until has to idle that looper.
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				got[0] = out;
			}

			public void onError(Throwable error, String content) {
				got[1] = content;
			}
		});
		Wait.until(() -> got[0] != null || got[1] != null);
		// This is null when onError fired instead, and the tests then fail when they read obj.
		return (JsonMsgOut) got[0];
	}

	@Test
	public void replyObjIsTypedByItsJsonShape() {
		List<?> list = (List<?>) send("t_list", TempBankuai.class).obj;
		assertEquals(2, list.size());
		assertEquals(1.5, ((TempBankuai) list.get(1)).getZdf(), 0);
		assertEquals("b1", ((TempBankuai) send("t_one", TempBankuai.class).obj).getBkbh());

		Global.token = "tk";
		// With null as the class the test expects a plain map, with the number 3 read back as the
		// string "3".
		Map<?, ?> map = (Map<?, ?>) send("t_map", null).obj;
		assertEquals("3", map.get("count"));
		assertEquals("tk", map.get("token"));
	}

	@Test
	public void downloadOfAnAddressOnTheConfiguredServerIsSavedUnderNewDirectories() throws Exception {
		// The a/b directories do not exist yet, so the download has to create them.
		final File file = new File(Files.createTempDirectory("dl").toFile(), "a/b/jyzq.txt");
		final String[] path = new String[1];
		// The address is built on the Global.serverurl that setUp set, and "7" is the id that
		// onOver is expected to hand back.
		HttpUtil.DownloadSourceFile(Global.serverurl + "t_file/0", null, "7", file.getPath(),
				new HttpUtil.HttpSourceFileListener() {
					public void onOver(String id, String localPath) {
						path[0] = id + ":" + localPath;
					}

					public void onError(Throwable error, String id, String localPath) {
						path[0] = "error " + error;
					}
				});
		Wait.until(() -> path[0] != null);
		assertEquals("7:" + file.getPath(), path[0]);
		assertEquals("[\"1\"]", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
