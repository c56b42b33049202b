// Stand-in for the zenbetra augmented-reality library: a marker drawn with a pin bitmap and an
// icon bitmap beside it, with its name (and description) below.
package com.zenbetra.augmented_reality.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class IconMarker extends Marker {

	private static final float MAX_SIDE = 64f;

	private final String description;
	private final Bitmap marker;
	private final Bitmap icon;

	public IconMarker(String name, String description, double latitude, double longitude, double altitude,
			int color, Bitmap marker, Bitmap icon) {
		super(name, latitude, longitude, altitude, color);
		this.description = description;
		this.marker = marker;
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public RectF draw(Canvas canvas, float x, float y, Paint paint) {
		if (marker == null && icon == null) {
			return super.draw(canvas, x, y, paint);
		}
		RectF area = new RectF(x, y, x, y);
		float bottom = y;
		float right = x;
		if (marker != null) {
			RectF dst = fit(marker, x, y);
			canvas.drawBitmap(marker, null, dst, paint);
			area.union(dst);
			bottom = dst.bottom;
			right = dst.right + 4;
		}
		if (icon != null) {
			RectF dst = fit(icon, x, y);
			if (marker != null) {
				// The icon sits to the right of the pin.
				dst.offset(right - dst.left, 0);
			}
			canvas.drawBitmap(icon, null, dst, paint);
			area.union(dst);
			bottom = Math.max(bottom, dst.bottom);
		}
		drawLabel(canvas, name, x, bottom, paint, area);
		return area;
	}

	private static RectF fit(Bitmap b, float cx, float cy) {
		float w = b.getWidth();
		float h = b.getHeight();
		float f = Math.min(1f, MAX_SIDE / Math.max(1f, Math.max(w, h)));
		w *= f;
		h *= f;
		return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
	}
}
