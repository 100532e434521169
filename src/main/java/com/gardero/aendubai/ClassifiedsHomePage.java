/*
 * Home screen for classifieds with a left sliding menu, buttons that open the user's ads or the
 * posting screen, and a search button that fetches all ads from a web endpoint. onCreate must
 * create the lists before initialiseUI fills the slider entries, and it reads the hof_id extra
 * that every outgoing screen except logout receives. The search runs in SearchAdsByCategoryAsync.
 * It clears eight parallel lists, fills them from the JSON response in the background, then passes
 * them all to the results screen, or shows a toast when no ad was parsed.
 */
package com.gardero.aendubai;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifiedsHomePage extends SlidingActivity implements
		OnClickListener {

	/**
	 * Progress indicator shown only while a search runs.
	 */
	private ProgressBar bar;
	private ArrayList<String> listViewSliderArray;
	Button searchAddByCategoryButton, myAddsButton, postAddsButton,
			slidingButton;
	TextView headerTextView;
	ListView sliderElementsListView;
	ArrayAdapter<String> sliderArrayAdapter;
	SlidingMenu menu;
	String jsonResponseString;
	JSONParser jsonParser = new JSONParser();
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;

	String hofId;
	/**
	 * Eight parallel lists describing the fetched ads. Index i in each list belongs to the same
	 * ad, and each list is handed on as an Intent extra under its field name.
	 */
	ArrayList<String> dateArrayList;
	ArrayList<String> referenceNoArrayList;
	ArrayList<String> categoryNameArrayList;
	ArrayList<String> headerArrayList;
	ArrayList<String> descriptionArrayList;
	ArrayList<String> nameOfPersonPostedArrayList;
	ArrayList<String> contactNoArrayList;
	ArrayList<String> emailOfPersonPostedArrayList;
	Intent getHofIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classifieds_home);
		// Must run before initialiseUI, which adds the slider entries to listViewSliderArray.
		initialiseArray();
		// Configures the left menu to open on a swipe anywhere on the screen, with a 0.35 fade.
		slidingScreen();
		initialiseUI();
		getHofIntent = getIntent();
		// hofId is kept only to forward to later screens as hof_id.
		hofId = getHofIntent.getStringExtra("hof_id");
	}

	private void initialiseUI() {

		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);
		myAddsButton = (Button) findViewById(R.id.btn_classifieds_my_adds_home);
		postAddsButton = (Button) findViewById(R.id.btn_classifieds_post_add_home);
		searchAddByCategoryButton = (Button) findViewById(R.id.btn_classifieds_by_category_add_home);
		myAddsButton.setOnClickListener(this);
		postAddsButton.setOnClickListener(this);
		searchAddByCategoryButton.setOnClickListener(this);
		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);

		// The adapter holds listViewSliderArray itself, so the Home and Logout entries added below
		// still show. Their order sets the positions that the slider row handler checks.
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Classifieds");
		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");

		sliderElementsListView.setAdapter(sliderArrayAdapter);

		bar = (ProgressBar) findViewById(R.id.progressBar_classifieds_class);

	}

	private void slidingScreen() {
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setSlidingActionBarEnabled(true);
	}

	private void initialiseArray() {

		listViewSliderArray = new ArrayList<String>();

		// all arraylist used in this activity below
		dateArrayList = new ArrayList<String>();
		referenceNoArrayList = new ArrayList<String>();
		categoryNameArrayList = new ArrayList<String>();
		headerArrayList = new ArrayList<String>();
		descriptionArrayList = new ArrayList<String>();
		nameOfPersonPostedArrayList = new ArrayList<String>();
		contactNoArrayList = new ArrayList<String>();
		emailOfPersonPostedArrayList = new ArrayList<String>();
	}

	@Override
	public void onClick(View view) {
		Intent clickIntent;
		switch (view.getId()) {

		case R.id.btn_classifieds_my_adds_home:
			clickIntent = new Intent(ClassifiedsHomePage.this,
					MyAdClassifieds.class);
			clickIntent.putExtra("hof_id", hofId);
			startActivity(clickIntent);
			break;
		case R.id.btn_classifieds_post_add_home:
			clickIntent = new Intent(ClassifiedsHomePage.this,
					PostAnAddClassifiedsHome.class);
			clickIntent.putExtra("hof_id", hofId);
			startActivity(clickIntent);
			break;
		case R.id.btn_classifieds_by_category_add_home:
			// Connectivity is checked up front. A request that fails anyway still ends in the
			// empty-result toast.
			connectionDetector = new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			Log.d("hof id", hofId);
			
			
			if(isInternetPresent)
			new SearchAdsByCategoryAsync().execute();
			else Toast.makeText(ClassifiedsHomePage.this, "No internet connection", Toast.LENGTH_SHORT)
						.show();
			break;
		case R.id.sliding_button_home:
			getSlidingMenu().toggle();
			break;

		 default:
		 break;
		}

	}

	/**
	 * Runs the ad search off the UI thread. onPreExecute resets state on the UI thread,
	 * doInBackground fetches and parses, and onPostExecute re-enables the buttons and routes the
	 * result.
	 */
	class SearchAdsByCategoryAsync extends AsyncTask<String, String, String> {

		String successData;
		String errorMessage = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);// progressbarshowinguntil other
											// view and data get loaded
			bar.bringToFront();
			bar.requestFocus();
			// The posting and search buttons stay disabled until onPostExecute, so a second search
			// cannot start while this one is filling the lists.
			postAddsButton.setClickable(false);
			searchAddByCategoryButton.setClickable(false);

			// drop results of an earlier search so ads are not listed twice
			dateArrayList.clear();
			referenceNoArrayList.clear();
			categoryNameArrayList.clear();
			headerArrayList.clear();
			descriptionArrayList.clear();
			nameOfPersonPostedArrayList.clear();
			contactNoArrayList.clear();
			emailOfPersonPostedArrayList.clear();

		}

		@Override
		protected String doInBackground(String... params) {

			// A failed request is logged and leaves no response, so no ad is parsed below.
			// Any parse error is caught, keeping whatever ads were added before it.
			try {
				jsonResponseString = jsonParser
						.makeHttpRequestForAnnouncement(
								"https://www.community.example/mobileapp/viewads.php?faction=viewa",
								"POST");
			} catch (Exception e) {
				e.printStackTrace();
				jsonResponseString = null;
			}

			try {
				Log.d("Response", "= " + jsonResponseString);
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				// Ads are read from the msgTO array. Each entry must have all eight fields.
				JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject infoJsonObject = jsonArray.getJSONObject(i);
					String date = infoJsonObject.getString("dop");
					String referenceNo = infoJsonObject.getString("ref");
					String categoryName = infoJsonObject.getString("catname");
					String headerString = infoJsonObject.getString("cheader");
					String contentDescription = infoJsonObject
							.getString("cdesc");
					String postBy = infoJsonObject.getString("cpostby");
					String contactNo = infoJsonObject.getString("ccont");
					String email = infoJsonObject.getString("cemail");

					// All eight fields are read before any list is added to. For example, a
					// missing field in entry 3 throws before entry 3 touches a list, so the lists
					// stay equal in length, holding entries 0 to 2.
					dateArrayList.add(date);
					referenceNoArrayList.add(referenceNo);
					categoryNameArrayList.add(categoryName);
					headerArrayList.add(headerString);
					descriptionArrayList.add(contentDescription);
					nameOfPersonPostedArrayList.add(postBy);
					contactNoArrayList.add(contactNo);
					emailOfPersonPostedArrayList.add(email);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result string is not used. onPostExecute works from the filled lists.
			return null;
		}

		@Override
		protected void onPostExecute(final String file_url) {

			bar.setVisibility(View.INVISIBLE);
			postAddsButton.setClickable(true);
			searchAddByCategoryButton.setClickable(true);
			Intent searchAdByCategoryIntent;
			// An empty reference list stands for no ads. This covers a failed request, a parse
			// error on the first entry and an empty msgTO array.
			if (referenceNoArrayList.isEmpty()) {
				Toast.makeText(ClassifiedsHomePage.this,
						"Check again!! or check internet connection",
						Toast.LENGTH_SHORT).show();

			}
			else {// to send values to new view(listviewing activitiy)
				// Each extra's key matches the name of the list field it carries.
				searchAdByCategoryIntent  = new Intent(ClassifiedsHomePage.this,
						SearchAdByCategoryClassifieds.class);
				searchAdByCategoryIntent.putExtra("hof_id", hofId);
				searchAdByCategoryIntent.putStringArrayListExtra("dateArrayList",
						dateArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("referenceNoArrayList",
						referenceNoArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("categoryNameArrayList",
						categoryNameArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("headerArrayList",
						headerArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("descriptionArrayList",
						descriptionArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("nameOfPersonPostedArrayList",
						nameOfPersonPostedArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("contactNoArrayList",
						contactNoArrayList);
				searchAdByCategoryIntent.putStringArrayListExtra("emailOfPersonPostedArrayList",
						emailOfPersonPostedArrayList);
						startActivity(searchAdByCategoryIntent);
			}

		}

	}

	/**
	 * Slider rows whose click handler acts on the row's position. Position 0 returns home with
	 * hof_id, and position 1 opens logout.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

		TextView sliderTextView;

		public StableArrayAdapterForSlider() {

			super(ClassifiedsHomePage.this, R.layout.custom_list_for_slider_menu,
					listViewSliderArray);

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_slider_menu,
						parent, false);
			}
				sliderTextView = (TextView) itemview
						.findViewById(R.id.custom_slider_menu_textview);
				sliderTextView.setText(listViewSliderArray.get(position));

			itemview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (position == 0) {
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(
								ClassifiedsHomePage.this, HomeClass.class);
						sliderAnnouncementIntent.putExtra("hof_id", hofId);
						Log.d("hof id in white page result", hofId);
						// finish() is called before startActivity, so this classifieds screen is
						// closed rather than left under the new one; the logout branch does the
						// same.
						ClassifiedsHomePage.this.finish();
						startActivity(sliderAnnouncementIntent);
					} else if (position == 1) {
						Intent sliderLogoutIntent = new Intent(
								ClassifiedsHomePage.this, LogoutActivity.class);

						ClassifiedsHomePage.this.finish();
						startActivity(sliderLogoutIntent);
					}

				}
			});
			return itemview;
		}

	}

}
