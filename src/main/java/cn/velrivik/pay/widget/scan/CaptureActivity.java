/*
 * Scans a QR code by starting the system camera, decoding the thumbnail it returns with ZXing, and
 * finishing with either the decoded text or a cancel. onCreate starts the camera only on a fresh
 * start, because after recreation the earlier request is still pending. onActivityResult takes the
 * bitmap, passes it to decode and sets the result before finish. decode turns the pixels into a
 * luminance source and runs QRCodeReader with TRY_HARDER, mapping a ReaderException to null.
 */
package cn.velrivik.pay.widget.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.velrivik.pay.util.Logger;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：用系统相机拍下二维码（MediaStore.ACTION_IMAGE_CAPTURE，相机返回照片的缩略图），
 * 从照片中识别二维码，读到内容后以结果码7833753返回"scanResult"；
 * 没有相机、取消拍照或照片中没有二维码时以RESULT_CANCELED结束。
 */
public class CaptureActivity extends Activity {

	/** 扫描成功的结果码 */
	public static final int RESULT_SCAN_OK = 7833753;

	private static final int REQUEST_CAPTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// 相机已经启动，等待它的结果
			return;
		}
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			startActivityForResult(captureIntent, REQUEST_CAPTURE);
		} catch (ActivityNotFoundException e) {
			Logger.logError("没有可用的相机");
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap photo = null;
		// The bitmap is read only for this request code and a RESULT_OK with data; a cancelled or
		// unrelated result leaves photo null and ends as a cancel.
		if (REQUEST_CAPTURE == requestCode && RESULT_OK == resultCode && data != null) {
			photo = (Bitmap) data.getParcelableExtra("data");
		}
		String text = photo == null ? null : decode(photo);
		if (text != null && text.length() != 0) {
			setResult(RESULT_SCAN_OK, new Intent().putExtra("scanResult", text));
		} else {
			// The toast appears only when a photo came back without a readable code; a cancelled
			// capture ends silently.
			if (photo != null) {
				Toast.makeText(this, "未识别到二维码，请对准二维码重新拍摄", Toast.LENGTH_LONG).show();
			}
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * 识别照片中的二维码
	 * 
	 * @return 二维码的内容，照片中没有二维码时为null
	 */
	static String decode(Bitmap photo) {
		int width = photo.getWidth();
		int height = photo.getHeight();
		// getPixels fills one ARGB int per pixel, row by row with stride width, which is the
		// layout RGBLuminanceSource reads.
		int[] pixels = new int[width * height];
		photo.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(bitmap, hints).getText();
		} catch (ReaderException e) {
			Logger.logInfo("照片中没有可识别的二维码");
			return null;
		}
	}
}
