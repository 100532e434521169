/*
 * Shows a phone list for one of three masjids picked from a spinner, with each row pairing a
 * category name with its number. onCreate fills fixed name and number lists, looks up the views,
 * gives the spinner its entries and then attaches the selection listener, in that order. Selecting
 * an entry points two shared fields at that masjid's name and number lists and swaps in a fresh
 * row adapter. Rows read both fields at the same index, so each masjid's two lists must stay equal
 * in length and order.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class CallusActivity extends Activity implements OnClickListener {

	/**
	 * Per-masjid number lists. Entry i of each belongs with entry i of the matching category list
	 * below.
	 */
	ArrayList<String> numbersOfSaifeeArrayList;
	ArrayList<String> numbersOfHakimiArrayList;
	ArrayList<String> numbersOfBuraniArrayList;
	ArrayList<String> selectCategoryForSaifeeArrayList;
	ArrayList<String> selectCategoryForHakimiArrayList;
	/**
	 * The lists the rows currently show. The spinner listener repoints these at one masjid's lists
	 * rather than copying them.
	 */
	ArrayList<String> displayNameArrayList;
	ArrayList<String> displayNumberArrayList;
	ArrayList<String> selectCategoryForBurhaniArrayList;
	Spinner selectMasjidnameSpinner;
	private String[] selectMasjidnameSpinnerArray;
	ArrayAdapter<String> selectMasjidnameSpinner_adapter;
	ArrayAdapter<String> adapterFornumberList;
	ListView numbersListView;
	TextView headerTextView;
	Button slidingButton;
	String masjidName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_us);
		// The arrays must be filled before initialiseUI builds the row adapter over
		// displayNameArrayList, and before arrayAdapter hands the spinner its entries.
		initialiseArray();
		initialiseUI();
		arrayAdapter();
		// The listener uses adapterFornumberList and numbersListView, so it is attached only after
		// both are set.
		setOnClickListenerForSpinner();
	}

	private void setOnClickListenerForSpinner() {
		selectMasjidnameSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// the blank first entry clears the list
						if (pos == 0) {
							displayNameArrayList = new ArrayList<String>();
							displayNumberArrayList = new ArrayList<String>();
							adapterFornumberList.notifyDataSetChanged();
							// A new adapter is built because an ArrayAdapter keeps the list it was
							// constructed with; reassigning displayNameArrayList alone would leave
							// the old adapter showing the previous masjid.
							adapterFornumberList = new StableArrayAdapter();
							numbersListView
									.setAdapter(adapterFornumberList);
							numbersListView.invalidate();
						}
						if (pos == 1) {

							// Saifee: 7 names paired with 7 numbers.
							displayNameArrayList = selectCategoryForSaifeeArrayList;
							displayNumberArrayList = numbersOfSaifeeArrayList;
							Log.d("displayNameArrayList", "="
									+ displayNameArrayList.toString());

							adapterFornumberList.notifyDataSetChanged();
							adapterFornumberList = new StableArrayAdapter();
							numbersListView
									.setAdapter(adapterFornumberList);
							numbersListView.invalidate();

						}

						if (pos == 2) {

							// Position 2 is Burhani, following the spinner array order. For
							// example, picking it gives an adapter over 13 names whose rows read
							// the 13 Burhani numbers.
							displayNameArrayList = selectCategoryForBurhaniArrayList;
							displayNumberArrayList = numbersOfBuraniArrayList;

							adapterFornumberList
									.notifyDataSetChanged();
							adapterFornumberList = new StableArrayAdapter();
							numbersListView
									.setAdapter(adapterFornumberList);
							numbersListView.invalidate();

						}

						if (pos == 3) {

							// Hakimi: 4 names paired with 4 numbers.
							displayNameArrayList = selectCategoryForHakimiArrayList;
							displayNumberArrayList = numbersOfHakimiArrayList;

							adapterFornumberList
									.notifyDataSetChanged();
							adapterFornumberList = new StableArrayAdapter();
							numbersListView
									.setAdapter(adapterFornumberList);
							numbersListView.invalidate();

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

	}

	private void arrayAdapter() {
		selectMasjidnameSpinner_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				selectMasjidnameSpinnerArray);
		selectMasjidnameSpinner_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectMasjidnameSpinner.setPrompt("Location");
		selectMasjidnameSpinner
				.setAdapter(selectMasjidnameSpinner_adapter);

	}

	private void initialiseArray() {
		displayNameArrayList = new ArrayList<String>();
		displayNumberArrayList = new ArrayList<String>();
		// The blank first entry keeps the list empty until a masjid is chosen. The other entries
		// must stay in step with the listener's pos checks (1 Saifee, 2 Burhani, 3 Hakimi).
		selectMasjidnameSpinnerArray = new String[] { "", "Saifee", "Burhani",
				"Hakimi" };
		selectCategoryForSaifeeArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{ "Aamil Saheb",
						 "Announcement","Asbaaq",
						 "Burhani Q H","Counter Staff", "Faize Burhani","MadarsahJamaliyah"}));
		selectCategoryForBurhaniArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{  "Aamil Saheb",
						"Accountant","Announcement",  "Burhani Q H", 
						"Counter Staff","Faize Burhani",
						"Imae Fatema","Jamat Secretary", "MadarsahJamaliyah", 
						"Manager", "Mawaeed Off", "Office Bearer "
						,"Taiseer un Nikah"}));
		selectCategoryForHakimiArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{ 
						  "Aamil Saheb", "Announcement", "Counter Staff",
						  "Imae Fatema"}));
		// Numbers are in the same order as the category lists they pair with. A category added
		// without a number at the same index would make getView's get(position) go out of range
		// for that row.
		numbersOfBuraniArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{"045550101", "045550102", "045550103", "045550104",
						"045550105", "045550106", "045550107", "045550108", "045550109", 
						"045550110", "045550111", "045550112", "045550113"}));
		numbersOfSaifeeArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{"045550201", "045550202", "045550203", "045550204",
						"045550205", "045550206", "045550207"}));
		numbersOfHakimiArrayList = new ArrayList<String>(
				Arrays.asList(new String[]{"045550301", "045550302", "045550303", "045550304"}));

	}

	private void initialiseUI() {
		selectMasjidnameSpinner = (Spinner) findViewById(R.id.spinner_select_masjid_call_us);
		numbersListView = (ListView) findViewById(R.id.listView_to_show_office_numbers_call_us);
		numbersListView.setClickable(false);
		// Starts with an adapter over the empty display list, so nothing shows until a masjid is
		// chosen.
		adapterFornumberList = new StableArrayAdapter();
		numbersListView.setAdapter(adapterFornumberList);
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		// The shared header's menu button is hidden, since this activity extends plain Activity
		// and has no sliding menu to open.
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Call Us");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}

	}
	
	/**
	 * Row adapter whose row count comes from the name list captured at construction. Each row also
	 * reads the number at the same position from displayNumberArrayList.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		public StableArrayAdapter() {

			super(CallusActivity.this, R.layout.custom_list_for_call_us_numbers, displayNameArrayList);

			
		}

		@Override
		public View getView(final int position, View itemview, ViewGroup parent) {

			// Reuses a recycled row when the list provides one and inflates a new one only
			// otherwise.
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(
						R.layout.custom_list_for_call_us_numbers, parent, false);
			}
			TextView titleTextView = (TextView) itemview
					.findViewById(R.id.textView_text_category_name_of_call_us);
			TextView numberTextView = (TextView) itemview
					.findViewById(R.id.textView_text_number_name_of_call_us);

			titleTextView.setText(displayNameArrayList.get(position));
			// The number goes through Html.fromHtml. Linkify then turns phone-number text into
			// tel: links, and LinkMovementMethod lets taps on those links be handled.
			numberTextView.setText(Html.fromHtml(displayNumberArrayList.get(position)));
			numberTextView.setMovementMethod(LinkMovementMethod.getInstance());
			Linkify.addLinks(numberTextView, Linkify.PHONE_NUMBERS);

			itemview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

				}
			});
			return itemview;
		}

	}

}
