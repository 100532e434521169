/*
 * Opens each screen of Home's slider from a logged-in Home and checks what it shows and what it
 * sends. The screens are the call-us numbers, the contact form, namaaz timings, doctors, profiles
 * and the QR scanner. slide opens the slider and clicks a row by its 0-based position, so
 * positions 1 to 6 reach these screens in menu order. Several tests edit CommunityPortal.data()
 * during the test to make a request fail or to change an answer. PortalTest restarts the portal
 * before each test, so these edits stay within their own test.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.CommunityPortal;

/** The screens that Home's slider opens. */
@RunWith(RobolectricTestRunner.class)
public class SliderScreensTest extends PortalTest {

	static void slide(HomeClass home, int position) {
		// The slider is opened before a row is picked; position 7 is Logout, as the logout test
		// shows.
		home.findViewById(R.id.sliding_button_home).performClick();
		row(home.findViewById(R.id.listView_in_slider), position).performClick();
	}

	static String link(TextView view) {
		// Takes the first URLSpan's URL, so the text must be Spanned and hold at least one link,
		// or this throws.
		return ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].getURL();
	}

	@Test
	public void callUsListsTheChosenMasjidsOffices() {
		// Dubai's numbers are read as phone numbers where the phone is set to the UAE.
		Locale.setDefault(new Locale("en", "AE"));
		HomeClass home = login(HOF, HOF_PASSWORD);
		slide(home, 1);
		CallusActivity callUs = next(home, CallusActivity.class);
		((Spinner) callUs.findViewById(R.id.spinner_select_masjid_call_us)).setSelection(2);
		// Idling the main looper runs the spinner's selection callback, which refills the list
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = callUs.findViewById(R.id.listView_to_show_office_numbers_call_us);
		// The masjid at spinner position 2 lists 13 offices.
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("Aamil Saheb", rowText(row(list, 0), R.id.textView_text_category_name_of_call_us));
		// The first office's number is linked as a tel: URL of its digits.
		assertEquals("tel:045550101", link(row(list, 0).findViewById(R.id.textView_text_number_name_of_call_us)));
	}

	@Test
	public void contactUsNeedsValuesThenPostsAndShowsTheAnswer() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		slide(home, 2);
		ContactUsLayout contact = next(home, ContactUsLayout.class);
		contact.findViewById(R.id.submit_contact_us_details).performClick();
		// Submitting with empty fields only gives "Enter values"; no confirmation is asked.
		waitForToast("Enter values");
		((EditText) contact.findViewById(R.id.editText_contact_no_contact_us)).setText("971501110001");
		((EditText) contact.findViewById(R.id.editText_message_contact_us)).setText("Please call me back");
		((Spinner) contact.findViewById(R.id.spinner_select_subject_contact_us)).setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		// Without the "messages" array the post fails, so the first submit must end in "Try again
		// later"; the array is put back before the retry.
		JSONArray messages = (JSONArray) CommunityPortal.data().remove("messages");
		contact.findViewById(R.id.submit_contact_us_details).performClick();
		confirm();
		waitForToast("Try again later");
		// After the failure the progress bar is hidden and the button is clickable again, so the
		// user can retry.
		assertEquals(View.INVISIBLE, contact.findViewById(R.id.progressBar_white_page_class).getVisibility());
		assertTrue(contact.findViewById(R.id.submit_contact_us_details).isClickable());
		CommunityPortal.data().put("messages", messages);
		contact.findViewById(R.id.submit_contact_us_details).performClick();
		confirm();
		waitForToast("Thank you, your message has been received");
		// The posted message is the first in the array. Spinner position 4 is sent as subject
		// "Feedback" and the logged-in id as itsid.
		JSONObject message = CommunityPortal.data().getJSONArray("messages").getJSONObject(0);
		assertEquals("Please call me back", message.getString("message"));
		assertEquals("Feedback", message.getString("subject"));
		assertEquals(HOF, message.getString("itsid"));
	}

	@Test
	public void namaazTimesShowTheFeedAndTheMasjids() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		slide(home, 3);
		NamaazTiming namaaz = waitForNext(home, NamaazTiming.class);
		assertEquals("Saifee Masjid", text(namaaz, R.id.textView_masjid_name_first));
		// The spacing inside each time text is part of what is asserted.
		assertEquals("Fajr:   05:45", text(namaaz, R.id.textView_fajr_namaaz_time_second));
		assertEquals("Zohr: 12:30", text(namaaz, R.id.textView_zohr_namaaz_time_first));
		String names = text(namaaz, R.id.textView_namaaz);
		assertTrue(names.startsWith("Fajr"));
		assertTrue(names.contains("Isha"));
		// The feed's names begin with Fajr and include Isha but leave out Imsaak.
		assertFalse(names.contains("Imsaak"));
		assertTrue(text(namaaz, R.id.textView_namaaz_time).startsWith(" 05: 28"));
		// split with limit -1 keeps trailing empty strings, so the name and time columns must have
		// the same line count, trailing blanks included, to stay aligned.
		assertEquals(names.split("\n", -1).length, text(namaaz, R.id.textView_namaaz_time).split("\n", -1).length);

		// Opened again from the same Home, it shows the portal's timings of now.
		CommunityPortal.data().getJSONArray("masjids").getJSONObject(0).put("masjid", "Hakimi Masjid");
		// Pressing btn_delete_announcement on the same Home fetches again and opens a new
		// NamaazTiming.
		home.findViewById(R.id.btn_delete_announcement).performClick();
		NamaazTiming again = waitForNext(home, NamaazTiming.class);
		assertEquals("Hakimi Masjid", text(again, R.id.textView_masjid_name_first));
		// Both masjid names reach the screen through the masjidNameNamaazTimingArrayList extra.
		assertEquals(2, again.getIntent().getStringArrayListExtra("masjidNameNamaazTimingArrayList").size());

		CommunityPortal.data().put("masjids", new JSONArray());
		// With an empty masjids array the fetch brings no timings, and Home answers with the
		// connection toast.
		home.findViewById(R.id.btn_delete_announcement).performClick();
		waitForToast("Check internet connection");
	}

	@Test
	public void doctorsAreFilteredBySpeciality() {
		HomeClass home = login(HOF, HOF_PASSWORD);
		slide(home, 4);
		MumineenDoctorsActivity doctors = waitForNext(home, MumineenDoctorsActivity.class);
		Spinner speciality = doctors.findViewById(R.id.spinner_select_masjid_call_us);
		// The speciality spinner holds three entries, with Cardiologist at position 1.
		assertEquals(3, speciality.getAdapter().getCount());
		assertEquals("Cardiologist", speciality.getAdapter().getItem(1));
		speciality.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = doctors.findViewById(R.id.listView_to_show_office_numbers_call_us);
		assertEquals(2, list.getAdapter().getCount());
		// The doctor's name keeps its trailing space as stored.
		assertEquals("Dr. Murtaza Rangwala ", rowText(row(list, 1), R.id.textView_text_category_name_of_call_us));
		assertEquals("tel:+971504440003", link(row(list, 1).findViewById(R.id.textView_text_number_name_of_call_us)));
	}

	static MyProfileDetailsClass profile(HomeClass home, int member) {
		// Position 5 opens the member list; row 0 is the head of family, and the helper returns
		// the details screen that opens.
		slide(home, 5);
		MyProfileEditHome members = next(home, MyProfileEditHome.class);
		row(members.findViewById(R.id.listView_announcement_list_in_annoucement_list), member).performClick();
		return waitForNext(members, MyProfileDetailsClass.class);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void hofEditsAProfileAndEachFieldRuleRefusesABadValue() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		slide(home, 5);
		MyProfileEditHome members = next(home, MyProfileEditHome.class);
		ListView list = members.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		TextView hof = row(list, 0).findViewById(R.id.custom_text_for_my_profile);
		assertEquals("Burhanuddin Shabbir Saifee", hof.getText().toString());
		// The head's row uses its own colour. Passing row 0 as the convertView for position 1
		// checks that a recycled row resets both its text and its colour.
		assertEquals(Color.parseColor("#FF7F3300"), hof.getCurrentTextColor());
		// A row recycled for another member shows that member.
		TextView recycled = list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.custom_text_for_my_profile);
		assertEquals("Fatema Burhanuddin Saifee", recycled.getText().toString());
		assertEquals(Color.parseColor("#2c3e50"), recycled.getCurrentTextColor());
		row(list, 1).performClick();
		MyProfileDetailsClass details = waitForNext(members, MyProfileDetailsClass.class);
		assertEquals("Fatema Burhanuddin Saifee", text(details, R.id.textView_header));
		assertEquals("971501110002", text(details, R.id.editText_primary_mobile_my_profile_details));
		// The head of family gets the submit button even on another member's details.
		assertEquals(View.VISIBLE, details.findViewById(R.id.button_submit_my_profile_details).getVisibility());

		MyProfileDetailsClass own = profile(home, 0);
		assertEquals("97143001001", text(own, R.id.editText_residence_my_profile_details));
		// Each field in turn holds a bad value while the others are good.
		Object[][] rules = {
				{R.id.editText_primary_mobile_my_profile_details, "0501110001", "Invalid mobile no", "971509990001"},
				{R.id.editText_email_my_profile_details, "not-an-email", "Invalid email", "burhan@new.example"},
				{R.id.editText_residence_my_profile_details, "9714300100", "Invalid residence no", "97143009999"},
				{R.id.editText_secondary_mobile_my_profile_details, "123", "Secondary mobile No is invalid", ""},
				{R.id.editText_office_telephone_my_profile_details, "971430010021", "Office No is invalid", "97143008888"}};
		// Each rule is a field id, a bad value, the expected toast and a good value, for example
		// residence "9714300100" (10 digits) refused and "97143009999" (11) kept. Putting the good
		// value back after each rule leaves every field valid for the final submit.
		for (Object[] rule : rules) {
			type(own, (Integer) rule[0], (String) rule[1]);
			own.findViewById(R.id.button_submit_my_profile_details).performClick();
			// The toast is read without waiting, so each check must run synchronously on the
			// click, before any request.
			assertEquals(rule[2], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			// The secondary mobile's good value is empty, so an empty secondary number passes.
			type(own, (Integer) rule[0], (String) rule[3]);
		}
		own.findViewById(R.id.button_submit_my_profile_details).performClick();
		waitForToast("Your details have been updated");
		// The first family in the portal data holds the update: residence on the family, mobile on
		// its member 0.
		JSONObject family = CommunityPortal.data().getJSONArray("families").getJSONObject(0);
		assertEquals("97143009999", family.getString("residence"));
		assertEquals("971509990001", family.getJSONArray("members").getJSONObject(0).getString("mobile"));
	}

	@Test
	public void aDependantOnlyReadsTheHofsProfile() {
		HomeClass home = login(DEPENDANT, "fatema220");
		MyProfileDetailsClass hof = profile(home, 0);
		// A dependant gets no submit button on the head's profile, and the email field has no key
		// listener, so it cannot be typed into.
		assertEquals(View.INVISIBLE, hof.findViewById(R.id.button_submit_my_profile_details).getVisibility());
		assertEquals(null, ((EditText) hof.findViewById(R.id.editText_email_my_profile_details)).getKeyListener());

		MyProfileDetailsClass own = profile(home, 1);
		// On the dependant's own profile the residence field is hidden, yet the email can be
		// changed and submitted.
		assertEquals(View.INVISIBLE, own.findViewById(R.id.editText_residence_my_profile_details).getVisibility());
		type(own, R.id.editText_email_my_profile_details, "fatema@new.example");
		own.findViewById(R.id.button_submit_my_profile_details).performClick();
		waitForToast("Your details have been updated");
	}

	@Test
	public void qrCodeScreenShowsTheCodeTheScannerRead() throws Exception {
		// The test encodes "ITS 30401001" as a 200x200 QR code with ZXing, draws it to a temporary
		// PNG and names that file in the zbar.scan.image property for the scanner launched below.
		BitMatrix matrix = new QRCodeWriter().encode("ITS 30401001", BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				// Set modules are drawn black, all others white.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		File picture = File.createTempFile("qrcode", ".png");
		ImageIO.write(image, "png", picture);
		System.setProperty("zbar.scan.image", picture.getPath());
		try {
			HomeClass home = login(HOF, HOF_PASSWORD);
			slide(home, 6);
			QRAndBarCodeScanner qr = next(home, QRAndBarCodeScanner.class);
			// QRAndBarCodeScanner starts the scanner for a result. The test launches that scanner
			// with the same intent and passes its result code and intent back through
			// receiveResult.
			Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
			com.dm.zbar.android.scanner.ZBarScannerActivity scanner = launch(
					com.dm.zbar.android.scanner.ZBarScannerActivity.class, scan);
			shadowOf(qr).receiveResult(scan, shadowOf(scanner).getResultCode(),
					shadowOf(scanner).getResultIntent());
			assertEquals("ITS 30401001", text(qr, R.id.textView_scan_result));

			// With the property emptied, the second scan hands back a null result intent, and the
			// screen must finish.
			System.setProperty("zbar.scan.image", "");
			QRAndBarCodeScanner cancelled = launch(QRAndBarCodeScanner.class, new Intent());
			Intent again = shadowOf(cancelled).getNextStartedActivityForResult().intent;
			com.dm.zbar.android.scanner.ZBarScannerActivity none = launch(
					com.dm.zbar.android.scanner.ZBarScannerActivity.class, again);
			shadowOf(cancelled).receiveResult(again, shadowOf(none).getResultCode(), null);
			assertTrue(cancelled.isFinishing());
		} finally {
			// The property is cleared even when an assertion fails, so later tests never see it.
			System.clearProperty("zbar.scan.image");
		}
	}
}
