package cn.velrivik.pay;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.PayServer;

/**
 * The start (see README): starts the server stand-in, launches the app from its launcher and
 * prints the screen it reaches. Run twice, it reaches the home page again from its stored data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		PayServer server = PayServer.start();
		try {
			// The second run starts from the data the first run stored, which exercises the
			// relaunch path.
			for (int run = 1; run <= 2; run++) {
				Activity launch = Robolectric.buildActivity(LuanchActivity.class).setup().get();
				Activity home = AppDriver.follow(launch);
				System.out.println("run " + run + ": " + AppDriver.screen(home));
			}
		} finally {
			server.stop();
		}
	}
}
