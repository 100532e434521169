/*
 * Stand-in for the ZBar scanner library's constants, as QRAndBarCodeScanner uses them: the
 * extras of the scanner's intents and the code kinds it may look for.
 */
package com.dm.zbar.android.scanner;

public interface ZBarConstants {

	String SCAN_MODES = "SCAN_MODES";
	String SCAN_RESULT = "SCAN_RESULT";
	int QRCODE = 64;
	int BARCODE = 128;
}
