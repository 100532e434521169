/*
 * Covers two screens that need no portal data. The info screen must show its contact texts and
 * open the developer site through a view intent. The instructions screen must show its numbered
 * steps, and a CustomDialogIphone built on it must be showing at once and close on its OK button.
 */
package com.gardero.aendubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardero.specials.CustomDialogIphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoAndDialogsTest extends AppTest {

	@Test
	public void infoShowsContactsAndOpensTheDevelopersSite() {
		InfoActivity info = launch(InfoActivity.class, new Intent());
		assertEquals("Info", text(info, R.id.textView_header));
		// trim lets the mobile text carry leading or trailing whitespace.
		assertEquals("+97150 000 0000", text(info, R.id.textView_mobile_info).trim());
		assertEquals("www.app-developer.example", text(info, R.id.textView_website_info));
		info.findViewById(R.id.button_built_and_maintain).performClick();
		Intent site = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		// The started intent's data is the shown address with the http scheme added.
		assertEquals("http://www.app-developer.example", site.getDataString());
	}

	@Test
	public void instructionsShowAndTheIphoneDialogClosesOnOk() {
		ReadInstructionBeforePostAd instructions = launch(ReadInstructionBeforePostAd.class, new Intent());
		ViewGroup content = instructions.findViewById(android.R.id.content);
		// The instructions are the first text of the content view's first child, and they begin
		// with step 1.
		assertTrue(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText()
				.toString().startsWith("1. Choose the category"));

		CustomDialogIphone dialog = new CustomDialogIphone(instructions);
		// Construction alone shows the dialog; the test never calls show.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cadbtnOk).performClick();
		assertFalse(dialog.isShowing());
	}
}
