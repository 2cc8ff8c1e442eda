/*
 * Exercises Protocol.reqInit against a local server. A served config is parsed into the AdmobInfo
 * lists. A missing server gives false with a null response. A server that never answers in time is
 * asked twice before the callback gets false. reqInit waits up to 30 s for the callback, which
 * runs on the request's thread.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.misavel.racing.car.free.gm.utils.PluginUtils;
import com.misavel.racing.car.free.mm.business.protocol.Protocol;
import com.misavel.racing.car.free.mm.business.protocol.resp.AdmobInfo;
import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import promotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	@Before
	public void setUp() {
		// The application is stored for PluginUtils before Protocol is set up.
		PluginUtils.onApplicationCreate(RuntimeEnvironment.getApplication());
		Protocol.init(RuntimeEnvironment.getApplication());
	}

	private static Map.Entry<Boolean, InitResp> reqInit() throws Exception {
		CompletableFuture<Map.Entry<Boolean, InitResp>> answer = new CompletableFuture<>();
		// The callback completes the future from the request's thread, and get hands the pair over
		// to the test thread.
		Protocol.reqInit("1", (result, resp) -> answer.complete(new AbstractMap.SimpleEntry<>(result, resp)));
		return answer.get(30, TimeUnit.SECONDS);
	}

	@Test
	public void theServerAnswersWithTheAdConfiguration() throws Exception {
		HttpServer server = PromotionServer.start(Paths.get("stubs/promotion.json"));
		try {
			Map.Entry<Boolean, InitResp> answer = reqInit();
			assertTrue(answer.getKey());
			AdmobInfo admob = answer.getValue().getAdmobInfo();
			assertEquals("standin-admob-app", admob.getAppid());
			assertArrayEquals(new String[] { "standin-banner-1" }, admob.getBannerIdList());
			assertArrayEquals(new String[] { "standin-interstitial-1", "standin-interstitial-2" },
					admob.getInterstitialIdList());
			assertArrayEquals(new String[] { "standin-video-1", "standin-video-2", "standin-video-3" },
					admob.getVideoIdList());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNoServerTheCallbackGetsAFailure() throws Exception {
		// With no server the connection is refused, so the callback gets false and null.
		assertEquals(new AbstractMap.SimpleEntry<Boolean, InitResp>(false, null), reqInit());
	}

	@Test
	public void aServerThatAnswersTooLateIsAskedTwiceThenGivenUp() throws Exception {
		AtomicInteger asked = new AtomicInteger();
		ExecutorService handlers = Executors.newCachedThreadPool();
		HttpServer server = PromotionServer.create();
		// A pool of its own lets each request's handler sleep without blocking the next request.
		server.setExecutor(handlers);
		server.createContext("/", exchange -> {
			asked.incrementAndGet();
			try {
				// Sleeping 15 s exceeds the 5000 ms read timeout, so every attempt times out.
				Thread.sleep(15000);
			} catch (InterruptedException stopped) {
				exchange.close();
			}
		});
		server.start();
		try {
			Map.Entry<Boolean, InitResp> answer = reqInit();
			assertEquals(false, answer.getKey());
			assertNull(answer.getValue());
			// The first try and one retry, then the failure.
			assertEquals(2, asked.get());
		} finally {
			server.stop(0);
			// shutdownNow interrupts the sleeping handlers, which then close their exchanges.
			handlers.shutdownNow();
		}
	}
}
