/*
 * Checks that UMeng is configured with the game's app key and a channel, that resume and pause
 * reach MobclickAgent, and that without a key a new channel configures nothing. The test reads the
 * SDK calls back from the MobclickAgent log.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertEquals;

import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;
import com.misavel.racing.car.free.gm.umeng.UMeng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private static List<String> sdkCalls() {
		return ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void sessionsGoToUMengUnderTheGamesKeyAndChannel() {
		// setup resumes the activity and pause pauses it, which gives the onResume and onPause
		// entries.
		Robolectric.buildActivity(Unity3DMainActivity.class).setup().pause();
		UMeng.updateOnlineConfig("gpgp");
		List<String> expected = Arrays.asList("startWithConfigure appKey=UMENG_APPKEY_PLACEHOLDER channel=gpgp",
				"onResume Unity3DMainActivity", "onPause Unity3DMainActivity");
		assertEquals(expected, sdkCalls());

		// without an app key a new channel configures nothing
		UMeng.init(RuntimeEnvironment.getApplication(), null);
		UMeng.updateOnlineConfig("other");
		assertEquals(expected, sdkCalls());
	}
}
