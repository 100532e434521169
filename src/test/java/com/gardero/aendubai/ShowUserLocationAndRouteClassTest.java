/*
 * Opens the route screen with coordinates and a name in its intent. It checks that the map is
 * centred there at zoom 18, with a marker titled by the name and its info window open. It then
 * checks that the route button starts a navigation view intent to the same point.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowUserLocationAndRouteClassTest extends AppTest {

	@Test
	public void mapIsCentredOnThePersonAndRouteOpensNavigation() {
		Intent intent = new Intent().putExtra("latitudePosition", 25.2631)
				.putExtra("longitudePosition", 55.2972).putExtra("user_name", "Mustafa Abbas Saifee");
		ShowUserLocationAndRouteClass screen = launch(ShowUserLocationAndRouteClass.class, intent);
		GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_for_show_route)).getMap();
		assertEquals(25.2631, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(55.2972, map.getCameraPosition().target.longitude, 1e-9);
		// A delta of 0 requires the zoom to be exactly 18.
		assertEquals(18.0f, map.getCameraPosition().zoom, 0);
		Marker marker = map.getMarkers().get(0);
		assertEquals("Mustafa Abbas Saifee", marker.getTitle());
		assertEquals(55.2972, marker.getPosition().longitude, 1e-9);
		// The info window must be open without a tap, so the name shows at once.
		assertTrue(marker.isInfoWindowShown());

		screen.findViewById(R.id.show_route_btn_inshow_route_class).performClick();
		Intent route = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The URI joins latitude then longitude with a comma, as passed in the extras:
		// 25.2631,55.2972.
		assertEquals("google.navigation:q=25.2631,55.2972", route.getDataString());
	}
}
