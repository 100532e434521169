/*
 * Drives the current-location screen from login to the white pages. With GPS off, it expects the
 * enable-GPS prompt, and a "Check again" toast when sending before any fix. It then feeds a
 * network fix and checks the label and the map camera, and sends twice to see both the success and
 * the failure toast. Last, it checks that a white-pages search shows the sent coordinates for the
 * family. All location state lives in the shared LocationManager shadow, so the order matters: the
 * fix must come before the send that succeeds, and destroy must come before the listener count is
 * read.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapGetMyCurrentLatLongClassTest extends PortalTest {

	@Test
	public void sentLocationIsWhereWhitePagesShowTheFamily() {
		HomeClass home = login("30402001", "huzefa330");
		LocationManager locations = home.getSystemService(LocationManager.class);
		// GPS is switched off so that the screen raises the enable-GPS dialog asserted below and
		// can only get its fix from the network provider.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		home.findViewById(R.id.btn_send_google_map_current_lat_long).performClick();
		ActivityController<GoogleMapGetMyCurrentLatLongClass> controller = Robolectric.buildActivity(
				GoogleMapGetMyCurrentLatLongClass.class, shadowOf(home).getNextStartedActivity()).setup();
		GoogleMapGetMyCurrentLatLongClass screen = controller.get();
		assertEquals("Your GPS seems to be disabled, do you want to enable it?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// No fix has arrived yet, so sending gives only the "Check again" toast and no request.
		screen.findViewById(R.id.send_my_current_latlong_button).performClick();
		assertEquals("Check again", ShadowToast.getTextOfLatestToast());

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(25.1972);
		fix.setLongitude(55.2744);
		// The shadow passes the fix to every registered listener, and the label then starts with
		// "My latitude:25.1972".
		shadowOf(locations).simulateLocation(fix);
		waitFor(() -> text(screen, R.id.textView_gps_loading).startsWith("My latitude:25.1972"));
		GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager()
				.findFragmentById(R.id.the_map)).getMap();
		// The camera target must carry the fix's longitude, 55.2744, to within 1e-9.
		assertEquals(55.2744, map.getCameraPosition().target.longitude, 1e-9);

		screen.findViewById(R.id.send_my_current_latlong_button).performClick();
		confirm();
		waitForToast("Successfully added");
		// A reply that is not the portal's success is not reported as one.
		screen.hofId = "0";
		screen.findViewById(R.id.send_my_current_latlong_button).performClick();
		confirm();
		waitForToast("Try again later");
		controller.destroy();
		// After destroy no listener may stay registered with the LocationManager, so the screen
		// must remove its updates when it ends.
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());

		// The first result row's locate button must carry the coordinates sent above, 25.1972 and
		// 55.2744, which shows the successful send reached the portal's family record.
		WhitePageResultClass results = WhitePagesTest.searchSurname(WhitePagesTest.openSearch(home), "Bohari");
		ListView list = results.findViewById(R.id.listView_white_page_result);
		row(list, 0).findViewById(R.id.button_locat_white_page).performClick();
		Intent shown = shadowOf(results).getNextStartedActivity();
		assertEquals(25.1972, shown.getDoubleExtra("latitudePosition", 0), 1e-9);
		assertEquals(55.2744, shown.getDoubleExtra("longitudePosition", 0), 1e-9);
	}
}
