/*
 * Stand-in for the Baidu map view (the map renderer is not rebuilt; the SDK is not served by any
 * registry): keeps the markers' titles and positions and draws each as a dot with its title.
 */
package cn.velrivik.pay.activity.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单地图:<br>
 * Draws labelled points by longitude and latitude, fitted into the view (north up), in place of
 * the Baidu map. Points without usable coordinates are left out.
 */
public class PointsMapView extends View {

	public static final int MERCHANT_COLOR = Color.rgb(0xd3, 0x2f, 0x2f);
	public static final int USER_COLOR = Color.rgb(0x19, 0x76, 0xd2);
	public static final int NETWORK_COLOR = Color.rgb(0x38, 0x8e, 0x3c);

	private static class Point {
		double longitude;
		double latitude;
		String label;
		int color;
	}

	private final List<Point> points = new ArrayList<Point>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public PointsMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Adds a point from the String coordinates the VOs carry.
	 * 
	 * @return false when the coordinates are missing or not numbers
	 */
	public boolean addPoint(String longitude, String latitude, String label, int color) {
		try {
			return addPoint(Double.parseDouble(longitude.trim()), Double.parseDouble(latitude.trim()), label, color);
		} catch (NullPointerException e) {
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * @return false for 0,0, which the server sends for an unknown place
	 */
	public boolean addPoint(double longitude, double latitude, String label, int color) {
		if (longitude == 0 && latitude == 0) {
			return false;
		}
		Point point = new Point();
		point.longitude = longitude;
		point.latitude = latitude;
		point.label = label == null ? "" : label;
		point.color = color;
		points.add(point);
		invalidate();
		return true;
	}

	public int getPointCount() {
		return points.size();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		canvas.drawColor(Color.rgb(0xf1, 0xee, 0xe4));
		paint.setTextSize(14 * density);

		if (points.isEmpty()) {
			return;
		}

		double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
		double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
		for (Point point : points) {
			minLon = Math.min(minLon, point.longitude);
			maxLon = Math.max(maxLon, point.longitude);
			minLat = Math.min(minLat, point.latitude);
			maxLat = Math.max(maxLat, point.latitude);
		}
		// East-west degrees shrink with the latitude; one scale for both axes keeps the shapes.
		double lonScale = Math.cos(Math.toRadians((minLat + maxLat) / 2));
		double spanX = Math.max((maxLon - minLon) * lonScale, 0.002);
		double spanY = Math.max(maxLat - minLat, 0.002);
		float margin = 48 * density;
		double scale = Math.min((width - 2 * margin) / spanX, (height - 2 * margin) / spanY);
		double centerLon = (minLon + maxLon) / 2;
		double centerLat = (minLat + maxLat) / 2;

		float radius = 6 * density;
		for (Point point : points) {
			float x = (float) (width / 2f + (point.longitude - centerLon) * lonScale * scale);
			float y = (float) (height / 2f - (point.latitude - centerLat) * scale);
			paint.setColor(point.color);
			canvas.drawCircle(x, y, radius, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(point.label, x + radius + 2 * density, y + 5 * density, paint);
		}
	}
}
