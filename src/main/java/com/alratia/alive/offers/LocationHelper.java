/*
 * Gets the device's location through LocationManager. The constructor requests updates at once and
 * tries to seed a last-known fix. After that, onLocationChanged keeps the coordinates and the
 * reverse-geocoded address, country code and postal code current, both in its own fields and in
 * AliveApi's static fields. Reverse geocoding reads the latitude and longitude fields, so those
 * must be set before any reverseGeocode call. It extends Service but is built directly with a
 * Context, and onBind returns null.
 */
package com.alratia.alive.offers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper extends Service implements LocationListener {

	private final Context context;
	/**
	 * gpsEnabled and networkEnabled hold the provider state from the last requestLocation call;
	 * reverseGeocodeAddress uses them as the source label.
	 */
	public boolean gpsEnabled = false;
	boolean networkEnabled = false;
	Location lastLocation;
	double latitude;
	double longitude;
	/**
	 * True when either provider is enabled, even if no fix has been found yet.
	 */
	boolean locationFound = false;
	String address;
	String countryCode;
	String postalCode;

	protected LocationManager locationManager;

	public LocationHelper(Context context) {
		this.context = context;
		requestLocation();
	}

	public Location requestLocation() {
		try {

			locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
			Criteria criteria = new Criteria();

			criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			// Picks the best enabled provider for medium accuracy and low power, with a minimum
			// interval of 3000 ms and a minimum distance of 10 m. If no provider qualifies, the
			// null provider throws. The catch then swallows it, so the method returns lastLocation
			// as it stood.
			String provider = locationManager.getBestProvider(criteria, true);
			locationManager.requestLocationUpdates(provider, 3000, 10, this);

			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With neither provider on, it still registers for network updates. It then tries
			// last-known fixes from GPS, network and passive, in that order, and locationFound
			// stays false.
			if (!gpsEnabled && !networkEnabled) {
				try {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 10, this);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// No provider enabled: fall back to any last known location
				if (locationManager != null) {
					lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					if (lastLocation == null)
						lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (lastLocation == null)
						lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
					if (lastLocation != null) {
						latitude = lastLocation.getLatitude();
						longitude = lastLocation.getLongitude();
						
						address = reverseGeocodeAddress();
						countryCode = reverseGeocodeCountryCode();
						postalCode = reverseGeocodePostalCode();
					}
				}
			} else {
				// When a provider is on, a network fix is preferred, and GPS is consulted only if
				// no network fix was obtained.
				this.locationFound = true;
				
				if (networkEnabled) {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 10, this);
					if (locationManager != null) {
						lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
							
							address = reverseGeocodeAddress();
							countryCode = reverseGeocodeCountryCode();
							postalCode = reverseGeocodePostalCode();
						}
					}
				}
				if (gpsEnabled && lastLocation == null) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 10, this);
					
					if (locationManager != null) {
						lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
							
							address = reverseGeocodeAddress();
							countryCode = reverseGeocodeCountryCode();
							postalCode = reverseGeocodePostalCode();
						}
					}
				}
			}
		} catch (Exception e) {
		    
		}
		return lastLocation;
	}

	public double getLatitude() {
		// Falls back to the cached field when no fix exists; that field is 0.0 if it was never
		// set.
		if (lastLocation != null) {
			latitude = lastLocation.getLatitude();
		}
		return latitude;
	}

	public double getLongitude() {
		if (lastLocation != null) {
			longitude = lastLocation.getLongitude();
		}
		return longitude;
	}

	public String reverseGeocodeAddress() {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		String city = null;
		String state = null;
		String address = null;
		
		try {
			List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
			
			if (addressList.size() > 0) {
				city = addressList.get(0).getLocality();
				state = addressList.get(0).getAdminArea();
				
				// The label comes from the provider flags, not from the fix itself. For example,
				// with GPS on, AliveApi.location becomes "GPS-State-City".
				if(gpsEnabled){
					address = "GPS";
				}else if(networkEnabled){
					address = "Network";
				}else{
					address = "LastKnown";
				}
				
				AliveApi.location = address + "-" + state + "-" + city;
			}
		} catch (IOException e) {
			// The result keeps the form label-state-city even with missing parts. An IOException
			// gives "null-null-", and an empty address list gives "null-null-null".
			city = "";
		}
		
		return address + "-" + state + "-" + city;
	}

	public String reverseGeocodeCountryCode() {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		String countryCode = null;
		
		try {
			List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
			
			if (addressList.size() > 0) {
				countryCode = addressList.get(0).getCountryCode();
			}
		} catch (IOException e) {
			countryCode = "";
		}
		
		// A missing country code comes back as an empty string.
		return countryCode == null ? "" : countryCode;
	}

	public String reverseGeocodePostalCode() {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		String postalCode = null;
		
		try {
			List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
			if (addressList.size() > 0) {
				postalCode = addressList.get(0).getPostalCode();
				if (postalCode == null) {
					postalCode = "";
					try {
						postalCode = addressList.get(0).getAddressLine(2)
								.substring(addressList.get(0).getAddressLine(2).length() - 6, addressList.get(0).getAddressLine(2).length());
						postalCode = extractPostalCode(postalCode);
					} catch (Exception e) {
						
					}
				}
			}
		} catch (IOException e) {
			postalCode = "";
		}
		
		// Null when the geocoder returned no address.
		return postalCode;
	}

	public boolean isLocationFound() {
		return this.locationFound;
	}

	@Override
	public void onLocationChanged(Location loc) {
		// Each fix updates the static AliveApi values and this helper's fields, then geocodes
		// three times from the new coordinates.
		AliveApi.latitude = loc.getLatitude();
		AliveApi.longitude = loc.getLongitude();
		lastLocation = loc;
		latitude = loc.getLatitude();
		longitude = loc.getLongitude();

		AliveApi.location = reverseGeocodeAddress();
		AliveApi.countryCode2 = reverseGeocodeCountryCode();
		AliveApi.pinCode = reverseGeocodePostalCode();
		
	}

	@Override
	public void onStatusChanged(String p, int s, Bundle b) {
	}

	@Override
	public void onProviderDisabled(String p) {
	}

	@Override
	public void onProviderEnabled(String p) {
	}

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	// Returns the first run of digits that is exactly six long, else the last run found
	public String extractPostalCode(String s) {
		// The buffer is as long as the input, and its unused slots stay char 0, which trim strips
		// when a run becomes a string.
		char[] ch = new char[s.length()];
		String postalCode = "";
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			
			if (Character.isDigit(c)) {
				ch[count++] = c;
			}
			
			// A run closes at a non-digit or at the last index, and only if ch[0] holds a digit.
			// For example, "AB 123456" closes on the final 6 and returns "123456". "12-45" yields
			// "12" and then returns "45".
			if ((!Character.isDigit(c) || i == ch.length - 1) && ch[0] != 0) {
				postalCode = new String(ch).trim();
				
				ch = new char[s.length()];
				count = 0;
				
				if (postalCode.length() == 6)
					return postalCode;
			}
		}
		
		return postalCode;
	}

}
