/*
 * Base class of the tests that use CommunityPortal. Before each test it starts the portal again,
 * so edits that a test makes to CommunityPortal.data() do not carry over. It gives the shared
 * helpers that log in through the real form and wait for Home's announcement fetch.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;

import portal.CommunityPortal;

/** Tests of screens that talk to the portal stand-in, each starting from its data file. */
public abstract class PortalTest extends AppTest {

	/**
	 * HOF and DEPENDANT belong to one family; a login as DEPENDANT is handed HOF as its hof_id.
	 */
	static final String HOF = "30401001";
	static final String HOF_PASSWORD = "burhan110";
	static final String DEPENDANT = "30401002";

	@Before
	public void startPortal() throws Exception {
		CommunityPortal.start();
	}

	/** Waits until Home's fetch of announcements has ended, and returns Home. */
	static HomeClass waitForFetch(HomeClass home) {
		// The fetch counts as ended once the progress bar is GONE or INVISIBLE.
		waitFor(() -> home.findViewById(R.id.progressBar_home_class).getVisibility() != android.view.View.VISIBLE);
		return home;
	}

	/** Logs in on the login screen as a user types, and returns the Home screen it opens. */
	static HomeClass login(String itsId, String password) {
		MainActivity login = launch(MainActivity.class, new Intent());
		((EditText) login.findViewById(R.id.editText_its_id_login)).setText(itsId);
		((EditText) login.findViewById(R.id.editText_password_login)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		// Home opens before its fetch ends, so login waits first for the activity and then for the
		// fetch.
		HomeClass home = waitForFetch(waitForNext(login, HomeClass.class));
		// The "Home" header confirms the screen reached is Home and not the login screen.
		assertEquals("Home", text(home, R.id.textView_header));
		return home;
	}
}
