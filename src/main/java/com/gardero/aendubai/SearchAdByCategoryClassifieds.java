/*
 * Shows a fixed list of twelve classified categories. Each row is labelled with the number of ads,
 * from the launching Intent, whose category text matches that row. Ads arrive as parallel string
 * lists in Intent extras, where one index is one ad across every list. Tapping a row filters those
 * lists down to that category and sends them to MyAdClassifieds. A left sliding menu offers Home
 * and Logout. initialiseArray must run before initialiseUI, because both adapters bind the lists
 * it creates.
 */
package com.gardero.aendubai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

/**
 * Holds the ad data and both adapters as activity fields, so the row adapters read the ad lists
 * live at bind and click time.
 */
public class SearchAdByCategoryClassifieds extends SlidingActivity implements OnClickListener {

	Button slidingButton;
	private ProgressBar bar;
	ListView searchAdByCategoryListView;
	ArrayAdapter<String> adapterForSearchAdByCategory;
	TextView postAd, headerTextView;

	Intent getHofIntent;
	/**
	 * categoryNameArrayListInActivity holds the row labels; the other lists hold the ads and stay
	 * index-aligned with categoryNameArrayList.
	 */
	ArrayList<String> categoryNameArrayListInActivity,
			dateArrayList, referenceNoArrayList, categoryNameArrayList,
			headerArrayList, descriptionArrayList, contactNoArrayList,
			nameOfPersonPostedArrayList, emailOfPersonPostedArrayList;
	String hofId;

	JSONParser jsonParser = new JSONParser();
	String jsonResponseString;

	// ListView for elements on Slider
	private ArrayList<String> listViewSliderArray;
	ListView sliderElementsListView;
	ArrayAdapter<String> sliderArrayAdapter;

	// Sliding Menu-
	SlidingMenu menu;
	ImageView arrowIconImageView;

