/*
 * Stand-in for the ZBar scanner library's camera screen. The camera is a device and is not
 * rebuilt: this screen reads the picture that the system property zbar.scan.image names and
 * decodes it with ZXing, for the kinds of code asked for in SCAN_MODES. It returns the code's text
 * as SCAN_RESULT, or RESULT_CANCELED when there is no picture or no code in it.
 */
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ZBarScannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The library's screen instead scans camera frames until a code is read or the user backs
		// out.
		String text = scan(System.getProperty("zbar.scan.image"),
				getIntent().getIntArrayExtra(ZBarConstants.SCAN_MODES));
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra(ZBarConstants.SCAN_RESULT, text));
		}
		finish();
	}

	private String scan(String path, int[] modes) {
		if (path == null || path.isEmpty()) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)));
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(
					DecodeHintType.class);
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(modes));
			return new MultiFormatReader().decode(bitmap, hints).getText();
		} catch (Exception e) {
			return null;
		}
	}

	private List<BarcodeFormat> formats(int[] modes) {
		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		// With no modes, only these six formats are tried, while the library's scanner then leaves
		// every kind it supports enabled.
		for (int mode : modes == null ? new int[] { ZBarConstants.QRCODE, ZBarConstants.BARCODE } : modes) {
			if (mode == ZBarConstants.QRCODE) {
				formats.add(BarcodeFormat.QR_CODE);
			} else if (mode == ZBarConstants.BARCODE) {
				formats.add(BarcodeFormat.EAN_13);
				formats.add(BarcodeFormat.EAN_8);
				formats.add(BarcodeFormat.UPC_A);
				formats.add(BarcodeFormat.CODE_128);
				formats.add(BarcodeFormat.CODE_39);
			}
		}
		return formats;
	}
}
