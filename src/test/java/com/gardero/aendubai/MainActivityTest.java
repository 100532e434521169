/*
 * Tests the login screen. A good login must pass Home the family ids and member count and save the
 * credentials, the head-of-family id and the members locally. A saved login must sign in again on
 * launch without typing. An empty form, a wrong password and a missing network must each give
 * their own toast without opening Home.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;

import com.gardero.db.AENDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PortalTest {

	@Test
	public void loginSavesTheFamilyAndOpensHome() {
		HomeClass home = login(DEPENDANT, "fatema220");
		Intent intent = home.getIntent();
		// Logging in as the dependant still hands Home the head of family's id.
		assertEquals(HOF, intent.getStringExtra("hof_id"));
		assertEquals(DEPENDANT, intent.getStringExtra("itsIDString"));
		// 2 is the number of members in this family, matching the rows stored below.
		assertEquals(2, intent.getIntExtra("no_of_members", 0));
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences saved = context.getSharedPreferences("SaveITSPass", 0);
		assertEquals(DEPENDANT, saved.getString("its_id", ""));
		assertEquals("fatema220", saved.getString("password", ""));
		assertEquals(HOF, context.getSharedPreferences("SaveHofId", 0).getString("hof_id", ""));
		AENDAO dao = new AENDAO(context);
		dao.openDB();
		Cursor members = dao.getListOfMembers();
		assertEquals(2, members.getCount());
		members.moveToFirst();
		// Column 3 of the first stored member reads "hof", so the head of family is stored first.
		assertEquals("hof", members.getString(3));
		dao.closeDB();
	}

	@Test
	public void savedLoginLogsInWithoutTyping() {
		login(HOF, HOF_PASSWORD);
		// The first login left the credentials saved, so a fresh login screen must move on to Home
		// by itself.
		MainActivity again = launch(MainActivity.class, new Intent());
		waitForNext(again, HomeClass.class);
	}

	@Test
	public void emptyFieldWrongPasswordAndNoConnectionEachGiveAMessage() {
		MainActivity login = launch(MainActivity.class, new Intent());
		login.findViewById(R.id.button_login).performClick();
		waitForToast("Enter ITS id and password");

		((EditText) login.findViewById(R.id.editText_its_id_login)).setText(HOF);
		((EditText) login.findViewById(R.id.editText_password_login)).setText("wrong");
		login.findViewById(R.id.button_login).performClick();
		waitForToast("Invalid ITS id or password");
		// A wrong password leaves the user on the login screen, with no activity started.
		assertNull(shadowOf(login).getNextStartedActivity());

		// With the active network cleared, the filled form is refused for lack of a connection
		// before any request is made.
		shadowOf(login.getSystemService(android.net.ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		login.findViewById(R.id.button_login).performClick();
		waitForToast("No internet connection");
	}
}
