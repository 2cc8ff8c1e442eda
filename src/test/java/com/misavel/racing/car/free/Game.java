/*
 * Helpers for the tests: they read what reached the game from the UnityPlayer log, and they spin
 * the main looper while background threads work.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The host's side in tests: what the game's scripts receive, and the main looper's turns. */
final class Game {

	/** The messages the Unity stand-in passed on, as "object.method(message)". */
	static List<String> received() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// The sleep lets the network threads make progress between two idles of the main looper.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}
}
