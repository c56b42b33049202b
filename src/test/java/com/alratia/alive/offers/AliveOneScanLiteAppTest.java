/*
 * Checks that Robolectric starts the manifest's application class and that its onCreate
 * initialised Branch. It also checks that getTracker hands back one shared instance and that the
 * reporting calls can be made.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.branch.referral.Branch;

@RunWith(RobolectricTestRunner.class)
public class AliveOneScanLiteAppTest {

	@Test
	public void applicationStartsFromTheManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AliveOneScanLiteApp);
		AliveOneScanLiteApp app = (AliveOneScanLiteApp) RuntimeEnvironment.getApplication();
		// onCreate ran: the attribution SDK was started
		assertNotNull(Branch.getInstance());
		// the tracker is made once and reused
		assertSame(app.getTracker(), app.getTracker());
		// These calls have no assertion; the test fails only if they throw.
		app.sendScreenName("Splash");
		app.sendEvent("Start", "open", "test");
	}
}
