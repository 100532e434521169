/*
 * Shows one person's phone numbers and name, a photo fetched from a URL for entries marked Male,
 * and a button that opens the location map. onCreate reads all details from the Intent, binds the
 * views, then fills them; the views must be found before setTextOfTextview uses them. Latitude and
 * longitude start as empty strings and are overwritten only when the coordinate extra parses,
 * which the button handler relies on.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;

public class WhitePageViewNumbers extends Activity implements
		android.view.View.OnClickListener {

	TextView mobileNoTextView, residenceNoTextView, officeNoTextView,
			headerTextView;
	String fullname, mobile, officeString, residenceString, photoOfPerson,
			maleOrFemale;
	Button slidingButton, showUserLocationButton;
	ImageView imageViewToShowPerson;

	String geoCordinates;
	StringTokenizer geoStringTokenizer;
	String latitude = "", longitude = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white_page_view_numbers);

		getDataFromIntent();

		initialiseUI();

		setTextOfTextview();
	}

	private void getDataFromIntent() {

		fullname = getIntent().getStringExtra("fullname");
		mobile = getIntent().getStringExtra("mobile");
		officeString = getIntent().getStringExtra("office");
		residenceString = getIntent().getStringExtra("residence");
		// geoCordinates is expected as "lat|lng": "25.2|55.3" gives latitude "25.2" and longitude
		// "55.3". Any exception here, such as a missing extra or a single token, is caught. Photo
		// and gender are read before the coordinates, so a bad coordinate string leaves them set.
		photoOfPerson = getIntent().getStringExtra("photoOfPerson");
		maleOrFemale = getIntent().getStringExtra("maleOrFemale");
		try {
			geoCordinates = getIntent().getStringExtra("geoCordinates");
			Log.d("geoCordinates", geoCordinates);

			geoStringTokenizer = new StringTokenizer(geoCordinates, "|");

			latitude = geoStringTokenizer.nextToken();
			longitude = geoStringTokenizer.nextToken();
			Log.d("latlong", "lat= " + latitude + " long: " + longitude);
			Log.d("male or female and pic", "=" + maleOrFemale + photoOfPerson);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setTextOfTextview() {
		// Each number is shown with a leading plus sign, so a stored 12345 appears as +12345.
		mobileNoTextView.setText(Html.fromHtml("+" + mobile));
		residenceNoTextView.setText(Html.fromHtml("+" + residenceString));
		officeNoTextView.setText(Html.fromHtml("+" + officeString));
		headerTextView.setText(fullname);

		try {
			// Only the exact string "Male" starts a download; any other value hides the image
			// view. A missing gender extra makes equals throw, which the catch absorbs without
			// changing the image view.
			if (maleOrFemale.equals("Male")) {
				new DownloadImageTask(
						(ImageView) findViewById(R.id.imageView_to_show_person))
						.execute(photoOfPerson);

			} else {
				imageViewToShowPerson.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialiseUI() {
		mobileNoTextView = (TextView) findViewById(R.id.textview_white_pageview_number_mobile_number);
		residenceNoTextView = (TextView) findViewById(R.id.textview_white_pageview_number_residence_number);
		officeNoTextView = (TextView) findViewById(R.id.textview_white_pageview_number_office_number);
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		// The header's sliding menu button is hidden because this plain Activity has no sliding
		// menu.
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);

		showUserLocationButton = (Button) findViewById(R.id.button_show_user_location_btn_in_white_pages);
		showUserLocationButton.setOnClickListener(this);

		imageViewToShowPerson = (ImageView) findViewById(R.id.imageView_to_show_person);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_show_user_location_btn_in_white_pages:
			Intent showUserLocationIntent = new Intent(
					WhitePageViewNumbers.this,
					ShowUserLocationAndRouteClass.class);
			// latitude or longitude stays "" when parsing failed, so an empty value means no location.
			// Double.valueOf throws on non-numeric text.
			if (latitude == null || latitude.trim().equals("") || longitude.trim().equals("")) {
				Toast.makeText(WhitePageViewNumbers.this, "Not Available",
						Toast.LENGTH_SHORT).show();
			} else {
				// These keys and user_name are the ones ShowUserLocationAndRouteClass reads back
				// to set the map centre, marker title and navigation target.
				showUserLocationIntent.putExtra("latitudePosition",
						Double.valueOf(latitude));
				showUserLocationIntent.putExtra("longitudePosition",
						Double.valueOf(longitude));

				showUserLocationIntent.putExtra("user_name", fullname);
				startActivity(showUserLocationIntent);
			}
			break;

		}
	}

	/**
	 * Downloads a bitmap on a worker thread and sets it on the given ImageView on the UI thread.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			// Any failure, such as a bad URL or a network error, is logged and leaves the returned
			// bitmap null.
			try {
				InputStream in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap result) {
			// Runs on the UI thread after doInBackground returns, so touching the view here is
			// allowed.
			bmImage.setImageBitmap(result);
		}
	}
}
