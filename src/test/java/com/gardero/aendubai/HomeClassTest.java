/*
 * Checks Home's announcement list against what AENDAO keeps locally. saved reads the stored rows
 * of a member, and the tests compare them after each step: opening an announcement, deleting one,
 * and refetching. Opening an announcement sets its read flag and hides its new marker. Deleting
 * removes it from both the list and the database, and a relaunched Home's fetch must not restore
 * it. A second test checks that, with notifications on, login opens the announcement list exactly
 * once.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardero.db.AENDAO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeClassTest extends PortalTest {

	/** The saved announcements of the member, newest first: server id and read flag. */
	static List<String> saved(String itsId) {
		// Each row becomes columns 2, 7 and 9 joined by colons, so opening announcement 103 turns
		// "103:0:C" into "103:1:C".
		AENDAO dao = new AENDAO(RuntimeEnvironment.getApplication());
		dao.openDB();
		Cursor cursor = dao.getListAnnouncement(itsId);
		List<String> rows = new ArrayList<>();
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(2) + ":" + cursor.getString(7) + ":" + cursor.getString(9));
		}
		// The cursor is read to the end before the database is closed, and each call opens its own
		// connection.
		dao.closeDB();
		return rows;
	}

	@Test
	public void homeShowsTheLatestTwoOpensAndDeletesThem() {
		HomeClass home = login(DEPENDANT, "fatema220");
		assertEquals(List.of("103:0:C", "102:0:G", "101:0:G"), saved(DEPENDANT));
		ListView list = home.findViewById(R.id.listView_for_announcement);
		// Three announcements are saved but the list holds two, the newest first, so 101 is not
		// shown yet.
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup first = (ViewGroup) row(list, 0);
		assertEquals("Your card is ready", rowText(first, R.id.custom_list_announcement_subject_tv));
		assertEquals(View.VISIBLE,
				first.findViewById(R.id.custom_list_announcement_image_for_new).getVisibility());

		first.performClick();
		ShowAnnouncement shown = next(home, ShowAnnouncement.class);
		assertEquals("Your card is ready", text(shown, R.id.textView_header));
		// Only 103's read flag changes, and the other two rows keep 0.
		assertEquals(List.of("103:1:C", "102:0:G", "101:0:G"), saved(DEPENDANT));
		// The row is fetched again from the list, so the check sees the refreshed view with the
		// new marker hidden.
		assertEquals(View.GONE, ((ViewGroup) row(list, 0))
				.findViewById(R.id.custom_list_announcement_image_for_new).getVisibility());

		ViewGroup second = (ViewGroup) row(list, 1);
		assertEquals("Sabeel contribution", rowText(second, R.id.custom_list_announcement_subject_tv));
		second.findViewById(R.id.custom_list_announcement_delete_btn).performClick();
		confirm();
		// With 102 gone, the oldest saved one, 101, moves into the list's second place.
		assertEquals(List.of("103:1:C", "101:0:G"), saved(DEPENDANT));
		assertEquals("Majlis timings", rowText((ViewGroup) row(list, 1),
				R.id.custom_list_announcement_subject_tv));

		// A deleted announcement is not saved again by the next fetch.
		HomeClass again = launch(HomeClass.class, home.getIntent());
		// The assertions must run after the new Home's fetch has ended, or the deleted row could
		// still be in flight.
		waitForFetch(again);
		assertEquals(List.of("103:1:C", "101:0:G"), saved(DEPENDANT));
		assertTrue(((ListView) again.findViewById(R.id.listView_for_announcement)).getAdapter()
				.getCount() == 2);
	}

	@Test
	public void newAnnouncementsOpenTheListOnceWhenNotificationsAreOn() {
		// The preference is committed before login so Home finds it on start; commit writes
		// synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("notification_preferences", 0).edit()
				.putString("notification_pref_value", "on").commit();
		HomeClass home = login(DEPENDANT, "fatema220");
		next(home, AnnouncementList.class);
		// Null means Home started nothing after the announcement list, so the list opens once, not
		// once per new announcement.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}
}
