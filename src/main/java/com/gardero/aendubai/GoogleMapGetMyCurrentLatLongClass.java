/*
 * Shows the device's position on a map from network-provider location updates, and on confirmation
 * posts the latest latitude and longitude for the hof_id extra to a server. onLocationChanged is
 * the only writer of latString and longString, and it is what makes the send button clickable, so
 * no send starts before a fix arrives. onClick checks for a fix and for connectivity, then asks
 * for confirmation before running SendGooglePointsAsync. That task builds the request off the main
 * thread and reports the JSON status in onPostExecute. Updates are registered in onCreate and
 * removed in onDestroy.
 */
package com.gardero.aendubai;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class GoogleMapGetMyCurrentLatLongClass extends FragmentActivity
		implements LocationListener, OnClickListener {
	private GoogleMap googleMap;
	TextView txtLat;
	LocationManager locationManager;
	String latString, longString, jsonResponseString, hofId;
	Button sendMyLocationButton;
	JSONParser jsonParser = new JSONParser();
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	private ProgressBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map_send_my_current_latlong);
		hofId = getIntent().getStringExtra("hof_id");
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.the_map);
		googleMap = fm.getMap();

		// enabling MyLocation Layer of Google Map
		googleMap.setMyLocationEnabled(true);
		// getting location by location manager
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The GPS check only offers the settings screen; the updates requested below come from the
		// network provider whatever the user answers.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			buildAlertMessageNoGps();
		}

		bar = (ProgressBar) findViewById(R.id.progressBar_google_map_class);
		sendMyLocationButton = (Button) findViewById(R.id.send_my_current_latlong_button);
		sendMyLocationButton.setOnClickListener(this);
		// Stays unclickable until the first fix arrives in onLocationChanged.
		sendMyLocationButton.setClickable(false);
		txtLat = (TextView) findViewById(R.id.textView_gps_loading);

		// A minimum time and distance of zero ask for every update the provider sends. This
		// activity is the listener, so removeUpdates in onDestroy passes the same object.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, this);

	}

	@Override
	protected void onDestroy() {
		// Unregisters this listener so the LocationManager stops calling back into a destroyed
		// activity.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}


	// alert dialog if gps is not on
	public void buildAlertMessageNoGps() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Your GPS seems to be disabled, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									@SuppressWarnings("unused") final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								// Opens the system location settings; nothing here checks the
								// provider again when the user comes back.
								startActivity(new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS));
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							@SuppressWarnings("unused") final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	// when your location has been changed
	@Override
	public void onLocationChanged(Location location) {
		// Zoom level 15 centres the camera on each new fix, and every update overwrites the stored
		// strings, so a send uses the latest fix.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()), 15);
		// move the camera to the given location
		googleMap.animateCamera(cameraUpdate);
		// set the button clickable this time
		sendMyLocationButton.setClickable(true);
		txtLat.setText("My latitude:" + location.getLatitude()
				+ "\n My longitude:" + location.getLongitude());

		// getting latitude and longitude to send on the server
		latString = String.valueOf(location.getLatitude());
		longString = String.valueOf(location.getLongitude());

	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d("Latitude", "disable");
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("Latitude", "enable");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("Latitude", "status");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_my_current_latlong_button:
			connectionDetector = new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			// latString is null until the first fix, so taps before any location are rejected.
			// This check comes before the connectivity check, so with no fix the user sees Check
			// again even when offline.
			if (!(latString == null) && !(latString.equals(""))) {
				if (isInternetPresent) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);

					// set title
					alertDialogBuilder.setTitle("Send your location");

					// set dialog message
					alertDialogBuilder
							.setMessage("Do you want to send your curent location ")
							.setCancelable(false)

							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// if this button is clicked, just
											// close
											// the dialog box and do nothing
											dialog.dismiss();
										}
									})
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Each confirmed Yes starts a new task; onPreExecute
											// makes the button unclickable so a second task cannot
											// start while the first runs.
											new SendGooglePointsAsync()
													.execute();

										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();

				} else {
					Toast.makeText(this, "No internet connection",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "Check again", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	class SendGooglePointsAsync extends AsyncTask<String, String, String> {

		/**
		 * successData stays null unless the server reply parses, and onPostExecute treats null as
		 * failure.
		 */
		String successData, url, errorMessage = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			sendMyLocationButton.setClickable(false);
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				// The pair is joined as "lat,long" and URL-encoded, so the comma becomes %2C; the
				// replace below turns it back into a comma, so "25.2,55.3" is sent as-is.
				url = "http://www.community-portal.example/mobileapp/save-gmap.php?faction=savegmap"
						+ "&hofid="
						+ hofId
						+ "&gmap="
						+ URLEncoder.encode(latString + "," + longString,
								"UTF-8");

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				jsonResponseString = jsonParser.makeHttpRequestForAnnouncement(
						url.replace("%2C", ","), "POST");

			} catch (Exception e) {
				e.printStackTrace();
				// A failed request leaves null here, so the JSONObject constructor in the next
				// block throws and successData stays unset.
				jsonResponseString = null;
			}
			// check log cat for response
			try {
				Log.d("Response", "= " + jsonResponseString);
				// Reads the status key; only the exact string "success" counts as success in
				// onPostExecute.
				successData = new JSONObject(jsonResponseString).getString("status");
				Log.d("success data value", "= " + successData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is passed through fields rather than the return value; this works because
			// onPostExecute runs only after doInBackground returns.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			bar.setVisibility(View.INVISIBLE);
			Log.d("Response", "= " + jsonResponseString);
			// Putting the literal first avoids a NullPointerException when successData was never
			// set.
			if ("success".equals(successData)) {
				Toast.makeText(GoogleMapGetMyCurrentLatLongClass.this,
						"Successfully added", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(GoogleMapGetMyCurrentLatLongClass.this,
						"Try again later", Toast.LENGTH_SHORT).show();

			}
			Log.d("on post", "in post execute method");
			// Made clickable again on every outcome so the user can retry.
			sendMyLocationButton.setClickable(true);
		}
	}
}
