// Stand-in for the zenbetra augmented-reality library: a place shown on the AR screen (name,
// position, colour). Equality is identity, so a marker can key a map.
package com.zenbetra.augmented_reality.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Marker {

	protected final String name;
	protected final double latitude;
	protected final double longitude;
	protected final double altitude;
	protected final int color;

	public Marker(String name, double latitude, double longitude, double altitude, int color) {
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Draws the marker centred on (x, y) and returns the area it covers (for touches).
	 * A plain marker is a dot in its colour with its name below.
	 */
	public RectF draw(Canvas canvas, float x, float y, Paint paint) {
		float r = 12f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(x, y, r, paint);
		RectF area = new RectF(x - r, y - r, x + r, y + r);
		drawLabel(canvas, name, x, y + r, paint, area);
		return area;
	}

	protected void drawLabel(Canvas canvas, String text, float x, float top, Paint paint, RectF area) {
		if (text == null || text.length() == 0) {
			return;
		}
		paint.setTextSize(24f);
		float w = paint.measureText(text);
		float baseline = top + 28f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xAA000000);
		canvas.drawRect(x - w / 2 - 6, top + 2, x + w / 2 + 6, baseline + 8, paint);
		paint.setColor(color);
		canvas.drawText(text, x - w / 2, baseline, paint);
		area.union(x - w / 2 - 6, top + 2, x + w / 2 + 6, baseline + 8);
	}
}
