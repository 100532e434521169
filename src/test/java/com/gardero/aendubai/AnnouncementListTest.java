/*
 * Checks the announcement screens from a dependant's login: list order, row colors and badges,
 * opening a row, deleting ticked rows, the announcement view with its share action, and the slider
 * that returns to Home or logs out. Each test starts from openList, which goes through Home as a
 * user would.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementListTest extends PortalTest {

	/** Logs the dependant in and opens the announcement list from Home. */
	static AnnouncementList openList() {
		HomeClass home = login(DEPENDANT, "fatema220");
		home.findViewById(R.id.btn_announcemtn_home).performClick();
		return next(home, AnnouncementList.class);
	}

	@Test
	public void listShowsNewestFirstOpensAndDeletesTickedRows() {
		AnnouncementList list = openList();
		ListView listView = list.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		// Three announcements are expected, the first being the one whose subject is checked
		// below.
		assertEquals(3, listView.getAdapter().getCount());
		ViewGroup first = (ViewGroup) row(listView, 0);
		TextView subject = first.findViewById(R.id.custom_list_announcement_subject_tv);
		assertEquals("Your card is ready", subject.getText().toString());
		// The first row's subject is blue with the new badge visible, while the second row's
		// subject must have the other given color.
		assertEquals(Color.BLUE, subject.getCurrentTextColor());
		assertEquals("05-12-2026", rowText(first, R.id.custom_list_announcement_date_tv));
		assertEquals(View.VISIBLE,
				first.findViewById(R.id.custom_list_announcement_image_for_new).getVisibility());
		TextView general = row(listView, 1).findViewById(R.id.custom_list_announcement_subject_tv);
		assertEquals(Color.parseColor("#FF7F3300"), general.getCurrentTextColor());

		// Pressing delete with no row ticked shows a toast and starts no screen, or the next call
		// would see that screen instead.
		list.findViewById(R.id.btn_delete_announcement).performClick();
		assertEquals("Select atleast one item", ShadowToast.getTextOfLatestToast());

		listView.performItemClick(first, 0, 0);
		ShowAnnouncement shown = next(list, ShowAnnouncement.class);
		assertEquals("Your card is ready", text(shown, R.id.textView_header));
		// Opening the row must leave all three saved entries in place, in this order.
		assertEquals(List.of("103:1:C", "102:0:G", "101:0:G"), HomeClassTest.saved(DEPENDANT));

		// Ticking the second and third rows and confirming removes their saved entries and keeps
		// the first.
		row(listView, 1).findViewById(R.id.custom_list_announcement_checkbox).performClick();
		row(listView, 2).findViewById(R.id.custom_list_announcement_checkbox).performClick();
		list.findViewById(R.id.btn_delete_announcement).performClick();
		confirm();
		assertEquals(List.of("103:1:C"), HomeClassTest.saved(DEPENDANT));
		// The list restarts itself to show the remaining row, and nothing else is started after
		// it.
		AnnouncementList reloaded = next(list, AnnouncementList.class);
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		assertEquals(1, ((ListView) reloaded.findViewById(
				R.id.listView_announcement_list_in_annoucement_list)).getAdapter().getCount());
	}

	@Test
	public void showAnnouncementShowsTheBodySharesItsTextAndGoesHome() {
		AnnouncementList list = openList();
		ListView listView = list.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		listView.performItemClick(row(listView, 0), 0, 0);
		ShowAnnouncement shown = next(list, ShowAnnouncement.class);
		assertEquals("Your card is ready", text(shown, R.id.textView_header));
		WebView webView = shown.findViewById(R.id.webView_check);
		// The web view receives the body as HTML, while the shared text below must be that body
		// without its tags.
		assertEquals("<p>Collect your ITS card from the counter.</p>",
				shadowOf(webView).getLastLoadDataWithBaseURL().data);

		// The share menu item must be handled and start an ACTION_SEND intent.
		assertTrue(shadowOf(shown).clickMenuItem(R.id.menu_share_from_announcement));
		Intent share = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Collect your ITS card from the counter.",
				share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());

		shown.findViewById(R.id.sliding_button_home).performClick();
		ListView slider = shown.findViewById(R.id.listView_in_slider);
		row(slider, 0).performClick();
		// Row 0 of the slider goes back to Home, which after its fetch has hofId equal to HOF and
		// lists two latest announcements.
		HomeClass again = next(shown, HomeClass.class);
		waitForFetch(again);
		assertEquals(HOF, again.hofId);
		ListView latest = again.findViewById(R.id.listView_for_announcement);
		assertEquals(2, latest.getAdapter().getCount());
		assertEquals("Your card is ready",
				rowText((ViewGroup) row(latest, 0), R.id.custom_list_announcement_subject_tv));

		// Row 1 of the same slider opens the logout screen.
		row(slider, 1).performClick();
		next(shown, LogoutActivity.class);
	}
}
