/*
 * Drives Robolectric activities the way the tests need. launch builds and runs an activity to the
 * resumed state, next reads the intent an activity started and launches its target with that same
 * intent, and waitFor pumps the main looper while background threads finish. row lays a ListView
 * out so its child views exist before tests read or click them.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers that follow the app from screen to screen as a user would. */
public abstract class AppTest {

	/** Runs the main looper until the condition holds, as background work finishes. */
	static void waitFor(BooleanSupplier condition) {
		// The loop fails after twenty seconds of wall time rather than hanging the run.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Idling runs the results that background threads posted; the short sleep lets those
			// threads progress between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more idle runs anything posted by the step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	/** Opens the screen that the activity started last, checking that it is of the given type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next screen
		// in the order they were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return launch(type, intent);
	}

	/** Waits until the activity starts another screen, then opens it. */
	static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		// peekNextStartedActivity leaves the intent in place for next to take.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}

	/** Answers Yes in the dialog that is showing. */
	static void confirm() {
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog is showing", dialog);
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the given message is the latest toast. */
	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lays the list out and returns its row at the position. */
	static View row(ListView list, int position) {
		// Exact 480 by 2000 measure specs give the list room to create its rows; without this
		// layout pass it has no children.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		// Child indexes count from the first visible position, and a position outside the laid-out
		// rows gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
