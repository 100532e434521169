/*
 * Lists the user's own classified ads, passed in as parallel string lists through the intent,
 * behind a left sliding menu offering Home and Logout. onCreate sets up the menu layout before
 * initialiseUI, which looks up the menu's ListView and fills it. Each ad row shows the header,
 * reference and date, and a tap opens ShowAdsClass with every field at that index plus hof_id. All
 * eight ad lists are read by the same position, with headerArrayList setting the row count.
 */
package com.gardero.aendubai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyAdClassifieds extends SlidingActivity implements OnClickListener {

	ArrayList<String> listViewSliderArray;
	SlidingMenu menu;
	ArrayAdapter<String> sliderArrayAdapter, adapterForMyAds;
	ListView sliderElementsListView, myAdsListView;
	Button slidingButton;
	TextView headerTextView, postAd;
	
	private ProgressBar bar;
	Intent getHofIntent;
	String hofId;
	ArrayList<String> dateArrayList, referenceNoArrayList, categoryNameArrayList, headerArrayList, descriptionArrayList, contactNoArrayList, nameOfPersonPostedArrayList, emailOfPersonPostedArrayList;
	ImageView dubaiImageView;	
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.my_ads_classifieds);
	    // The slider list must exist before initialiseUI adds its items. The ad lists are created
	    // here too, but getDataFromIntent replaces them.
	    initialiseArray();
	    // setBehindContentView installs the sliding_screen layout, which is where
	    // listView_in_slider lives. That is why this must run before initialiseUI looks that list
	    // up.
	    slidingScreen();
	    getDataFromIntent();
	    initialiseUI();
	    Log.d("hof id",hofId);
	    
	}
	
	/**
	 * Back presses are only logged; super.onKeyDown keeps the default back behaviour.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Log.d("back button pressed","back");
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	private void getDataFromIntent() {
		getHofIntent = getIntent();
		// hof_id is carried on to every activity this screen starts: posting, opening an ad and
		// going Home.
		hofId = getHofIntent.getStringExtra("hof_id");
		dateArrayList = getIntent().getStringArrayListExtra("dateArrayListToNextActivity");
		referenceNoArrayList = getIntent().getStringArrayListExtra("referenceNoArrayListToNextActivity");
		categoryNameArrayList = getIntent().getStringArrayListExtra("categoryNameArrayListToNextActivity");
		headerArrayList = getIntent().getStringArrayListExtra("headerArrayListToNextActivity");
		descriptionArrayList = getIntent().getStringArrayListExtra("descriptionArrayListToNextActivity");
		contactNoArrayList = getIntent().getStringArrayListExtra("contactNoArrayListToNextActivity");
		nameOfPersonPostedArrayList = getIntent().getStringArrayListExtra("nameOfPersonPostedArrayListToNextActivity");
		emailOfPersonPostedArrayList = getIntent().getStringArrayListExtra("emailOfPersonPostedArrayListToNextActivity");
	}

	private void initialiseUI() {
		
		dubaiImageView = (ImageView) findViewById(R.id.imageView_dubai);
		dubaiImageView.setVisibility(View.VISIBLE);
		postAd = (TextView) findViewById(R.id.button_postad);
		// The post-ad control is hidden, but it still gets a listener that forwards hof_id to
		// PostAnAddClassifiedsHome.
		postAd.setVisibility(View.INVISIBLE);
		
		
		postAd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent postAdIntent = new Intent(MyAdClassifieds.this, PostAnAddClassifiedsHome.class);
				postAdIntent.putExtra("hof_id", hofId);
				startActivity(postAdIntent);
			}
		});
		
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);
		bar = (ProgressBar) findViewById(R.id.progressBar_announcement_class);
		
		myAdsListView = (ListView) findViewById(R.id.listView_announcement_list_in_annoucement_list);
		// The adapter wraps headerArrayList, so one row is drawn per header.
		adapterForMyAds = new StableArrayAdapter();
		myAdsListView.setAdapter(adapterForMyAds);
		
		
		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		// The adapter shares listViewSliderArray, so the two items added below appear without any
		// notify call. Their order, Home then Logout, is what the slider's click positions 0 and 1
		// rely on.
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Classifieds");
		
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
	    // A fade degree of 0.35 dims the menu partly as it slides. TOUCHMODE_FULLSCREEN lets a
	    // swipe anywhere on the content open it.
	    menu.setFadeDegree(0.35f);
	    menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	    setSlidingActionBarEnabled(true);
	}
	private void initialiseArray() {
		listViewSliderArray = new ArrayList<String>();
		dateArrayList = new ArrayList<String>();
		referenceNoArrayList = new ArrayList<String>();
		categoryNameArrayList = new ArrayList<String>();
		headerArrayList = new ArrayList<String>();
		descriptionArrayList = new ArrayList<String>();
		contactNoArrayList = new ArrayList<String>();
		nameOfPersonPostedArrayList = new ArrayList<String>();
		emailOfPersonPostedArrayList = new ArrayList<String>();
		
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_button_home:
			// The header button opens the menu when it is closed and closes it when it is open.
			getSlidingMenu().toggle();
			break;

		default:
			break;
		}
		
	}
	
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {
		TextView sliderTextView;
		
		public StableArrayAdapterForSlider() {
			super(MyAdClassifieds.this, R.layout.custom_list_for_slider_menu, listViewSliderArray);
		}
		
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_slider_menu, parent, false);
			}
				sliderTextView = (TextView) itemview.findViewById(R.id.custom_slider_menu_textview);
				sliderTextView.setText(listViewSliderArray.get(position));
			// The listener is rebuilt on each getView call, so the captured position always
			// matches the row being drawn even when convertView is reused.
			itemview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (position == 0) {
						Log.d("slider position" ,"home button pressed");
					    	Intent sliderAnnouncementIntent = new Intent(MyAdClassifieds.this, HomeClass.class);		    	
					    	sliderAnnouncementIntent.putExtra("hof_id", hofId);
					    	Log.d("hof id in white page result",hofId);
					    	// finish() removes this screen before Home or Logout is started, so
					    	// back does not return to it.
					    	finish();
					    	startActivity(sliderAnnouncementIntent);
				    } else if(position == 1) {
					    	// Logout carries no hof_id, unlike Home.
					    	Intent sliderLogoutIntent = new Intent(MyAdClassifieds.this, LogoutActivity.class);
					    	finish();
						startActivity(sliderLogoutIntent);
				    }
					
				}
			});
			
			
			return itemview;
		} 
		
	}
	
	
	private class StableArrayAdapter extends ArrayAdapter<String> {
		
		public StableArrayAdapter() {
			super(MyAdClassifieds.this, R.layout.custom_list_for_show_ads, headerArrayList);
		}
		
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_show_ads, parent, false);
			}
			TextView titleTextView = (TextView) itemview.findViewById(R.id.custom_list_for_show_ads_heading_textview);
			TextView dateTextView = (TextView) itemview.findViewById(R.id.custom_list_for_show_ads_sub_textview);
			TextView refTextView = (TextView) itemview.findViewById(R.id.custom_list_for_show_ads_reference_tv);
			// Every list is indexed by this position, so each one must have at least as many
			// entries as headerArrayList.
			titleTextView.setText(headerArrayList.get(position));
			refTextView.setText("Ref: "+referenceNoArrayList.get(position));
			String storedDate = dateArrayList.get(position);
			// Stored dates are parsed as year-month-day and shown as day-month-year, so
			// "yyyy-MM-dd" text is reordered to "dd-MM-yyyy".
			SimpleDateFormat dateFormat = new SimpleDateFormat(
				    "yyyy-MM-dd");
			Date myDate = null;
			try {
				myDate = dateFormat.parse(storedDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
			String finalDate = displayFormat.format(myDate);
			dateTextView.setText(finalDate);
			itemview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent listViewItemClickIntent = new Intent(MyAdClassifieds.this, ShowAdsClass.class);
					listViewItemClickIntent.putExtra("hof_id", hofId);
					// The raw stored date is passed on, not the reformatted display string.
					listViewItemClickIntent.putExtra("date", dateArrayList.get(position));
					listViewItemClickIntent.putExtra("reference", referenceNoArrayList.get(position));
					listViewItemClickIntent.putExtra("category", categoryNameArrayList.get(position));
					listViewItemClickIntent.putExtra("header", headerArrayList.get(position));
					listViewItemClickIntent.putExtra("description", descriptionArrayList.get(position));
					listViewItemClickIntent.putExtra("contact", contactNoArrayList.get(position));
					listViewItemClickIntent.putExtra("name", nameOfPersonPostedArrayList.get(position));
					listViewItemClickIntent.putExtra("email", emailOfPersonPostedArrayList.get(position));
					startActivity(listViewItemClickIntent);
				}
			});
			
			return itemview;
		} 
	}
}
