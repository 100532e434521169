/*
 * Checks the events flow from Home: the family's event list with its New or Updated status, how
 * dates are shown, adding an event to the calendar, answering an event for one masjid with gents
 * and ladies counts, and the broadcast that toasts and notifies. The tests change the portal's
 * data in place, and events(home) reopens the list so it reads the changed data.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.CommunityPortal;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends PortalTest {

	/**
	 * Clicks the Home events button and waits for the list screen, which may start after the click
	 * returns.
	 */
	static ProgramGoingHomeList events(HomeClass home) {
		home.findViewById(R.id.btn_event_goung).performClick();
		return waitForNext(home, ProgramGoingHomeList.class);
	}

	@Test
	public void eventsListTheFamilysEventsAsNewOrUpdated() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		ProgramGoingHomeList events = events(home);
		ListView list = events.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		// Two events are expected; the first shows its name, its date and New, since it has not
		// been answered yet.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Milad un Nabi", rowText(row(list, 0), R.id.custom_list_for_function_going_main_heading));
		assertEquals("10-01-2027", rowText(row(list, 0), R.id.custom_list_for_function_going_date));
		assertEquals("New", rowText(row(list, 0), R.id.custom_list_for_function_going_update_or_going));

		// A date in another form is shown as it came, and the event still opens.
		CommunityPortal.data().getJSONArray("events").getJSONObject(1).put("e_date", "2 Feb 2027");
		// A fresh click reopens the list, which reads the changed date from the portal's data.
		list = events(home).findViewById(R.id.listView_announcement_list_in_annoucement_list);
		assertEquals("2 Feb 2027", rowText(row(list, 1), R.id.custom_list_for_function_going_date));
		row(list, 1).performClick();
		ProgramGoingClass event = next((Activity) list.getContext(), ProgramGoingClass.class);
		assertEquals("2 Feb 2027", text(event, R.id.textview_event_date));
		event.findViewById(R.id.button_to_show_calender).performClick();
		// The calendar button starts an ACTION_EDIT intent even with the date in its other form.
		assertEquals(Intent.ACTION_EDIT, shadowOf(event).getNextStartedActivity().getAction());

		// With an empty event array a click on Home must end in the No events available toast.
		CommunityPortal.data().put("events", new JSONArray());
		home.findViewById(R.id.btn_event_goung).performClick();
		waitForToast("No events available");
	}

	@Test
	public void answeringAnEventSendsItShowsTheSummaryAndIsShownNextTime() throws Exception {
		// The venue field holds a comma-separated list; each part becomes one masjid row, and &
		// stays inside a name.
		CommunityPortal.data().getJSONArray("events").getJSONObject(0).put("e_venue", "Saifee,Burhani & Ezzi,Hakimi");
		HomeClass home = login(HOF, HOF_PASSWORD);
		ProgramGoingHomeList events = events(home);
		ListView list = events.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		row(list, 0).performClick();
		ProgramGoingClass event = next(events, ProgramGoingClass.class);
		assertEquals("Milad un Nabi", text(event, R.id.textView_header));
		assertEquals("10-01-2027", text(event, R.id.textview_event_date));
		// No answer has been saved for this event yet, so the previous answer text is empty.
		assertEquals("", text(event, R.id.textView_to_show_previous_masjid_name));

		event.findViewById(R.id.button_to_show_calender).performClick();
		Intent calendar = shadowOf(event).getNextStartedActivity();
		// The calendar intent carries the event item type and the event name as its title.
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		assertEquals("vnd.android.cursor.item/event", calendar.getType());
		assertEquals("Milad un Nabi", calendar.getStringExtra("title"));

		ListView masjids = event.findViewById(R.id.listView_masjid_names_and_members);
		assertEquals("Burhani & Ezzi", rowText(row(masjids, 1), R.id.custom_slider_menu_textview));
		// A row recycled for another masjid shows that masjid.
		assertEquals("Hakimi", rowText(masjids.getAdapter().getView(2, row(masjids, 0), masjids),
				R.id.custom_slider_menu_textview));
		// Taking the answers entry out of the portal's data makes the submit fail with the
		// connection toast and a hidden progress bar.
		JSONObject answers = (JSONObject) CommunityPortal.data().remove("answers");
		masjids.performItemClick(row(masjids, 1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_submit_masjid_event_going).performClick();
		confirm();
		waitForToast("Check internet connection");
		assertEquals(View.INVISIBLE, event.findViewById(R.id.progressBar_event_going).getVisibility());
		// With the entry restored, an item click opens the count dialog again, and 2 gents and 1
		// lady are picked before submitting.
		CommunityPortal.data().put("answers", answers);
		masjids.performItemClick(row(masjids, 1), 1, 1);
		Dialog pickers = ShadowDialog.getLatestDialog();
		((NumberPicker) pickers.findViewById(R.id.numberPicker_for_gents)).setValue(2);
		((NumberPicker) pickers.findViewById(R.id.numberPicker_for_ladies)).setValue(1);
		pickers.findViewById(R.id.button_submit_masjid_event_going).performClick();
		confirm();
		// A successful answer opens a summary screen, started asynchronously, listing the date,
		// the masjid and the counts.
		ProgramGoingNotificationToUser summary = waitForNext(event, ProgramGoingNotificationToUser.class);
		assertEquals("Milad un Nabi", text(summary, R.id.textView_event_name_display));
		assertEquals("On: 10-01-2027\nAt:Burhani & Ezzi", text(summary, R.id.textView_event_date_display));
		assertTrue(text(summary, R.id.textView_to_show_gen_lad_child).startsWith("Gents:        2\n\nLadies:       1"));
		// Its submit button returns to Home.
		summary.findViewById(R.id.btn_submit_in_program_event).performClick();
		next(summary, HomeClass.class);

		ProgramGoingHomeList again = events(home);
		ListView againList = again.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		// Reopened, the answered event is marked Updated and shows the saved answer line, with
		// children counted as 0.
		assertEquals("Updated", rowText(row(againList, 0), R.id.custom_list_for_function_going_update_or_going));
		row(againList, 0).performClick();
		ProgramGoingClass answered = next(again, ProgramGoingClass.class);
		assertEquals("Burhani & Ezzi :   Gents: 2 Ladies: 1 Child: 0\n",
				text(answered, R.id.textView_to_show_previous_masjid_name));
	}

	@Test
	public void eventBroadcastToastsAndNotifiesWithHome() {
		login(DEPENDANT, "fatema220");
		Context context = RuntimeEnvironment.getApplication();
		// The receiver gets an explicit broadcast carrying only the event name.
		context.sendBroadcast(new Intent(context, BroadcastReceiverForEventGoing.class)
				.putExtra("eventName", "Milad un Nabi"));
		// Idling the looper delivers the broadcast before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Milad un Nabi", ShadowToast.getTextOfLatestToast());
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		// It posts notification id 1 with the name as its text, and its content intent opens
		// HomeClass.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Milad un Nabi", shadowOf(notification).getContentText());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeClass.class.getName(), opens.getComponent().getClassName());
		// The Home it opens knows the member from the saved login.
		HomeClass home = launch(HomeClass.class, opens);
		waitForFetch(home);
		assertEquals(HOF, home.hofId);
		assertEquals(2, ((ListView) home.findViewById(R.id.listView_for_announcement)).getAdapter().getCount());
	}
}
