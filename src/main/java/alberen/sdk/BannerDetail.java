/*
 * One process-wide object holds the strings of the banner last picked. Database.getBannerDetail
 * calls load while its cursor sits on that row, and display code reads the getters afterwards. A
 * later pick overwrites every field at once, and a pick that finds nothing leaves the previous
 * values in place. No getter ever returns null, as load turns missing columns and NULL values into
 * "".
 */
package alberen.sdk;

import android.database.Cursor;

/**
 * The banner that the last successful Database.getBannerDetail call picked. DisplayAds reads it
 * right after that call.
 */
public class BannerDetail {
	/**
	 * Created eagerly and never replaced, so every caller holds the same object.
	 */
	private static BannerDetail instance = new BannerDetail();

	/**
	 * All start as "", so getters read before the first load return empty strings.
	 */
	private String bannerId = "", zoneId = "", bannerType = "", bannerPath = "", downloadUrl = "",
			clickUrl = "", logUrl = "", clickTrackUrl = "", videoTackUrl = "", videoStartTackUrl = "",
			videoFirstTackUrl = "", videoSecondTackUrl = "", videoMidTackUrl = "", videoCompleteTackUrl = "",
			canpainPath50 = "", canpainPath250 = "", canpainType50 = "", canpainType250 = "", canpainName = "",
			hashTag = "", imageContentType = "", bannerSkipTime = "", bannerSkipText = "", bannerClickTime = "",
			crossTime = "", bannerPreFetch = "", bannerHeight = "";

	public static BannerDetail getInstance() {
		return instance;
	}

	/** Takes the values of the current row of a Database banner query. */
	void load(Cursor c) {
		// The names are those of the cursor from Database.getBannerDetail. Its meta columns come
		// from m.*, and its file paths and campaign content types come from the joined creative
		// row.
		bannerId = text(c, "banner_id");
		zoneId = text(c, "zone_id");
		bannerType = text(c, "banner_type");
		// When meta has no matching creative row, the LEFT JOIN gives NULL, which arrives here as
		// "".
		bannerPath = text(c, "Creative_file_path");
		downloadUrl = text(c, "download_url");
		clickUrl = text(c, "click_url");
		logUrl = text(c, "log_url");
		clickTrackUrl = text(c, "click_track_url");
		videoTackUrl = text(c, "vd_track");
		videoStartTackUrl = text(c, "vd_start");
		videoFirstTackUrl = text(c, "vd_first");
		videoSecondTackUrl = text(c, "vd_second");
		videoMidTackUrl = text(c, "vd_mid");
		videoCompleteTackUrl = text(c, "vd_complete");
		canpainPath50 = text(c, "campain50_path");
		canpainPath250 = text(c, "campain250_path");
		canpainType50 = text(c, "content_type50");
		canpainType250 = text(c, "content_type250");
		// campaign_name also feeds every get...Name method below.
		canpainName = text(c, "campaign_name");
		hashTag = text(c, "hash_tag");
		imageContentType = text(c, "content_type");
		bannerSkipTime = text(c, "skip_time");
		bannerSkipText = text(c, "skip_text");
		bannerClickTime = text(c, "click_time");
		crossTime = text(c, "cross_time");
		bannerPreFetch = text(c, "prefetch");
		bannerHeight = text(c, "height");
	}

	private static String text(Cursor c, String column) {
		// getColumnIndex gives -1 for a column the cursor lacks; that case is read as null and
		// then as "".
		int i = c.getColumnIndex(column);
		String value = i < 0 ? null : c.getString(i);
		return value == null ? "" : value;
	}

	public String getBannerId() { return bannerId; }
	public String getZoneId() { return zoneId; }
	public String getBannerType() { return bannerType; }
	public String getBannerPath() { return bannerPath; }
	public String getDownloadUrl() { return downloadUrl; }
	public String getClickUrl() { return clickUrl; }
	public String getLogUrl() { return logUrl; }
	public String getClickTrackUrl() { return clickTrackUrl; }
	public String getVideoTackUrl() { return videoTackUrl; }
	public String getVideoStartTackUrl() { return videoStartTackUrl; }
	public String getVideoFirstTackUrl() { return videoFirstTackUrl; }
	public String getVideoSecondTackUrl() { return videoSecondTackUrl; }
	public String getVideoMidTackUrl() { return videoMidTackUrl; }
	public String getVideoCompleteTackUrl() { return videoCompleteTackUrl; }
	public String getCanpainPath50() { return canpainPath50; }
	public String getCanpainPath250() { return canpainPath250; }
	public String getCanpainType50() { return canpainType50; }
	public String getCanpainType250() { return canpainType250; }
	public String getCanpainName() { return canpainName; }
	public String getHashTag() { return hashTag; }
	public String getImageContentType() { return imageContentType; }
	public String getBannerSkipTime() { return bannerSkipTime; }
	public String getBannerSkipText() { return bannerSkipText; }
	public String getBannerClickTime() { return bannerClickTime; }
	public String getCrossTime() { return crossTime; }
	public String getBannerPreFetch() { return bannerPreFetch; }
	public String getBannerHeight() { return bannerHeight; }

	/*
	 * The audio status tracking reports the campaign's name as the reason of each event; the ad
	 * fetch sends no other name for them.
	 */
	public String getBannerStartName() { return canpainName; }
	public String getBannerFirstQuartileName() { return canpainName; }
	public String getBannerSecondQuartileName() { return canpainName; }
	public String getBannerThirdQuartileName() { return canpainName; }
	public String getBannerFourthQuartileName() { return canpainName; }
	public String getBannerSkipName() { return canpainName; }
}
