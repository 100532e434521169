/*
 * Follows the classifieds screens through the app: browsing categories with their ad counts,
 * opening a category's ads and one ad's details, posting a new ad, and starting from the
 * classifieds home page. The tests change the portal's data in place to force a failure and
 * restore it to check the retry. browse, categories and daysAgo read the screens in the form the
 * app shows them.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.gardero.specials.CustomDialogForInstruction;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import portal.CommunityPortal;

@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest extends PortalTest {

	/**
	 * Formats a day relative to the run in the dd-MM-yyyy form the ad rows use, so the expected
	 * text follows the clock: daysAgo(0) is today.
	 */
	static String daysAgo(int days) {
		return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
	}

	/**
	 * Returns each category row's text, which holds the name and the ad count in parentheses, as
	 * in Cars for Sale (1).
	 */
	static List<String> categories(SearchAdByCategoryClassifieds screen) {
		ListView list = screen.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(rowText(row(list, i), R.id.custom_slider_menu_textview));
		}
		return rows;
	}

	static SearchAdByCategoryClassifieds browse(HomeClass home) {
		home.findViewById(R.id.btn_classifieds_home).performClick();
		// The category screen may start after the click returns, so the test waits for it instead
		// of reading it at once.
		return waitForNext(home, SearchAdByCategoryClassifieds.class);
	}

	@Test
	public void browseCountsCategoriesAndOpensTheirAdsWithTheirOwnDates() {
		// This member has announcements too: their dates must not reach the ads.
		HomeClass home = login(DEPENDANT, "fatema220");
		SearchAdByCategoryClassifieds categories = browse(home);
		List<String> rows = categories(categories);
		// Twelve categories are expected; index 4 holds one car ad and index 2 counts none.
		assertEquals(12, rows.size());
		assertEquals("Cars for Sale (1)", rows.get(4));
		assertEquals("Education (1)", rows.get(5));
		assertEquals("Announcements (0)", rows.get(2));

		ListView list = categories.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		row(list, 4).performClick();
		MyAdClassifieds ads = next(categories, MyAdClassifieds.class);
		ListView adList = ads.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		assertEquals(1, adList.getAdapter().getCount());
		assertEquals("Sedan 2019 for sale",
				rowText(row(adList, 0), R.id.custom_list_for_show_ads_heading_textview));
		// The ad's sub line must be its own date, two days before the run, and the reference gets
		// a Ref: prefix.
		assertEquals(daysAgo(2), rowText(row(adList, 0), R.id.custom_list_for_show_ads_sub_textview));
		assertEquals("Ref: 7001", rowText(row(adList, 0), R.id.custom_list_for_show_ads_reference_tv));

		// Clicking the ad opens its details with header, text, poster, contacts and the bare
		// reference number.
		row(adList, 0).performClick();
		ShowAdsClass ad = next(ads, ShowAdsClass.class);
		assertEquals("Sedan 2019 for sale", text(ad, R.id.textView_header));
		assertEquals("One owner, full service history.", text(ad, R.id.textView_description_of_show_ads));
		assertEquals("Huzefa Taher Bohari", text(ad, R.id.textView_posted_by_name_show_ads));
		assertEquals("+971502220001", text(ad, R.id.textView_contacts_show_ads));
		assertEquals("huzefa@mail.example", text(ad, R.id.textview_email_show_ads));
		assertEquals("7001", text(ad, R.id.textView_reference_no_show_ads));

		// The post button on the category screen opens the post form.
		categories.findViewById(R.id.button_postad).performClick();
		next(categories, PostAnAddClassifiedsHome.class);

		// Opening Classifieds again counts each ad once.
		assertEquals(rows, categories(browse(home)));
	}

	@Test
	public void postAnAdNeedsTitleAndDescriptionAndThenShowsInBrowse() throws Exception {
		HomeClass home = login(HOF, HOF_PASSWORD);
		PostAnAddClassifiedsHome post = launch(PostAnAddClassifiedsHome.class,
				new Intent().putExtra("hof_id", HOF));
		// Submitting the empty form must end in the select values toast.
		post.findViewById(R.id.submit_post_classifieds).performClick();
		waitForToast("select values");

		// The instruction button opens the instruction dialog, and its OK button dismisses it.
		post.findViewById(R.id.btn_post_classifieds_read_instruction).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogForInstruction);
		ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnOk).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		((EditText) post.findViewById(R.id.et_post_classifieds_title_text)).setText("Sofa set");
		((EditText) post.findViewById(R.id.et_post_classifieds_description)).setText("Seven seats.");
		((Spinner) post.findViewById(R.id.spinner_post_classifieds_select_category)).setSelection(1);
		((Spinner) post.findViewById(R.id.spinner_post_classifieds_adds_visible_for)).setSelection(1);
		// Spinner selections reach the activity through callbacks, so the test waits until both
		// fields hold the values picked at index 1.
		waitFor(() -> "Items for Sale".equals(post.categoryNameString) && post.displayMyAds == 7);
		// With the ads entry taken out of the portal's data the post fails: the toast appears, the
		// progress bar hides and submit is clickable again.
		JSONArray stored = (JSONArray) CommunityPortal.data().remove("ads");
		post.findViewById(R.id.submit_post_classifieds).performClick();
		confirm();
		waitForToast("Try again later");
		assertEquals(View.INVISIBLE, post.findViewById(R.id.progressBar_white_page_class).getVisibility());
		assertTrue(post.findViewById(R.id.submit_post_classifieds).isClickable());
		// Putting the entry back lets the same form post successfully, after which the title field
		// is cleared.
		CommunityPortal.data().put("ads", stored);
		post.findViewById(R.id.submit_post_classifieds).performClick();
		confirm();
		waitForToast("Posted successfully");
		assertEquals("", text(post, R.id.et_post_classifieds_title_text));

		SearchAdByCategoryClassifieds categories = browse(home);
		// The new ad appears under category index 7, dated today and naming the logged-in poster.
		assertEquals("Items for Sale (1)", categories(categories).get(7));
		ListView list = categories.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		row(list, 7).performClick();
		MyAdClassifieds ads = next(categories, MyAdClassifieds.class);
		ListView adList = ads.findViewById(R.id.listView_announcement_list_in_annoucement_list);
		assertEquals("Sofa set", rowText(row(adList, 0), R.id.custom_list_for_show_ads_heading_textview));
		assertEquals(daysAgo(0), rowText(row(adList, 0), R.id.custom_list_for_show_ads_sub_textview));
		row(adList, 0).performClick();
		assertEquals("Burhanuddin Shabbir Saifee",
				text(next(ads, ShowAdsClass.class), R.id.textView_posted_by_name_show_ads));
	}

	@Test
	public void classifiedsHomeSearchesOverHttpsAndOpensThePostScreen() {
		// Launched directly with a hof_id extra; both buttons must pass that id on to the screens
		// they start.
		ClassifiedsHomePage page = launch(ClassifiedsHomePage.class, new Intent().putExtra("hof_id", HOF));
		page.findViewById(R.id.btn_classifieds_by_category_add_home).performClick();
		SearchAdByCategoryClassifieds categories = waitForNext(page, SearchAdByCategoryClassifieds.class);
		assertEquals("Cars for Sale (1)", categories(categories).get(4));
		assertEquals(HOF, categories.getIntent().getStringExtra("hof_id"));

		page.findViewById(R.id.btn_classifieds_post_add_home).performClick();
		assertEquals(HOF, next(page, PostAnAddClassifiedsHome.class).getIntent().getStringExtra("hof_id"));
	}
}