	// Internet Detection Variable
	boolean isInternetPresent;
	ConnectionDetector connectionDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_list);

		// Runs first so the slider and category lists exist before initialiseUI builds adapters on
		// them; the ad lists it makes are then replaced by getDataFromIntent.
		initialiseArray();
		// setting the sliding menu
		slidingScreen();

		getDataFromIntent();
		initialiseUI();

		// -------------to check Internet availability----------------
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isInternetPresent = connectionDetector.isConnectingToInternet();

		// hof_id is expected in the launching Intent, since it is logged here and forwarded by
		// every navigation from this screen.
		Log.d("hof id", hofId);

	}

	@Override
	protected void onRestart() {
		// initialiseArray gives the slider a fresh list, so initialiseUI adds Home and Logout
		// once; reusing the old list would leave four slider entries.
		initialiseArray();
		getDataFromIntent();
		initialiseUI();		
		Log.d("method", "onRestart");
		// getIntent still returns the Intent that started the activity, so the same ads are read
		// back and the adapters are rebuilt over them.
		super.onRestart();
	}

	/**
	 * Copies every ad list out of the Intent. A missing extra gives null in place of the empty
	 * list made by initialiseArray, so the launching screen must supply all eight lists,
	 * index-aligned.
	 */
	private void getDataFromIntent() {
		getHofIntent = getIntent();
		hofId = getHofIntent.getStringExtra("hof_id");
		dateArrayList = getIntent().getStringArrayListExtra(
				"dateArrayList");
		referenceNoArrayList = getIntent().getStringArrayListExtra(
				"referenceNoArrayList");
		categoryNameArrayList = getIntent()
				.getStringArrayListExtra("categoryNameArrayList");
		headerArrayList = getIntent().getStringArrayListExtra(
				"headerArrayList");
		descriptionArrayList = getIntent().getStringArrayListExtra(
				"descriptionArrayList");
		contactNoArrayList = getIntent().getStringArrayListExtra(
				"contactNoArrayList");
		nameOfPersonPostedArrayList = getIntent()
				.getStringArrayListExtra("nameOfPersonPostedArrayList");
		emailOfPersonPostedArrayList = getIntent()
				.getStringArrayListExtra("emailOfPersonPostedArrayList");

		// Needs dateArrayList to be present, since toString is called on it.
		Log.d("dateArraylist in search", dateArrayList.toString());
	}

	private void initialiseUI() {

		// setting the view for postad

		postAd = (TextView) findViewById(R.id.button_postad);
		postAd.setVisibility(View.VISIBLE);
		// Opens the post-an-ad screen and carries hof_id forward; this screen stays on the back
		// stack.
		postAd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent postAdIntent = new Intent(
						SearchAdByCategoryClassifieds.this,
						PostAnAddClassifiedsHome.class);
				postAdIntent.putExtra("hof_id", hofId);
				startActivity(postAdIntent);
			}
		});

		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);

		bar = (ProgressBar) findViewById(R.id.progressBar_announcement_class);
		searchAdByCategoryListView = (ListView) findViewById(R.id.listView_announcement_list_in_annoucement_list);
		// One row per entry of categoryNameArrayListInActivity, not per ad.
		adapterForSearchAdByCategory = new StableArrayAdapter();
		searchAdByCategoryListView.setAdapter(adapterForSearchAdByCategory);

		// set slider lists
		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		sliderArrayAdapter = new StableArrayAdapterForSlider();

		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Classifieds");

		// Labels go into the list the slider adapter already references, so they appear once the
		// adapter is set. Their order matters, because the slider click handler maps position 0 to
		// Home and 1 to Logout.
		listViewSliderArray.add("Home");		
		listViewSliderArray.add("Logout");

		sliderElementsListView.setAdapter(sliderArrayAdapter);
	}

	private void slidingScreen() {
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setSlidingActionBarEnabled(true);
	}

	/**
	 * Builds empty ad lists and the twelve row labels. Label order is row order, and each label is
	 * matched by substring against every ad's category.
	 */
	private void initialiseArray() {
		listViewSliderArray = new ArrayList<String>();
		// create a string array categoryNameArrayListInActivity

		dateArrayList = new ArrayList<String>();
		referenceNoArrayList = new ArrayList<String>();
		categoryNameArrayList = new ArrayList<String>();
		headerArrayList = new ArrayList<String>();
		descriptionArrayList = new ArrayList<String>();
		contactNoArrayList = new ArrayList<String>();
		nameOfPersonPostedArrayList = new ArrayList<String>();
		emailOfPersonPostedArrayList = new ArrayList<String>();
		categoryNameArrayListInActivity = new ArrayList<String>();

		// Example: an ad whose category is "Sale" would be counted under both "Cars for Sale" and
		// "Items for Sale", because rows match with contains rather than equals.
		categoryNameArrayListInActivity.add("Accommodation Available");
		categoryNameArrayListInActivity.add("Accommodation Wanted");
		categoryNameArrayListInActivity.add("Announcements");
		categoryNameArrayListInActivity.add("Business/Commercial");
		categoryNameArrayListInActivity.add("Cars for Sale");
		categoryNameArrayListInActivity.add("Education");
		categoryNameArrayListInActivity.add("Give Aways");
		categoryNameArrayListInActivity.add("Items for Sale");
		categoryNameArrayListInActivity.add("Items Wanted");
		categoryNameArrayListInActivity.add("Services");
		categoryNameArrayListInActivity.add("Situation Vacant");
		categoryNameArrayListInActivity.add("Situation Wanted");
	}

	@Override
	public void onClick(View v) {
		// Only the sliding button registers this listener; toggle opens the menu if closed and
		// closes it if open.
		switch (v.getId()) {
		case R.id.sliding_button_home:

			getSlidingMenu().toggle();
			break;

		default:
			break;
		}
	}

	// code there for making sliding menu activated

	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

		/**
		 * The label is set on every bind, so a recycled row shows its own position's label.
		 */
		TextView sliderTextView;

		/**
		 * Backed by listViewSliderArray, so the slider has one row per label added in
		 * initialiseUI.
		 */
		public StableArrayAdapterForSlider() {
			super(SearchAdByCategoryClassifieds.this,
					R.layout.custom_list_for_slider_menu,
					listViewSliderArray);

		}

		/**
		 * Reuses convertView when given and rebinds both label and click listener, so a recycled
		 * row shows and acts for its current position.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.custom_list_for_slider_menu, parent, false);
			}

				sliderTextView = (TextView) itemview
						.findViewById(R.id.custom_slider_menu_textview);
				sliderTextView
						.setText(listViewSliderArray.get(position));

			itemview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (position == 0) {
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(
								SearchAdByCategoryClassifieds.this,
								HomeClass.class);
						sliderAnnouncementIntent.putExtra("hof_id", hofId);
						Log.d("hof id in white page result", hofId);
						// finish comes first, so this screen leaves the back stack. Home receives
						// hof_id, while Logout is started with no extras.
						finish();
						startActivity(sliderAnnouncementIntent);
					} else if (position == 1) {
						Intent sliderLogoutIntent = new Intent(
								SearchAdByCategoryClassifieds.this,
								LogoutActivity.class);
						finish();
						startActivity(sliderLogoutIntent);
					}

				}
			});

			return itemview;
		}

	}

	/**
	 * Draws one row per category label, each showing a live count, and builds the filtered ad
	 * lists to send when a row is tapped.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		/**
		 * These lists are fields of the adapter, so every row shares them. The click handler makes
		 * them anew and fills them with the tapped category's ads.
		 */
		ArrayList<String> dateArrayListToNextActivity,
				referenceNoArrayListToNextActivity,
				categoryNameArrayListToNextActivity, headerArrayListToNextActivity,
				descriptionArrayListToNextActivity, contactNoArrayListToNextActivity,
				nameOfPersonPostedArrayListToNextActivity, emailOfPersonPostedArrayListToNextActivity;

		/**
		 * Backed by categoryNameArrayListInActivity, so the list always shows the twelve labels
		 * regardless of how many ads arrived.
		 */
		public StableArrayAdapter() {
			super(SearchAdByCategoryClassifieds.this,
					R.layout.custom_list_ads_home,
					categoryNameArrayListInActivity);

		}

		/**
		 * Replaces all eight outgoing lists with empty ones, so ads from an earlier tap are never
		 * carried into a later one.
		 */
		private void newListsForNextActivity() {
			dateArrayListToNextActivity = new ArrayList<String>();
			referenceNoArrayListToNextActivity = new ArrayList<String>();
			categoryNameArrayListToNextActivity = new ArrayList<String>();
			headerArrayListToNextActivity = new ArrayList<String>();
			descriptionArrayListToNextActivity = new ArrayList<String>();
			contactNoArrayListToNextActivity = new ArrayList<String>();
			nameOfPersonPostedArrayListToNextActivity = new ArrayList<String>();
			emailOfPersonPostedArrayListToNextActivity = new ArrayList<String>();
		}

		/**
		 * Recounts matching ads on every bind by scanning every ad, so the cost per row grows with
		 * the number of ads.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.custom_list_ads_home, parent, false);
				
				// Lists made here only cover a freshly inflated row; the click handler makes its
				// own before filling them.
				newListsForNextActivity();
			}

			// Example: with ad categories ["Cars for Sale", "Education", "Cars for Sale"], the row
			// at position 4 ("Cars for Sale") counts 2 and shows "Cars for Sale (2)"; a row with
			// no matches shows "(0)".
			int lengthOfClassifieds = 0;

			for (int i = 0; i < categoryNameArrayList.size(); i++) {
				if (categoryNameArrayListInActivity.get(position).contains(
						categoryNameArrayList.get(i))) {
					lengthOfClassifieds++;					
					
					Log.d("size checking", "= "+ headerArrayListToNextActivity.size());

				}
			}

			TextView titleTextView = (TextView) itemview
					.findViewById(R.id.custom_slider_menu_textview);
			// Stored in an activity field, so it ends up pointing at whichever row was bound last.
			arrowIconImageView = (ImageView) itemview
					.findViewById(R.id.imageView_to_show_arrow_custom_list);
			arrowIconImageView.setVisibility(View.VISIBLE);

			titleTextView.setText(categoryNameArrayListInActivity
					.get(position) + " (" + lengthOfClassifieds + ")");

			// The listener captures position, so a tap filters by this row's label even if the
			// view is later recycled for another row.
			itemview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent listViewItemClickIntent = new Intent(
							SearchAdByCategoryClassifieds.this,
							MyAdClassifieds.class);
					listViewItemClickIntent.putExtra("hof_id", hofId);
					Log.d("hofid", hofId);
					// Uses the same filter as the count, so the next screen gets exactly the ads
					// the row's number counts, in new lists on each tap. Every parallel list must be
					// at least as long as categoryNameArrayList, or get(i) throws.
					newListsForNextActivity();
					for (int i = 0; i < categoryNameArrayList.size(); i++) {
						if (categoryNameArrayListInActivity.get(position)
								.contains(categoryNameArrayList.get(i))) {
							
							dateArrayListToNextActivity.add(dateArrayList.get(i));
							referenceNoArrayListToNextActivity.add(referenceNoArrayList.get(i));
							categoryNameArrayListToNextActivity.add(categoryNameArrayList.get(i));
							headerArrayListToNextActivity.add(headerArrayList.get(i));
							descriptionArrayListToNextActivity.add(descriptionArrayList.get(i));
							nameOfPersonPostedArrayListToNextActivity.add(nameOfPersonPostedArrayList.get(i));
							contactNoArrayListToNextActivity.add(contactNoArrayList.get(i));
							emailOfPersonPostedArrayListToNextActivity.add(emailOfPersonPostedArrayList.get(i));
							Log.d("sending data", "= "+ categoryNameArrayListToNextActivity.toString());
							Log.d("size checking", "= "+ headerArrayListToNextActivity.size());
						}
					}
					
					listViewItemClickIntent.putExtra("hof_id", hofId);
					listViewItemClickIntent.putStringArrayListExtra("dateArrayListToNextActivity",dateArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("referenceNoArrayListToNextActivity", referenceNoArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("categoryNameArrayListToNextActivity", categoryNameArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("headerArrayListToNextActivity", headerArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("descriptionArrayListToNextActivity", descriptionArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("nameOfPersonPostedArrayListToNextActivity", nameOfPersonPostedArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("contactNoArrayListToNextActivity", contactNoArrayListToNextActivity);
					listViewItemClickIntent.putStringArrayListExtra("emailOfPersonPostedArrayListToNextActivity", emailOfPersonPostedArrayListToNextActivity);
				

					// Starts MyAdClassifieds without finishing, so back returns to this category
					// list.
					startActivity(listViewItemClickIntent);
				}
			});

			return itemview;
		}

	}

}
