// Stand-in for the zenbetra augmented-reality library: the AR screen. A renderer, so there is no
// camera preview and no compass: onCreate sets its own content view, a panel that draws the
// markers of ARData around the current location (bearing across the width, north in the middle;
// nearer markers lower down; markers beyond ARData's radius left out). Touching a marker calls
// markerTouched(marker). onStart asks the LocationManager for updates from every enabled provider
// and hands the newest last known location to onLocationChanged; onStop ends the updates.
package com.zenbetra.augmented_reality.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zenbetra.augmented_reality.data.ARData;
import com.zenbetra.augmented_reality.ui.Marker;

import java.util.ArrayList;
import java.util.List;

public class AugmentedReality extends Activity implements LocationListener {

	private static final long MIN_TIME_MS = 1000;
	private static final float MIN_DISTANCE_M = 1;

	private ARView arView;
	private boolean listening;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arView = new ARView(this);
		setContentView(arView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return;
		}
		Location newest = null;
		List<String> providers = lm.getProviders(true);
		for (String provider : providers) {
			try {
				lm.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
				listening = true;
				Location last = lm.getLastKnownLocation(provider);
				if (last != null && (newest == null || last.getTime() > newest.getTime())) {
					newest = last;
				}
			} catch (SecurityException e) {
				// No location permission: the screen shows the markers without a position.
			} catch (IllegalArgumentException e) {
			}
		}
		if (newest != null) {
			onLocationChanged(newest);
		}
	}

	@Override
	protected void onStop() {
		if (listening) {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			try {
				lm.removeUpdates(this);
			} catch (RuntimeException e) {
			}
			listening = false;
		}
		super.onStop();
	}

	@Override
	public void onLocationChanged(Location location) {
		ARData.setCurrentLocation(location);
		if (arView != null) {
			// Drawn later, so markers a subclass adds after this call are drawn too.
			arView.invalidate();
		}
	}

	/** Called when the user touches a marker; the app overrides it. */
	protected void markerTouched(Marker marker) {
	}

	/** The AR panel: draws ARData's markers and reports touches on them. */
	private class ARView extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final List<Marker> drawn = new ArrayList<Marker>();
		private final List<RectF> areas = new ArrayList<RectF>();

		ARView(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(32, 32, 32));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			drawn.clear();
			areas.clear();
			int w = getWidth();
			int h = getHeight();
			if (w == 0 || h == 0) {
				return;
			}
			drawCompassScale(canvas, w);

			Location here = ARData.getCurrentLocation();
			double radiusM = ARData.getRadius() * 1000.0;
			List<Marker> markers = ARData.getMarkers();
			List<Marker> shown = new ArrayList<Marker>();
			List<float[]> where = new ArrayList<float[]>();
			float farthest = 0;
			for (Marker m : markers) {
				if (here == null) {
					shown.add(m);
					where.add(new float[] {0, 0});
					continue;
				}
				float[] result = new float[2];
				Location.distanceBetween(here.getLatitude(), here.getLongitude(),
						m.getLatitude(), m.getLongitude(), result);
				if (radiusM > 0 && result[0] > radiusM) {
					continue;
				}
				shown.add(m);
				where.add(new float[] {result[0], result[1]});
				farthest = Math.max(farthest, result[0]);
			}
			float range = radiusM > 0 ? (float) radiusM : Math.max(farthest, 1f);
			for (int i = 0; i < shown.size(); i++) {
				float x;
				float y;
				if (here == null) {
					// No position yet: the markers stand in one row.
					x = w * (i + 1f) / (shown.size() + 1f);
					y = h / 2f;
				} else {
					float bearing = where.get(i)[1];
					while (bearing > 180) {
						bearing -= 360;
					}
					while (bearing < -180) {
						bearing += 360;
					}
					x = w / 2f + bearing / 180f * (w / 2f - 40);
					y = h * 0.85f - Math.min(1f, where.get(i)[0] / range) * h * 0.65f;
				}
				RectF area = shown.get(i).draw(canvas, x, y, paint);
				drawn.add(shown.get(i));
				areas.add(area);
			}
		}

		private void drawCompassScale(Canvas canvas, int w) {
			String[] names = {"S", "W", "N", "E", "S"};
			paint.setTextSize(28f);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			for (int i = 0; i < names.length; i++) {
				float x = 40 + (w - 80) * i / 4f;
				canvas.drawText(names[i], x - paint.measureText(names[i]) / 2, 36f, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return true;
			}
			// The marker drawn last is on top.
			for (int i = areas.size() - 1; i >= 0; i--) {
				if (areas.get(i).contains(event.getX(), event.getY())) {
					markerTouched(drawn.get(i));
					return true;
				}
			}
			return true;
		}
	}
}
