/*
 * Opens the scan entry from the More tab and plays both sides of the camera. photo draws a QR
 * code, or a blank image, as a bitmap. scan starts CaptureActivity from the intent home sent,
 * answers its image-capture request with that bitmap, then hands the scanner's result back to
 * home. Tests read the result code, the type and text home shows, and what a click on the result
 * starts.
 */
package cn.velrivik.pay.widget.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import stub.server.PayServer;

/** 更多 → 扫一扫: a photo from the camera, its QR code read, the result shown. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		home = AppDriver.home();
		home.findViewById(R.id.moreRb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** A photo of a QR code holding the text (null: a photo of nothing). */
	private static Bitmap photo(String text) throws Exception {
		int size = 240;
		// A null text gives an empty matrix, so every pixel comes out white and there is no code
		// to find.
		BitMatrix code = text == null ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// BitMatrix.get takes the column first, while the pixel array is filled row by
				// row.
				pixels[y * size + x] = code.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}

	/** Runs the scanner the app started, the camera answering with the photo; hands its result back. */
	private ShadowActivity scan(String text, int cameraResult) throws Exception {
		// The scanner must already have been started for a result, by the menu or the scan-again
		// button, before this runs.
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		Activity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The photo goes in the "data" extra, where an image-capture reply carries its thumbnail
		// bitmap; the scanner has to finish after reading it.
		shadowOf(capture).receiveResult(camera.intent, cameraResult, new Intent().putExtra("data", photo(text)));
		assertTrue(capture.isFinishing());
		// home gets the scanner's own result code and intent, and idling lets it update its
		// screen.
		shadowOf(home).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(capture);
	}

	@Test
	public void scansAddressThenText() throws Exception {
		home.findViewById(R.id.scanningMenu).performClick();
		// A read code finishes the scanner with this result code, unlike the RESULT_CANCELED of
		// the cases below.
		assertEquals(7833753, scan("www.example.com/pay", Activity.RESULT_OK).getResultCode());
		assertEquals("网址", ((TextView) home.findViewById(R.id.scanTypeTxt)).getText().toString());
		home.findViewById(R.id.scanResultTxt).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com/pay", web.getDataString());

		// This button starts the scanner again, which scan then picks up.
		home.findViewById(R.id.operationBtn).performClick();
		scan("会员卡号 8800123", Activity.RESULT_OK);
		assertEquals("文本", ((TextView) home.findViewById(R.id.scanTypeTxt)).getText().toString());
		assertEquals("会员卡号 8800123", ((TextView) home.findViewById(R.id.scanResultTxt)).getText().toString());
		// Cleared so that the null below means the click on plain text started nothing.
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(R.id.scanResultTxt).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void noCodeOrNoPhotoReadsNothing() throws Exception {
		home.findViewById(R.id.scanningMenu).performClick();
		assertEquals(Activity.RESULT_CANCELED, scan(null, Activity.RESULT_OK).getResultCode());
		assertEquals("未识别到二维码，请对准二维码重新拍摄", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.scanningMenu).performClick();
		// When the camera is cancelled, the scanner cancels too, even with a photo in the reply.
		// home then stays on its scan menu with no result views.
		assertEquals(Activity.RESULT_CANCELED, scan("http://example.com", Activity.RESULT_CANCELED).getResultCode());
		assertTrue(AppDriver.screen(home).contains("[扫一扫]"));
		assertNull(home.findViewById(R.id.scanTypeTxt));
	}
}
