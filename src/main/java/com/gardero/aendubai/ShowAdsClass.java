/*
 * Shows a single ad. It reads the ad's fields as string extras, finds the views, then fills them,
 * in that order, since filling needs both the strings and the views. The description and email are
 * rendered from HTML, and the contact number is shown with a leading "+" and with clickable links
 * enabled.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ShowAdsClass extends Activity{
	
	
	TextView dateTextView,headerTextView ,descriptionTextView, referenceNoTextView,contactNoTextView,emailIdTextView,nameOfPersonTextView;
	String dateString,headerString,descriptionString,referenceString,contactNoString,nameOfPersonString,emailAddressString,hofId;
	Button slidingButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.show_ads);
		
		// Must run before setTextForTextViews, which reads the strings it fills.
		getDataFromIntent();
		initialiseUI();
		setTextForTextViews();
	}

	private void setTextForTextViews() {
		
		// The date, header, reference and name extras are shown as plain text.
		dateTextView.setText(dateString);
		headerTextView.setText(headerString);
		// Html.fromHtml turns markup in the description into styled text instead of showing the
		// tags.
		descriptionTextView.setText(Html.fromHtml(descriptionString));
		referenceNoTextView.setText(referenceString);
		// A "+" is prefixed before rendering, so a contact of "12345" shows as "+12345";
		// LinkMovementMethod makes any links in that text respond to taps.
		contactNoTextView.setText(Html.fromHtml("+"+contactNoString));
		contactNoTextView.setMovementMethod(LinkMovementMethod.getInstance());
		nameOfPersonTextView.setText(nameOfPersonString);
		emailIdTextView.setText(Html.fromHtml(emailAddressString));
	
	}

	/**
	 * Each key maps to one field. hofId is read here but not used elsewhere in this class.
	 */
	private void getDataFromIntent() {
		headerString = getIntent().getStringExtra("header");
		hofId = getIntent().getStringExtra("hof_id");
		descriptionString = getIntent().getStringExtra("description");
		referenceString = getIntent().getStringExtra("reference");
		contactNoString = getIntent().getStringExtra("contact");
		emailAddressString = getIntent().getStringExtra("email");
		nameOfPersonString = getIntent().getStringExtra("name");
		dateString = getIntent().getStringExtra("date");
		
		
	}

	private void initialiseUI() {
		
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		// This screen extends plain Activity and has no sliding menu, so the shared header's menu
		// button is hidden.
		slidingButton.setVisibility(View.INVISIBLE);
		
		headerTextView = (TextView) findViewById(R.id.textView_header);
		descriptionTextView = (TextView) findViewById(R.id.textView_description_of_show_ads);
		referenceNoTextView = (TextView) findViewById(R.id.textView_reference_no_show_ads);
		contactNoTextView = (TextView) findViewById(R.id.textView_contacts_show_ads);
		emailIdTextView = (TextView) findViewById(R.id.textview_email_show_ads);
		nameOfPersonTextView = (TextView) findViewById(R.id.textView_posted_by_name_show_ads);
		dateTextView = (TextView) findViewById(R.id.textView_date_posted_show_ads);
	}
	
	
}
