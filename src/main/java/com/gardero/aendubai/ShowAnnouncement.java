/*
 * Shows one announcement: its title goes in the header and its HTML content is loaded into a
 * WebView with built-in zoom, fitted to the screen width. A share action sends the content as
 * plain text. The left sliding menu has Home and Logout entries. initialiseArray runs before
 * initialiseUI because initialiseUI fills the list the slider adapter binds.
 */
package com.gardero.aendubai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

public class ShowAnnouncement extends SlidingActivity implements
		OnClickListener {

	// setting global variable
	String titleToShowString, contentToShowString, hofId;
	WebView webView;

	// setting Intent to get info from PreviousActivity
	Intent getAnnouncementIntent;

	// Button for Menu
	Button slidingButton;

	// ListView for elements on Slider
	private ArrayList<String> listViewSliderArray;
	ListView sliderElementsListView;
	ArrayAdapter<String> sliderArrayAdapter;

	// textview
	TextView headerTextView;

	// Sliding Menu-
	SlidingMenu menu;
	
	// for pinch to zoom
			ScaleGestureDetector scaleGestureDetector;
					
		   int mBaseDist;
		   float mBaseRatio;
		   float mRatio = 1.0f;		   
		   static final float STEP = 200;
		   float fontsize = 13;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_announcement);
		initialiseArray();
		slidingScreen();
		initialiseUI();

		// getintent
		getAnnouncementIntent = getIntent();
		// title_tv, content and hof_id are read from the launching Intent; content is treated as
		// HTML both for display and for sharing.
		titleToShowString = getAnnouncementIntent.getStringExtra("title_tv");
		contentToShowString = getAnnouncementIntent.getStringExtra("content");
		hofId = getAnnouncementIntent.getStringExtra("hof_id");

		headerTextView.setText(titleToShowString);

		// initialise WebView class
		webView = (WebView) findViewById(R.id.webView_check);
		
		
		
		// for zoom control
		webView.getSettings().setBuiltInZoomControls(true);
		
		// for fitting webView according to screen
		WebSettings webSettings = webView.getSettings();
		// With a wide viewport and overview mode, the page is laid out at its own viewport width
		// and then zoomed out to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Load the text into webView along with html tag
		
		webView.loadDataWithBaseURL("", contentToShowString, "text/html",
				"UTF-8", "");
	}


	// to show options(to show icon on action bar)
	 
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// The share item is declared in the resource inflated here; returning true makes the
			// menu visible.
			getMenuInflater().inflate(R.layout.menu, menu);
			return true;
		}
		// share the announcement text on click of the share menu button
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch(item.getItemId()){
			case R.id.menu_share_from_announcement:
			Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");       
	        // Html.fromHtml strips the markup, so the shared text is the announcement's visible
	        // text without tags.
	        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(contentToShowString));
	        startActivity(intent);
	        return true;
			default:
				// Any other item is left to the default handling.
				return super.onOptionsItemSelected(item);	
			}
			
		}

	/**
	 * Must run before initialiseUI, which adds the slider labels to this list and builds the
	 * adapter over it.
	 */
	private void initialiseArray() {
		listViewSliderArray = new ArrayList<String>();

	}

	// set up the sliding menu
	private void slidingScreen() {
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// Margin touch mode opens the menu only from a swipe at the screen edge, so drags inside
		// the page go to the WebView.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		setSlidingActionBarEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Only logs, then keeps the default back behaviour of finishing this screen.
		Log.d("back button", "system back button pressed");
		super.onBackPressed();
	}

	private void initialiseUI() {

		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);

		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		sliderArrayAdapter = new StableArrayAdapterForSlider();

		headerTextView = (TextView) findViewById(R.id.textView_header);

		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");

		sliderElementsListView.setAdapter(sliderArrayAdapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.sliding_button_home:

			getSlidingMenu().toggle();
			break;

		default:
			break;
		}
	}

	/**
	 * Draws the slider entries, Home and Logout, and starts the chosen screen.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

		TextView sliderTextView;

		public StableArrayAdapterForSlider() {
			super(ShowAnnouncement.this,
					R.layout.custom_list_for_slider_menu,
					listViewSliderArray);

		}

		/**
		 * Reuses convertView and rebinds the label and listener on every call, so a recycled row
		 * acts for its current position.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(R.layout.custom_list_for_slider_menu, parent, false);
			}
							    
				sliderTextView = (TextView) itemview
						.findViewById(R.id.custom_slider_menu_textview);
				sliderTextView.setText(listViewSliderArray.get(position));

			
			itemview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (position == 0) {
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(
								ShowAnnouncement.this,
								HomeClass.class);
						// Home receives the id under the key "itsIDString", unlike the classifieds
						// screen, which sends it as "hof_id".
						sliderAnnouncementIntent.putExtra("itsIDString", hofId);
						// finish before startActivity takes this screen off the back stack; Logout
						// is started with no extras.
						finish();
						startActivity(sliderAnnouncementIntent);
					} else if (position == 1) {
						Intent sliderLogoutIntent = new Intent(
								ShowAnnouncement.this,
								LogoutActivity.class);
						finish();
						startActivity(sliderLogoutIntent);
					}

				}
			});

			return itemview;

		}

	}
	
    

}
