package com.alratia.alive.iar.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.LocationSettingsActivity;
import com.alratia.alive.offers.MenuAllItemActivity;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
	private static final int SIZE = 240;
	private ZBarScannerActivity scanner;

	@Before
	public void openScanner() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZBarScannerActivity.class)
				.putExtra("SCAN_MODES", new int[] { 64 });
		scanner = Robolectric.buildActivity(ZBarScannerActivity.class, intent).setup().get();
		Camera.Parameters parameters = scanner.camera.getParameters();
		parameters.setPreviewSize(SIZE, SIZE);
		scanner.camera.setParameters(parameters);
	}

	/** A camera frame (NV21: luminance, then colour) that shows the QR code of the text. */
	private static byte[] frameOf(String text) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
		byte[] frame = new byte[SIZE * SIZE * 3 / 2];
		for (int y = 0; y < SIZE; y++)
			for (int x = 0; x < SIZE; x++)
				frame[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
		for (int i = SIZE * SIZE; i < frame.length; i++)
			frame[i] = (byte) 128;
		return frame;
	}

	private Intent scan(String text) throws Exception {
		scanner.scanning = true;
		scanner.onPreviewFrame(frameOf(text), scanner.camera);
		return shadowOf(scanner).getNextStartedActivity();
	}

	@Test
	public void helpOpensTheHelpScreen() {
		scanner.findViewById(R.id.buttonQrHelp).performClick();
		Intent help = shadowOf(scanner).getNextStartedActivity();
		assertEquals(MenuAllItemActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(10, help.getIntExtra("id", 0));
	}

	@Test
	public void aVideoLinkOpensAsWritten() throws Exception {
		Intent opened = scan("https://www.youtube.com/watch?v=AbC123xYz");
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://www.youtube.com/watch?v=AbC123xYz", opened.getDataString());
	}

	@Test
	public void aPhoneNumberDials() throws Exception {
		Intent opened = scan("TEL:+4930123456");
		assertEquals(Intent.ACTION_DIAL, opened.getAction());
		assertEquals("tel:+4930123456", opened.getDataString());
	}

	@Test
	public void anOpenWifiCodeAddsItsNetworkWithoutAKey() throws Exception {
		scan("WIFI:S:CafeGuest;T:nopass;;");
		WifiManager wifi = (WifiManager) scanner.getSystemService(Activity.WIFI_SERVICE);
		WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
		assertEquals("\"CafeGuest\"", network.SSID);
		assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertNull(network.preSharedKey);
	}

	private static Intent started(Activity screen) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++, Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(screen).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void aLocationMarkersPlacesReloadFromTheirSettings() throws Exception {
		stubs.Backend.start();
		AliveApi.scannedMarkerId = "1011"; // a picture scanned earlier
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		scanner.scanning = true;
		scanner.onPreviewFrame(frameOf("alive://marker=1006"), scanner.camera);
		PlaceCompassMapActivity map = Robolectric.buildActivity(PlaceCompassMapActivity.class, started(scanner)).setup().get();
		map.findViewById(R.id.btnSettings).performClick();
		LocationSettingsActivity settings = Robolectric.buildActivity(LocationSettingsActivity.class, started(map)).setup().get();
		settings.onClick_Done(null);
		map = Robolectric.buildActivity(PlaceCompassMapActivity.class, started(settings)).setup().get();
		assertEquals("Find a Sportz Store Near You", ((TextView) map.findViewById(R.id.titleText)).getText().toString());
	}
}
