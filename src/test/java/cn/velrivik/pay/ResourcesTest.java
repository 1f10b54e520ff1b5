/*
 * Inflates the launch screen layout from the application context with no parent and checks that
 * its hint view is a TextView, so a broken layout or resource fails here.
 */
package cn.velrivik.pay;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void launchScreenLayoutInflates() {
		View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_luanch, null);
		assertTrue(view.findViewById(R.id.hint) instanceof TextView);
	}
}
