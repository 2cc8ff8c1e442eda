/*
 * Sets the activity up under Robolectric and checks what it hands PayManager, the INTERNET
 * permission request with code 1, and that each lifecycle step reaches PayManager in order.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theActivityStartsThePlugInAndGoesThroughItsLifecycle() {
		ActivityController<Unity3DMainActivity> controller = Robolectric.buildActivity(Unity3DMainActivity.class).setup();
		assertEquals(131072, PayManager.getPluginID());
		assertEquals("gpgp", PayManager.getUMengChannelID());
		// Null if the activity requested nothing during setup, in which case the next line throws
		// instead of failing an assertion.
		ShadowActivity.PermissionsRequest permissions = shadowOf(controller.get()).getLastRequestedPermission();
		assertEquals(1, permissions.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.INTERNET), Arrays.asList(permissions.requestedPermissions));

		// Setup already logged create and resume; this extra pause and resume adds a second pair,
		// hence onActivityResume and onActivityPause twice below.
		controller.pause().resume().pause().stop().destroy();
		// Only PayManager's lines starting with onActivity are compared, so its other log lines
		// don't disturb the order.
		assertEquals(Arrays.asList("onActivityCreate", "onActivityResume", "onActivityPause", "onActivityResume",
				"onActivityPause", "onActivityDestroy"), ShadowLog.getLogsForTag("PayManager").stream()
				.map(log -> log.msg).filter(msg -> msg.startsWith("onActivity")).collect(Collectors.toList()));
		// the destroy reached the billing client of PayGP
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
