/*
 * Checks the splash delay by advancing the main looper's clock: the splash is still open at 1.9 s
 * and finishing by 2.1 s, with the login screen started next.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

	@Test
	public void splashOpensLoginAfterTwoSeconds() {
		SplashActivity splash = launch(SplashActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(splash.isFinishing());
		// The extra 200 ms pass the two-second mark, so 1900 ms and 2100 ms bracket the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		next(splash, MainActivity.class);
	}
}
