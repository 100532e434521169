/*
 * Displays a map centred on a coordinate pair passed in the starting Intent, marks that point with
 * a name, and offers a button that hands the same coordinates to an external navigation app.
 * onCreate reads the extras into the latitude and longitude fields, binds the button, builds the
 * map, then attaches the button listener. Both the map and the listener read those fields, so the
 * extras must be read first.
 */
package com.gardero.aendubai;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShowUserLocationAndRouteClass extends FragmentActivity {

	Intent getIntentShowLocation;
	String userNameToShowMap;
	double latitude, longitude;
	Location currentLocation, userLocation = null;
	private GoogleMap googleMap;
	Button showRouteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_user_location_and_route);

		getIntentShowLocation = getIntent();
		userNameToShowMap = getIntent().getStringExtra("user_name");
		// A missing extra falls back to 0.0, so absent coordinates put the marker at 0,0 rather
		// than failing.
		latitude = getIntentShowLocation.getDoubleExtra("latitudePosition",
				0.0);
		longitude = getIntentShowLocation
				.getDoubleExtra("longitudePosition", 0.0);

		currentLocation = new Location("");
		userLocation = new Location("");
		userLocation.setLatitude(latitude);
		userLocation.setLongitude(longitude);
		initialiseUI();

		// Any exception from map setup is printed and swallowed, so the route button below is
		// still wired.
		try {
			initilizeMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

		showRoute();
	}

	private void showRoute() {
		showRouteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// For latitude 25.2 and longitude 55.3 this builds google.navigation:q=25.2,55.3,
				// a URI scheme handled by Google Maps navigation.
				Intent navigation = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("google.navigation:q=" + latitude + ","
								+ longitude));
				startActivity(navigation);

			}
		});

	}

	private void initialiseUI() {
		showRouteButton = (Button) findViewById(R.id.show_route_btn_inshow_route_class);
	}

	/**
	 * function to load map if not already loaded
	 * */
	private void initilizeMap() {
		if (googleMap == null) {
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_for_show_route);

			// getMap returns null when the map is not yet available; the second null check below
			// then shows a toast instead of configuring the map.
			googleMap = fm.getMap();
			if (googleMap != null) {
			googleMap.setMyLocationEnabled(true);

			// Zoom level 18 is close street level, centred on the passed coordinates.
			CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(
					new LatLng(latitude, longitude), 18.0f);
			googleMap.animateCamera(camera);

			// adding marker
			Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude, longitude)).title(
							userNameToShowMap));
			marker.showInfoWindow();
			}
		}
		if (googleMap == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! unable to create maps", Toast.LENGTH_SHORT).show();

		}
	}
}
