/*
 * Shows a sorted, searchable list of people whose details arrive as parallel string lists in the
 * starting Intent, with a left sliding menu offering Home and Logout. onCreate creates empty
 * lists, replaces them with the Intent extras, sets up the sliding menu and views, then builds
 * model objects and binds them to the list with a search box filter. The hof_id extra is passed on
 * to each screen this one starts, and back, Home and Logout each finish this activity before
 * starting the next one.
 */
package com.gardero.aendubai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WhitePageResultClass extends SlidingActivity implements
		android.view.View.OnClickListener {

	ListView whitePagesResultListView, sliderElementsListView;
	Intent getHofIntent;
	String hofId;
	ArrayList<String> nameArrayList, residenceArrayList, mobileArrayList,
			officeArrayList, geoLatitudeLongitudeArrayList;
	private ArrayList<String> listViewSliderArray;
	ArrayAdapter<String> whitePageResultArrayAdapter, sliderArrayAdapter;
	TextView headerTextView;
	EditText searchNamesEditText;
	// ArrayList for storing model class values
	ArrayList<WhitePagesModelClass> arraylistModelClass = new ArrayList<WhitePagesModelClass>();

	// Adapter for custom list
	WhitePagesListAdapter adapter;

	ArrayAdapter<WhitePagesModelClass> adapterWhitePagesByModelClass;
	Button slidingButton;
	// creating slider menu
	SlidingMenu menu;
	ArrayList<String> photoOfPersonArrayList;
	ArrayList<String> maleOrFemaleArrayList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white_pages_list_result);

		// initialiseArray must run before initialiseUI, which adds the slider entries to
		// listViewSliderArray, and searchList must run last because it uses the list view and
		// search box found in initialiseUI.
		initialiseArray();
		getDataFromIntent();
		slidingScreen();
		initialiseUI();
		searchList();

	}

	private void searchList() {
		// Entry i of every parallel list describes the same person, so each list must hold at
		// least as many entries as nameArrayList or get(i) throws.
		for (int i = 0; i < nameArrayList.size(); i++) {
			WhitePagesModelClass wp = new WhitePagesModelClass(
					nameArrayList.get(i), mobileArrayList.get(i),
					residenceArrayList.get(i), officeArrayList.get(i),
					geoLatitudeLongitudeArrayList.get(i), hofId,
					maleOrFemaleArrayList.get(i), photoOfPersonArrayList.get(i));
			// Binds all strings into an array
			arraylistModelClass.add(wp);

		}
		Comparator<WhitePagesModelClass> myComparator = new Comparator<WhitePagesModelClass>() {

			@Override
			public int compare(WhitePagesModelClass obj1,
					WhitePagesModelClass obj2) {

				// String.compareTo orders by character code, so the sort is case sensitive: "Zara"
				// comes before "adam" because upper case letters have lower codes.
				return obj1.getName().compareTo(obj2.getName());
			}

		};
		Collections.sort(arraylistModelClass, myComparator);
		adapter = new WhitePagesListAdapter(WhitePageResultClass.this,
				arraylistModelClass);
		whitePagesResultListView.setAdapter(adapter);

		searchNamesEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				String text = searchNamesEditText.getText().toString()
						.toLowerCase();
				adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyPressed = false;
		// Back is consumed by returning true: this activity finishes and WhitePagesHomeActivity
		// starts with the same hof_id, instead of the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent backButtonIntent = new Intent(WhitePageResultClass.this,
					WhitePagesHomeActivity.class);

			backButtonIntent.putExtra("hof_id", hofId);

			finish();

			startActivity(backButtonIntent);
			return true;
		} else {
			isKeyPressed = super.onKeyDown(keyCode, event);
		}
		return isKeyPressed;
	}

	private void getDataFromIntent() {

		getHofIntent = getIntent();
		hofId = getHofIntent.getStringExtra("hof_id");

		// Each extra replaces the empty list made in initialiseArray; getStringArrayListExtra
		// returns null when the key is absent, and the keys must match the ones the sender used.
		nameArrayList = getHofIntent.getStringArrayListExtra("fullname");
		residenceArrayList = getHofIntent
				.getStringArrayListExtra("residence");
		officeArrayList = getHofIntent.getStringArrayListExtra("office");
		mobileArrayList = getHofIntent.getStringArrayListExtra("mobile");
		geoLatitudeLongitudeArrayList = getHofIntent
				.getStringArrayListExtra("gcoords");
		photoOfPersonArrayList = getHofIntent
				.getStringArrayListExtra("photoOfPersonArrayList");
		maleOrFemaleArrayList = getHofIntent
				.getStringArrayListExtra("maleOfFemaleArrayList");
	}

	private void initialiseUI() {
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);

		whitePagesResultListView = (ListView) findViewById(R.id.listView_white_page_result);
		whitePageResultArrayAdapter = new StableArrayAdapter(
				WhitePageResultClass.this);

		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("White Pages");

		// The slider click handler maps positions 0 and 1 of this list to Home and Logout, so
		// reordering these entries changes where each row navigates.
		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");

		sliderElementsListView.setAdapter(sliderArrayAdapter);

		searchNamesEditText = (EditText) findViewById(R.id.editText_for_search_name_white_pages);
	}

	private void initialiseArray() {
		listViewSliderArray = new ArrayList<String>();
		nameArrayList = new ArrayList<String>();
		residenceArrayList = new ArrayList<String>();
		mobileArrayList = new ArrayList<String>();
		officeArrayList = new ArrayList<String>();
		geoLatitudeLongitudeArrayList = new ArrayList<String>();
		photoOfPersonArrayList = new ArrayList<String>();
		maleOrFemaleArrayList = new ArrayList<String>();

	}

	private void slidingScreen() {
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		// LEFT mode with full screen touch lets a swipe anywhere open the menu from the left;
		// shadow and offset sizes come from dimension resources, and the content behind fades by
		// 0.35.
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);

		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setSlidingActionBarEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Only the header sliding button is handled; it opens the menu when closed and closes it
		// when open.
		switch (v.getId()) {

		case R.id.sliding_button_home:
			getSlidingMenu().toggle();
			break;

		}

	}

	/**
	 * An ArrayAdapter that reads the outer nameArrayList and mobileArrayList fields directly
	 * rather than its own copy, so replacing nameArrayList, as publishResults does, changes what
	 * getCount, getItem and getView report.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		private ValueFilter valueFilter;
		private ArrayList<String> mStringFilterList;

		public StableArrayAdapter(WhitePageResultClass context) {
			super(context, R.layout.custom_list_for_white_pages_result,
					nameArrayList);
			getFilter();
			// mStringFilterList keeps the list reference given at construction, so it stays the
			// full source for filtering after nameArrayList is swapped for a filtered list.
			mStringFilterList = nameArrayList;

		}

		@Override
		public int getCount() {

			return nameArrayList.size();
		}

		@Override
		public String getItem(int position) {

			return nameArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.custom_list_for_white_pages_result, parent,
						false);
			}

			TextView nameTextView = (TextView) itemview
					.findViewById(R.id.custom_list_white_pages_name_textview);
			TextView numberTextView = (TextView) itemview
					.findViewById(R.id.textView_personal_mobile);

			nameTextView.setText(nameArrayList.get(position));
			numberTextView.setText(mobileArrayList.get(position));

			return itemview;
		}

		@Override
		public Filter getFilter() {
			// The filter is created once and cached, so every call returns the same instance.
			if (valueFilter == null) {

				valueFilter = new ValueFilter();
			}
			return valueFilter;
		}

		private class ValueFilter extends Filter {

			// Invoked in a worker thread to filter the data according to the
			// constraint.
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// Only the entry is lowercased before the substring test, so the constraint is
				// matched as given: "Ali Khan" matches "ali" but not "Ali". A null or empty
				// constraint returns the whole unfiltered list.
				if (constraint != null && constraint.length() > 0) {
					ArrayList<String> filterList = new ArrayList<String>();
					for (int i = 0; i < mStringFilterList.size(); i++) {
						if ((mStringFilterList.get(i).toLowerCase())
								.contains(constraint)) {
							filterList.add(mStringFilterList.get(i));
						}
					}
					results.count = filterList.size();
					results.values = filterList;
				} else {
					results.count = mStringFilterList.size();
					results.values = mStringFilterList;
				}
				return results;

			}

			// Invoked in the UI thread to publish the filtering results in the
			// user interface.
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Replacing the outer field is what changes the displayed rows, since the adapter
				// methods read nameArrayList; notifyDataSetChanged then redraws the list.
				nameArrayList = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}

		}
	}

	/**
	 * Renders the listViewSliderArray entries and turns a tap on a row into navigation based on
	 * its position.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

		TextView sliderTextView;

		public StableArrayAdapterForSlider() {
			super(WhitePageResultClass.this,
					R.layout.custom_list_for_slider_menu, listViewSliderArray);
		}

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
				sliderTextView.setText(listViewSliderArray.get(position));

			// The listener is set on every getView call so that a recycled row uses its new
			// position. Position 0 opens HomeClass with hof_id, position 1 opens LogoutActivity,
			// and any other position does nothing.
			itemview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == 0) {
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(
								WhitePageResultClass.this, HomeClass.class);

						sliderAnnouncementIntent.putExtra("hof_id", hofId);
						Log.d("hof id in white page result", hofId);
						finish();
						startActivity(sliderAnnouncementIntent);

					} else if (position == 1) {
						Intent sliderLogoutIntent = new Intent(
								WhitePageResultClass.this, LogoutActivity.class);
						finish();
						startActivity(sliderLogoutIntent);

					}
				}
			});

			return itemview;
		}
	}

}
