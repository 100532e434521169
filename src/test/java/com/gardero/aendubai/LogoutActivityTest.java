/*
 * Logs out through the slider and checks the login screen follows. It also checks that the saved
 * ITS id, password and head-of-family id are emptied, and that no member stays in the local
 * database.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import com.gardero.db.AENDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest extends PortalTest {

	@Test
	public void logoutFromTheSliderClearsTheLoginAndReturnsToIt() {
		HomeClass home = login(HOF, HOF_PASSWORD);
		home.findViewById(R.id.sliding_button_home).performClick();
		ListView slider = home.findViewById(R.id.listView_in_slider);
		// Row 7's label is checked before the click, so a reordered menu fails here instead of
		// opening another screen.
		assertEquals("Logout", rowText(row(slider, 7), R.id.custom_slider_menu_textview));
		row(slider, 7).performClick();
		LogoutActivity logout = next(home, LogoutActivity.class);
		next(logout, MainActivity.class);

		Context context = RuntimeEnvironment.getApplication();
		// The default "x" differs from the expected value, so each check passes only when logout
		// wrote the key, not when the key is absent.
		assertEquals("", context.getSharedPreferences("SaveITSPass", 0).getString("its_id", "x"));
		assertEquals("", context.getSharedPreferences("SaveITSPass", 0).getString("password", "x"));
		assertEquals("", context.getSharedPreferences("SaveHofId", 0).getString("hof_id", "x"));
		AENDAO dao = new AENDAO(context);
		dao.openDB();
		assertEquals(0, dao.getListOfMembers().getCount());
		dao.closeDB();
	}
}
