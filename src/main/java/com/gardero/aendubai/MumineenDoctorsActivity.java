/*
 * Shows doctors grouped by speciality: the activity receives three parallel lists through its
 * intent, deduplicates the specialities into a spinner and fills a list of name and phone rows for
 * the chosen one. The spinner listener rebuilds the two display lists on each selection, and
 * StableArrayAdapter reads those same fields to draw each row. Name and number lists are matched
 * by index, so entry i of one belongs to entry i of the other.
 */
package com.gardero.aendubai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class MumineenDoctorsActivity extends Activity {
	
	TextView headerTextView, spinnerTextView;
	Button slidingButton;
	Spinner doctorsDesignationSpinner;
	ArrayAdapter<String> doctorsDesignationAdapter, doctorsListAdapter;
	ArrayList<String> doctorsDesignationArrayList, doctorsMobileNoArrayList, doctorsNameArrayList, displayDoctorsNameArrayList, displayDoctorsNumberArrayList;
	String designationString;
	ListView doctorsNumberListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_us);
		// The display lists are created here and are not replaced by getDataFromIntent, so the
		// first adapter built in initialiseUI starts on an empty list.
		initialiseArray();
		getDataFromIntent();
		// The spinner has to be looked up here before arrayAdapterForSpinner gives it an adapter.
		// The listener is attached only after that.
		initialiseUI();
		arrayAdapterForSpinner();
		searchFromSpinnerOnSetOnClickListener();
		
	}
	
	private void initialiseUI() {
		doctorsDesignationSpinner = (Spinner) findViewById(R.id.spinner_select_masjid_call_us);
		doctorsNumberListView = (ListView) findViewById(R.id.listView_to_show_office_numbers_call_us);
		// No row click action is needed; the phone number inside each row is made dialable by
		// Linkify in getView instead.
		doctorsNumberListView.setClickable(false);
		doctorsListAdapter = new StableArrayAdapter();
		doctorsNumberListView.setAdapter(doctorsListAdapter);
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Mumineen Doctor's");
		spinnerTextView = (TextView) findViewById(R.id.textView_text_select_masjid_call_us);
		spinnerTextView.setText("Speciality");
	}
	
	private void searchFromSpinnerOnSetOnClickListener() {
		doctorsDesignationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	        	// Both branches assign fresh display lists, so the old adapter still holds the
	        	// previous list. A new StableArrayAdapter is built and set each time so the
	        	// ListView reads the new fields.
	        	designationString = parent.getItemAtPosition(pos).toString();
				Log.d("designa string","="+designationString);
				// The first spinner entry selects nothing and leaves the list empty.
				if (pos == 0) {
					displayDoctorsNameArrayList = new ArrayList<String>();
					displayDoctorsNumberArrayList = new ArrayList<String>();
					doctorsListAdapter.notifyDataSetChanged();
					doctorsListAdapter = new StableArrayAdapter();
					doctorsNumberListView.setAdapter(doctorsListAdapter);
					doctorsNumberListView.invalidate();
				} else {
					displayDoctorsNameArrayList = new ArrayList<String>();
					displayDoctorsNumberArrayList = new ArrayList<String>();
					// Entries carry their speciality inside the name; show matching ones without it
					for (int i = 0; i < doctorsNameArrayList.size(); i++) {
						// The match is a substring test on the full name entry. For example, "Dr A
						// Dentist" with designation "Dentist" is shown as "Dr A " with the number
						// at the same index.
						if (doctorsNameArrayList.get(i).contains(designationString)) {
							displayDoctorsNameArrayList.add(doctorsNameArrayList.get(i).replace(designationString, ""));
							displayDoctorsNumberArrayList.add(doctorsMobileNoArrayList.get(i));
							// The adapter is replaced inside the loop after every match, so after
							// the loop the ListView shows every match found.
							doctorsListAdapter.notifyDataSetChanged();
							doctorsListAdapter = new StableArrayAdapter();
							doctorsNumberListView.setAdapter(doctorsListAdapter);
							doctorsNumberListView.invalidate();
							Log.d("doc name","="+displayDoctorsNameArrayList.toString());
						}
					}
				}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {   
	        }
	    });
		
	}
	
	private void arrayAdapterForSpinner() {
		// Remove duplicate specialities while keeping their order
		Set<String> set = new LinkedHashSet<String>(doctorsDesignationArrayList);
		doctorsDesignationArrayList.clear();
		// The list is refilled in place rather than replaced, so the spinner adapter below wraps
		// the deduplicated contents. For example, [X, Dentist, Dentist, ENT] becomes [X, Dentist,
		// ENT].
		doctorsDesignationArrayList.addAll(set);
				
		doctorsDesignationAdapter = new ArrayAdapter<String>(MumineenDoctorsActivity.this,
				android.R.layout.simple_spinner_item, doctorsDesignationArrayList);
		doctorsDesignationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		doctorsDesignationSpinner.setPrompt("Speciality");
		doctorsDesignationSpinner.setAdapter(doctorsDesignationAdapter);
	}
	
	private void initialiseArray() {
		doctorsDesignationArrayList = new ArrayList<String>();
		doctorsMobileNoArrayList = new ArrayList<String>();
		doctorsNameArrayList = new ArrayList<String>();
		displayDoctorsNameArrayList = new ArrayList<String>();
		displayDoctorsNumberArrayList = new ArrayList<String>();
	}
	
	private void getDataFromIntent() {
		// These lists replace the ones from initialiseArray, and names and mobile numbers are
		// expected to line up index for index.
		doctorsDesignationArrayList = getIntent().getStringArrayListExtra("doctorsDesignationArrayList");
		doctorsMobileNoArrayList = getIntent().getStringArrayListExtra("doctorsMobileNoArrayList");
		doctorsNameArrayList = getIntent().getStringArrayListExtra("doctorsNameArrayList");
		
	}
	
	/**
	 * Row count comes from displayDoctorsNameArrayList as it was when the adapter was constructed.
	 * getView reads the current fields, which is why the listener builds a new adapter whenever
	 * those fields are replaced.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {
		
		public StableArrayAdapter() {
			super(MumineenDoctorsActivity.this, R.layout.custom_list_for_call_us_numbers, displayDoctorsNameArrayList);
		}
		
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_call_us_numbers, parent, false);
			}
			TextView titleTextView = (TextView) itemview.findViewById(R.id.textView_text_category_name_of_call_us);
			TextView numberTextView = (TextView) itemview.findViewById(R.id.textView_text_number_name_of_call_us);
			titleTextView.setText(displayDoctorsNameArrayList.get(position));
			// A "+" is prepended to the stored number before Linkify turns it into a tappable
			// phone link.
			numberTextView.setText("+"+displayDoctorsNumberArrayList.get(position));
			Linkify.addLinks(numberTextView, Linkify.PHONE_NUMBERS);	
			itemview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
				}
			});
			
			return itemview;
		} 
	}

}
