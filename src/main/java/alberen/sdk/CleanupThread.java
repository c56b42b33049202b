/*
 * Runs start-up housekeeping on a background thread and also evaluates local targeting rules.
 * run() resets the daily counters when the stored day has passed, asks Database to remove meta and
 * creative records, copies the saved profile id into the configuration table, and, when the export
 * name matches that id, copies the database file on a further thread. checkLocalTargeting() is
 * static and works apart from the thread: it compares the language, compilation id and location
 * kept in default preferences against the JSON in AlberenConstants.strCondition, using distance()
 * for radius rules. run() and resetCounter() swallow exceptions, so a failing step silently ends
 * that method.
 */
package alberen.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both mContext and AlberenConstants.appContext are read, so both must be set before the thread
 * starts.
 */
public class CleanupThread extends Thread {
	long sleeptime = 2000;
	boolean stopThread;
	Context mContext;

	/**
	 * Instance fields written by resetCounter; date_day stays null when the stored day string
	 * cannot be parsed.
	 */
	Date date_day, AfterDate_day, CurrentDate_mata, date_meta;

	public CleanupThread(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void run() {
		super.run();

		try {
			// The day check runs before the database clean-up, and an exception anywhere in this
			// block skips every later step, including the profile sync and the export.
			resetCounter();
			Database.getInstance().removeMeta();
			Database.getInstance().removeCreative();
			SharedPreferences prefs = AlberenConstants.appContext
					.getSharedPreferences("Profile_id",
							AlberenConstants.appContext.MODE_PRIVATE);
			// An absent pid gives "", which skips the update below and can never pass the export
			// check, since that needs a name longer than four characters.
			String anp_id = prefs.getString("pid", "");

			if (anp_id.length() > 0) {
				Database.getInstance()
						.UpdateConfigurationTableNewStructure(
								AlberenConstants.appContext,
								"profile_id", anp_id, "true", "", "0");
			}

			if (AlberenConstants.strExportDatabaseName.length() > 4) {
				if (AlberenConstants.strExportDatabaseName
						.equalsIgnoreCase(anp_id)) {
					// The copy runs on its own thread, so run() returns without waiting, and an
					// export failure cannot undo the clean-up already done.
					new Thread() {
						public void run() {
							exportDatabaseToExternalDrive();
						}
					}.start();
				}
			}
		} catch (Exception e) {
		}
	}

	private void resetCounter() {
		try {
			// The session counter is reset on every call; only the day counter below depends on
			// the date.
			Database.getInstance().resetMetaSesionCounter(mContext);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			String strLastResetDate = prefs.getString("day_time", "");
			// The dd-MM-yyyy pattern drops the time, so parsing the formatted string yields
			// midnight of today, and comparing two such values detects only a change of calendar
			// day.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			String currentDateandTime = sdf.format(new Date());
			try {
				// On first use day_time is "", parse throws, the error is reported, and date_day
				// stays null, which forces the reset below.
				date_day = sdf.parse(strLastResetDate);
				AfterDate_day = sdf.parse(currentDateandTime);
			} catch (ParseException e1) {
				DebugTrack.SendExceptionReport(e1.toString(), "resetCounter()",
						"", "", "", "", "CleanupThread", 0);
			}

			// With today's string stored, both values parse to the same midnight, before() is
			// false and nothing resets; any earlier stored day resets the day counter, stores
			// today's string and zeroes user_day_capping. A stored day later than today also
			// leaves the counters alone.
			if (date_day == null || date_day.before(AfterDate_day)) {
				Database.getInstance().resetDayCounter(mContext);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("day_time", currentDateandTime);// Date
																	// Resetting
																	// Time
				editor.putInt("user_day_capping", 0);
				editor.commit();
			}

		} catch (Exception e) {

		}
	}

	@SuppressLint("SdCardPath")
	final void exportDatabaseToExternalDrive() {
		// Both streams start null so the finally block closes only the ones that were opened.
		FileOutputStream fout = null;
		FileInputStream fin = null;

		try {
			// The source is the app's private database file named by Database.DATABASE_NAME;
			// opening the output without append replaces any earlier export of the same name.
			File dbPath = AlberenConstants.appContext
					.getApplicationContext().getDatabasePath(
							Database.DATABASE_NAME);

			fin = new FileInputStream(dbPath);
			// The app's own folder on external storage, not the shared root that every app reads.
			fout = new FileOutputStream(new File(mContext.getExternalFilesDir(null), "alberen_sdk_database.db"));

			// One byte per read() until -1 marks end of file; an exception midway leaves a partial
			// copy and is ignored.
			int c;
			while ((c = fin.read()) != -1) {
				fout.write(c);
			}

			fout.flush();
		} catch (Exception e) {
			
		} finally {
			// Closing is attempted even after a failed copy, and close errors are ignored.
			try {
				if (fout != null) {
					fout.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
		
			}
		}
	}

	/**
	 * Local Targeting Condition Checking
	 */
	@SuppressLint("NewApi")
	public static boolean checkLocalTargeting() {
		// Starts false, so a JSONException or NumberFormatException caught at the end returns
		// false unless a check already set it.
		boolean isTargetMatched = false;
		String strCondition = AlberenConstants.strCondition;
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(AlberenConstants.appContext);
		String strLanguage = preferences.getString("language", "");
		String strCompilationId = preferences.getString("complilationId", "");
		String strLocation = preferences.getString("location", "");
		// With none of the three device values stored, targeting counts as matched and
		// strCondition is never read.
		if (strLanguage.length() <= 0 && strCompilationId.length() <= 0
				&& strLocation.length() <= 0) {
			isTargetMatched = true;
		} else {
			try {
				// Expected shape has one top-level operator key, e.g.
				// {"$and":[{"rules":[{"lang":{"$eq":"en"}},{"id":{"$gt":"10"}}]}]}; only the first
				// key from keys() is used.
				JSONObject jsObj = new JSONObject(strCondition); // Start main
																	// tag
				int first_operatorLength = jsObj.length();
				String operator = "";

				Iterator x = jsObj.keys();
				operator = (String) x.next();

				// condition
				JSONArray conditionJsonArray = jsObj.optJSONArray(operator);

				// $and needs every criterion's flag, $or sets the result as soon as one check
				// passes, and any other operator leaves it false.
				if (operator.equalsIgnoreCase("$and")) {
					String strOperatorForLang = "";
					String strConditionForLang = "";
					String strConditionForLocation = "";
					String strOperatorForLocation = "";
					String strConditionForId = "";
					String strOperatorForId = "";
					if (conditionJsonArray.length() > 0) {
						for (int i = 0; i < conditionJsonArray.length(); i++) {

							// Only the first key of each element is read; its name is not checked,
							// only its array value is used.
							JSONObject jsObjectCondition = conditionJsonArray
									.getJSONObject(i);
							String objectConditionKey = jsObjectCondition
									.keys().next(); // i.e :-"lang"

							JSONArray arrConditionKey = null;
							arrConditionKey = jsObjectCondition
									.optJSONArray(objectConditionKey);

							if (arrConditionKey.length() > 0) {

								for (int j = 0; j < arrConditionKey.length(); j++) {
									JSONObject key = arrConditionKey
											.getJSONObject(j);
									Iterator<String> iterator = key.keys();

									String strgg = iterator.next();

									// Each entry is probed for lang, location and id; a missing
									// key makes optString return "", which fails to parse, so the
									// previous operator and value are kept. Later entries
									// therefore override earlier ones, e.g. with two lang entries
									// the second is in force.
									for (int k = 0; k < key.length(); k++) {

										try {
											JSONObject c_tag = new JSONObject(
													key.optString("lang"));
											strOperatorForLang = c_tag
													.keys().next();
											strConditionForLang = c_tag.optString(
													strOperatorForLang)
													.toString();// Condition
										} catch (Exception e) {
										}
										try {
											JSONObject c_tag = new JSONObject(
													key.optString("location"));
											strOperatorForLocation = c_tag
													.keys().next();
											strConditionForLocation = c_tag
													.optString(
															strOperatorForLocation)
													.toString();// Condition
										} catch (Exception e) {
										}

										try {
											JSONObject c_tag = new JSONObject(
													key.optString("id"));
											strOperatorForId = c_tag
													.keys().next();
											strConditionForId = c_tag.optString(
													strOperatorForId).toString();// Condition
										} catch (Exception e) {
										}

									}

								}

							}
						}

						// A criterion absent from the condition keeps an empty operator, so its
						// flag stays false.
						boolean isLangMatched = false;
						boolean isLocationMatched = false;
						boolean isIdMatched = false;

						if (strOperatorForLang.equalsIgnoreCase("$eq")
								&& strLanguage
										.equalsIgnoreCase(strConditionForLang)) {
							isLangMatched = true;

						} else if (strOperatorForLang
								.equalsIgnoreCase("$neq")
								&& !strLanguage
										.equalsIgnoreCase(strConditionForLang)) {
							isLangMatched = true;

						}
						// $lt and $gt compare whole numbers; a non-numeric value throws
						// NumberFormatException, caught at the end of the method, which skips
						// every later check. Because && short-circuits, parsing happens only when
						// that operator is present.
						if (strOperatorForLocation.equalsIgnoreCase("$eq")
								&& strLocation
										.equalsIgnoreCase(strConditionForLocation)) {
							isLocationMatched = true;

						} else if (strOperatorForLocation
								.equalsIgnoreCase("$neq")
								&& !strLocation
										.equalsIgnoreCase(strConditionForLocation)) {
							isLocationMatched = true;

						}

						else if (strOperatorForLocation
								.equalsIgnoreCase("$lt")
								&& Long.valueOf(strLocation) < Long
										.valueOf(strConditionForLocation)) {
							isLocationMatched = true;
						} else if (strOperatorForLocation
								.equalsIgnoreCase("$gt")
								&& Long.valueOf(strLocation) > Long
										.valueOf(strConditionForLocation)) {
							isLocationMatched = true;
						}

						// Location condition as "lat,long,radius"
						try {

							// Condition "0,0,120" and device "0,1" are about 111.19 km apart,
							// inside 120, so the result is set directly, making $and true without
							// the three flags. Too few parts or non-numeric text throws, and that
							// exception is swallowed so the id checks still run.
							String strLocationCondition[] = strConditionForLocation
									.split(",");

							String strDeviceLatLog[] = strLocation.split(",");

							double dbLat = Double.valueOf(strLocationCondition[0]);
							double dbLog = Double.valueOf(strLocationCondition[1]);
							double dbKm = Double.valueOf(strLocationCondition[2]);

							double dbDeviceLat = Double.valueOf(strDeviceLatLog[0]);
							double dbDeviceLog = Double.valueOf(strDeviceLatLog[1]);
							double CalculatedKm = distance(dbLat, dbLog, dbDeviceLat, dbDeviceLog);

							if(CalculatedKm<dbKm){
								isTargetMatched = true;}

						} catch (Exception e) {
						}

						if (strOperatorForId.equalsIgnoreCase("$eq")
								&& strCompilationId
										.equalsIgnoreCase(strConditionForId)) {
							isIdMatched = true;

						} else if (strOperatorForId
								.equalsIgnoreCase("$neq")
								&& !strCompilationId
										.equalsIgnoreCase(strConditionForId)) {
							isIdMatched = true;

						}

						else if (strOperatorForId
								.equalsIgnoreCase("$gt")
								&& Long.valueOf(strCompilationId) > Long
										.valueOf(strConditionForId)) {
							isIdMatched = true;
						} else if (strOperatorForId
								.equalsIgnoreCase("$lt")
								&& Long.valueOf(strCompilationId) < Long
										.valueOf(strConditionForId)) {
							isIdMatched = true;
						}

						// Coming after the radius check, this can only make the result true, never
						// reset it to false.
						if (isLangMatched && isLocationMatched && isIdMatched) {
							isTargetMatched = true;
						}

					}
				} else if (operator.equalsIgnoreCase("$or")) {
					// Parsing mirrors the $and branch; only the way the checks combine below
					// differs.
					String strOperatorForId = "";
					String strConditionForId = "";
					String strConditionForLang = "";
					String strConditionForLocation = "";
					String strOperatorForLang = "";
					String strOperatorForLocation = "";
					if (conditionJsonArray.length() > 0) {
						for (int i = 0; i < conditionJsonArray.length(); i++) {

							JSONObject jsObjectCondition = conditionJsonArray
									.getJSONObject(i);
							String objectConditionKey = jsObjectCondition
									.keys().next();
							JSONArray arrConditionKey = null;
							arrConditionKey = jsObjectCondition
									.optJSONArray(objectConditionKey);

							if (arrConditionKey.length() > 0) {

								for (int j = 0; j < arrConditionKey.length(); j++) {
									JSONObject key = arrConditionKey
											.getJSONObject(j);
									Iterator<String> iterator = key.keys();
									String strKeyName = iterator.next();

									for (int k = 0; k < key.length(); k++) {

										try {
											JSONObject c_tag = new JSONObject(
													key.optString("lang"));
											strOperatorForLang = c_tag
													.keys().next();
											strConditionForLang = c_tag.optString(
													strOperatorForLang)
													.toString();// Condition
										} catch (Exception e) {
										}
										try {
											JSONObject c_tag = new JSONObject(
													key.optString("location"));
											strOperatorForLocation = c_tag
													.keys().next();
											strConditionForLocation = c_tag
													.optString(
															strOperatorForLocation)
													.toString();// Condition
										} catch (Exception e) {
										}

										try {
											JSONObject c_tag = new JSONObject(
													key.optString("id"));
											strOperatorForId = c_tag
													.keys().next();
											strConditionForId = c_tag.optString(
													strOperatorForId).toString();// Condition
										} catch (Exception e) {
										}

									}

								}

							}
						}

						// Every passing check sets the result directly, so one matched criterion
						// makes $or true and a later failing check does not clear it.
						if (strOperatorForLang.equalsIgnoreCase("$eq")
								&& strLanguage
										.equalsIgnoreCase(strConditionForLang)) {
							isTargetMatched = true;

						} else if (strOperatorForLang
								.equalsIgnoreCase("$neq")
								&& !strLanguage
										.equalsIgnoreCase(strConditionForLang)) {
							isTargetMatched = true;

						}
						if (strOperatorForLocation.equalsIgnoreCase("$eq")
								&& strLocation
										.equalsIgnoreCase(strConditionForLocation)) {
							isTargetMatched = true;

						} else if (strOperatorForLocation
								.equalsIgnoreCase("$neq")
								&& !strLocation
										.equalsIgnoreCase(strConditionForLocation)) {
							isTargetMatched = true;

						} else if (strOperatorForLocation
								.equalsIgnoreCase("$lt")
								&& Long.valueOf(strLocation) < Long
										.valueOf(strConditionForLocation)) {
							isTargetMatched = true;
						} else if (strOperatorForLocation
								.equalsIgnoreCase("$gt")
								&& Long.valueOf(strLocation) > Long
										.valueOf(strConditionForLocation)) {
							isTargetMatched = true;
						}

						// Location condition as "lat,long,radius"
						try {

							String strLocationCondition[] = strConditionForLocation
									.split(",");

							String strDeviceLatLog[] = strLocation.split(",");

							double dbLat = Double.valueOf(strLocationCondition[0]);
							double dbLog = Double.valueOf(strLocationCondition[1]);
							double dbKm = Double.valueOf(strLocationCondition[2]);

							double dbDeviceLat = Double.valueOf(strDeviceLatLog[0]);
							double dbDeviceLog = Double.valueOf(strDeviceLatLog[1]);
							double CalculatedKm = distance(dbLat, dbLog, dbDeviceLat, dbDeviceLog);

							if(CalculatedKm<dbKm){
								isTargetMatched = true;}

						} catch (Exception e) {
						}


						if (strOperatorForId.equalsIgnoreCase("$eq")
								&& strCompilationId
										.equalsIgnoreCase(strConditionForId)) {
							isTargetMatched = true;

						} else if (strOperatorForId
								.equalsIgnoreCase("$neq")
								&& !strCompilationId
										.equalsIgnoreCase(strConditionForId)) {
							isTargetMatched = true;

						} else if (strOperatorForId
								.equalsIgnoreCase("$gt")
								&& Long.valueOf(strCompilationId) > Long
										.valueOf(strConditionForId)) {
							isTargetMatched = true;
						} else if (strOperatorForId
								.equalsIgnoreCase("$lt")
								&& Long.valueOf(strCompilationId) < Long
										.valueOf(strConditionForId)) {
							isTargetMatched = true;
						}

					}
				}
			} catch (JSONException jsonError) {
			} catch (NumberFormatException numberError) {
			}
		}

		return isTargetMatched;

	}
	
	/* ==========================================================
	 * get distance from lat long
	 * ========================================================== */
	private static double distance(double lat1, double lon1, double lat2,
			double lon2) {
		// Haversine great-circle distance on a sphere of radius 6371 km, inputs in degrees.
		// Example (0,0) to (0,1): dLat is 0, dLng is 0.017453 rad, a = sin²(0.0087266) ≈ 7.615e-5,
		// c ≈ 0.017453, result ≈ 111.19 km.
		double r = 6371.0;

		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLng / 2)
				* Math.sin(dLng / 2) * Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2));
		// atan2 of sqrt(a) and sqrt(1 - a) keeps c between 0 and π, so the result runs from 0 to
		// about 20015 km.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dist = r * c;

		return dist;
	}

}
