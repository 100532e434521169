/*
 * Tests the white-pages search and its result screens. openSearch, pick and searchSurname fill in
 * the search form as a user would, and names reads the result names in the order shown; the
 * location test reuses openSearch and searchSurname. The tests cover an empty search, picker and
 * surname searches, a search with no results, and the result list's order, filter, links, photos
 * and locate buttons. They also cover the single-person numbers screen.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.CommunityPortal;

@RunWith(RobolectricTestRunner.class)
public class WhitePagesTest extends PortalTest {

	static WhitePagesHomeActivity openSearch(HomeClass home) {
		home.findViewById(R.id.btn_white_pages_home).performClick();
		return next(home, WhitePagesHomeActivity.class);
	}

	/** Opens a picker, types into its filter box when given, and picks the named entry. */
	static void pick(WhitePagesHomeActivity search, int picker, String typed, String entry) {
		// The latest dialog is taken right after the click, so the picker must open its dialog
		// synchronously.
		search.findViewById(picker).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (typed != null) {
			((EditText) dialog.findViewById(R.id.editText_in_dialog_white_pages_result)).setText(typed);
			// The wait ends once fewer than 10 entries show, so the typed text must narrow the
			// list below 10.
			waitFor(() -> ((ListView) dialog.findViewById(R.id.listView_in_dialog_white_pages_result))
					.getAdapter().getCount() < 10);
		}
		ListView list = dialog.findViewById(R.id.listView_in_dialog_white_pages_result);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The entry is matched against the adapter's items and clicked with its row view, its
			// position, and the position again as its id.
			if (entry.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(row(list, i), i, i);
				return;
			}
		}
		// A missing entry fails the test instead of searching with nothing picked.
		throw new AssertionError(entry + " is not in the picker");
	}

	static WhitePageResultClass searchSurname(WhitePagesHomeActivity search, String surname) {
		((EditText) search.findViewById(R.id.et_surname_white_pages)).setText(surname);
		search.findViewById(R.id.btn_submit_whitepage_details).performClick();
		return waitForNext(search, WhitePageResultClass.class);
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The count comes from the adapter, so the names follow the list's current filtered
			// contents.
			names.add(rowText((ViewGroup) row(list, i), R.id.custom_list_white_pages_name_textview));
		}
		return names;
	}

	@Test
	public void searchNeedsAValueSendsThePickedOnesAndSaysWhenNothingMatches() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		WhitePagesHomeActivity search = openSearch(home);
		search.findViewById(R.id.btn_submit_whitepage_details).performClick();
		// The toast is read at once, so the empty search is refused synchronously, before any
		// request.
		assertEquals("select values", ShadowToast.getTextOfLatestToast());

		pick(search, R.id.spinner_first_name_white_pages, "musta", "Mustafa");
		// After a pick the picker shows the chosen name as its text.
		assertEquals("Mustafa", text(search, R.id.spinner_first_name_white_pages));
		pick(search, R.id.spinner_watan_white_pages, "dub", "Dubai");
		pick(search, R.id.spinner_title_white_pages, null, "Shaikh");
		search.findViewById(R.id.btn_submit_whitepage_details).performClick();
		WhitePageResultClass results = waitForNext(search, WhitePageResultClass.class);
		assertEquals(List.of("Mustafa Abbas Saifee"),
				names(results.findViewById(R.id.listView_white_page_result)));

		WhitePagesHomeActivity other = openSearch(home);
		pick(other, R.id.spinner_title_white_pages, null, "Mulla");
		((android.widget.Spinner) other.findViewById(R.id.spinner_blood_group_white_pages)).setSelection(3);
		((android.widget.Spinner) other.findViewById(R.id.spinner_sortby_white_pages)).setSelection(1);
		WhitePageResultClass byBlood = searchSurname(other, "Saifee");
		assertEquals(List.of("Burhanuddin Shabbir Saifee"),
				names(byBlood.findViewById(R.id.listView_white_page_result)));

		// Barnagar, listed after Baran, sends its own watan id.
		CommunityPortal.data().getJSONArray("families").getJSONObject(1).put("watan", "1023");
		WhitePagesHomeActivity byWatan = openSearch(home);
		pick(byWatan, R.id.spinner_watan_white_pages, "barn", "Barnagar");
		byWatan.findViewById(R.id.btn_submit_whitepage_details).performClick();
		// The second family was given watan 1023 above, so both its members come back only if
		// Barnagar's own id is sent.
		assertEquals(List.of("Ammar Huzefa Bohari", "Huzefa Taher Bohari"), names(
				waitForNext(byWatan, WhitePageResultClass.class).findViewById(R.id.listView_white_page_result)));

		WhitePagesHomeActivity none = openSearch(home);
		((EditText) none.findViewById(R.id.et_surname_white_pages)).setText("Nobody");
		none.findViewById(R.id.btn_submit_whitepage_details).performClick();
		waitForToast("No result found");
		// No results gives a toast, and no result screen is started.
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	@Test
	public void resultsAreSortedFilteredLinkedAndShowPhotosAndLocations() {
		WhitePageResultClass results = searchSurname(openSearch(login(HOF, HOF_PASSWORD)), "Saifee");
		ListView list = results.findViewById(R.id.listView_white_page_result);
		// The results come in name order, though the portal sends them in another order.
		assertEquals(List.of("Burhanuddin Shabbir Saifee", "Fatema Burhanuddin Saifee",
				"Mustafa Abbas Saifee"), names(list));

		ViewGroup male = (ViewGroup) row(list, 0);
		TextView mobile = male.findViewById(R.id.textView_personal_mobile);
		// The mobile number is linked as tel: with a leading plus.
		assertEquals("tel:+971501110001",
				((Spanned) mobile.getText()).getSpans(0, mobile.length(), URLSpan.class)[0].getURL());
		ImageView photo = male.findViewById(R.id.imageView_icon_male_female);
		// The male row's photo loads as a bitmap after a delay, while the female row shows the
		// icon_female resource.
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
		ImageView female = row(list, 1).findViewById(R.id.imageView_icon_male_female);
		assertEquals(R.drawable.icon_female, shadowOf(female.getDrawable()).getCreatedFromResId());

		male.findViewById(R.id.button_locat_white_page).performClick();
		Intent map = shadowOf(results).getNextStartedActivity();
		// The locate button opens ShowUserLocationAndRouteClass with the family's latitude,
		// longitude and the person's name.
		assertEquals(ShowUserLocationAndRouteClass.class.getName(), map.getComponent().getClassName());
		assertEquals(25.2631, map.getDoubleExtra("latitudePosition", 0), 1e-9);
		assertEquals(55.2972, map.getDoubleExtra("longitudePosition", 0), 1e-9);
		assertEquals("Burhanuddin Shabbir Saifee", map.getStringExtra("user_name"));

		((EditText) results.findViewById(R.id.editText_for_search_name_white_pages)).setText("MUST");
		// The filter ignores case, so "MUST" matches the one name starting with Mustafa.
		assertEquals(List.of("Mustafa Abbas Saifee"), names(list));
		// The portal sends Mustafa first (by telephone no.); clearing the box keeps the name order.
		((EditText) results.findViewById(R.id.editText_for_search_name_white_pages)).setText("");
		assertEquals(List.of("Burhanuddin Shabbir Saifee", "Fatema Burhanuddin Saifee",
				"Mustafa Abbas Saifee"), names(list));

		results.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key finishes the results and returns to the search screen.
		assertTrue(results.isFinishing());
		next(results, WhitePagesHomeActivity.class);
	}

	@Test
	public void locationOfAFamilyWithoutOneIsNotAvailable() {
		WhitePageResultClass results = searchSurname(openSearch(login(HOF, HOF_PASSWORD)), "Bohari");
		ListView list = results.findViewById(R.id.listView_white_page_result);
		row(list, 0).findViewById(R.id.button_locat_white_page).performClick();
		// The first row's family has no location, so locating gives "Not Available" and starts
		// nothing.
		assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void personsNumbersShowWithPhotoAndLocation() {
		// geoCordinates holds latitude and longitude split by "|", and maleOrFemale picks between
		// the photo and the icon.
		Intent intent = new Intent().putExtra("fullname", "Burhanuddin Shabbir Saifee")
				.putExtra("mobile", "971501110001").putExtra("office", "97143001002")
				.putExtra("residence", "97143001001").putExtra("geoCordinates", "25.2631|55.2972")
				.putExtra("photoOfPerson", "http://www.community.example/photos/member.png")
				.putExtra("maleOrFemale", "Male");
		WhitePageViewNumbers numbers = launch(WhitePageViewNumbers.class, intent);
		assertEquals("Burhanuddin Shabbir Saifee", text(numbers, R.id.textView_header));
		// Each number is shown with a leading plus added to the stored digits.
		assertEquals("+971501110001", text(numbers, R.id.textview_white_pageview_number_mobile_number));
		assertEquals("+97143001002", text(numbers, R.id.textview_white_pageview_number_office_number));
		ImageView photo = numbers.findViewById(R.id.imageView_to_show_person);
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
		numbers.findViewById(R.id.button_show_user_location_btn_in_white_pages).performClick();
		Intent map = next(numbers, ShowUserLocationAndRouteClass.class).getIntent();
		assertEquals(25.2631, map.getDoubleExtra("latitudePosition", 0), 1e-9);

		// The same intent is reused, with only geoCordinates and maleOrFemale replaced; a value
		// without "|" has no longitude, so locating gives "Not Available".
		WhitePageViewNumbers noPlace = launch(WhitePageViewNumbers.class, intent
				.putExtra("geoCordinates", "25.2631").putExtra("maleOrFemale", "Female"));
		noPlace.findViewById(R.id.button_show_user_location_btn_in_white_pages).performClick();
		assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
	}
}
