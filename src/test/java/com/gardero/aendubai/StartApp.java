/*
 * Runs the app without a device. It starts CommunityPortal, launches SplashActivity and advances
 * the looper two seconds to reach login. When the its property is set, it logs in with that id and
 * waits for Home's fetch. Each screen it reaches goes through print, which lists the visible texts
 * and renders the window to a PNG, using the native graphics mode set on the class.
 */
package com.gardero.aendubai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.CommunityPortal;

/**
 * Starts the app as its host does: SplashActivity in Robolectric, with the portal stand-in
 * running. It waits out the splash and prints the screen it reaches; with -Dits and -Dpassword it
 * logs in and prints Home too. Each screen is also drawn to target/screen-NAME.png.
 * Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The portal is started here because StartApp extends AppTest, not PortalTest.
		CommunityPortal.start();
		SplashActivity splash = launch(SplashActivity.class, null);
		print(splash);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainActivity login = next(splash, MainActivity.class);
		print(login);
		String itsId = System.getProperty("its");
		// Without the its property the run stops at the login screen.
		if (itsId != null) {
			((EditText) login.findViewById(R.id.editText_its_id_login)).setText(itsId);
			((EditText) login.findViewById(R.id.editText_password_login))
					.setText(System.getProperty("password", ""));
			login.findViewById(R.id.button_login).performClick();
			HomeClass home = waitForNext(login, HomeClass.class);
			PortalTest.waitForFetch(home);
			print(home);
		}
	}

	private static void print(Activity activity) throws Exception {
		// The decor view covers the whole window, not only the content layout.
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		texts(root);
		// The window is measured and laid out at exactly 480 by 800 before drawing, so every view
		// has a size and the bitmap matches it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// The file is named after the activity's simple name and written under target, which must
		// already exist, or FileOutputStream throws.
		String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   (drawn to " + file + ")");
	}

	private static void texts(View view) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// The text is shown if not empty, otherwise the hint in brackets, otherwise nothing;
			// an empty field with a hint prints as "[hint]".
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() == null ? "" : "[" + text.getHint() + "]";
			if (!shown.isEmpty()) {
				System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		// Children are visited depth-first in child order, so the lines follow the layout's order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
