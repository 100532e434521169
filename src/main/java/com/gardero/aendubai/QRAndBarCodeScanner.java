/*
 * Scans a code and displays its text. onCreate hides the sliding button, sets the header and
 * launches ZBarScannerActivity for a result in QR and bar code modes. onActivityResult matches the
 * request code and writes the scan result into the result view, finishing the activity on any
 * other result code.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dm.zbar.android.scanner.ZBarConstants;
import com.dm.zbar.android.scanner.ZBarScannerActivity;

/**
 * Opens the ZBar scanner for QR and bar codes and shows the text of the code it read. A cancelled
 * scan closes the screen.
 */
public class QRAndBarCodeScanner extends Activity {

	/**
	 * Ties the scanner's answer to this launch in onActivityResult; results with any other request
	 * code are left alone.
	 */
	private static final int ZBAR_SCANNER_REQUEST = 0;
	TextView headerTextView, scanResultTextView;
	Button slidingButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_and_bar_code_scanner);
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("My QR Code");
		scanResultTextView = (TextView) findViewById(R.id.textView_scan_result);

		Intent scannerIntent = new Intent(this, ZBarScannerActivity.class);
		scannerIntent.putExtra(ZBarConstants.SCAN_MODES, new int[] {
				ZBarConstants.QRCODE, ZBarConstants.BARCODE });
		// Runs on every onCreate, so a recreated screen launches the scanner again.
		startActivityForResult(scannerIntent, ZBAR_SCANNER_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ZBAR_SCANNER_REQUEST) {
			if (resultCode == RESULT_OK) {
				scanResultTextView.setText(data.getStringExtra(ZBarConstants.SCAN_RESULT));
			} else {
				finish();
			}
		}
	}
}
