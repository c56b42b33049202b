/*
 * Keeps one shared set of runtime settings, each held as text, and screens every incoming value
 * before it takes effect. Each setter refuses null, empty text and the word "null" in any case,
 * and most add a further rule: digits only, at least one non-digit, exactly "true" or "false", or
 * one word from a fixed list. An accepted value is written both to this object and to a static
 * field of AlberenConstants, which for some settings is first converted to int or boolean. On
 * refusal most setters copy the current AlberenConstants value back here as text, though several
 * boolean setters then leave the field untouched. The helpers isNumeric and parseBoolean carry the
 * shared tests, and getInstance lazily builds the one object that callers share.
 */
package alberen.sdk;

/**
 * Holds the runtime settings as Strings. Every setter validates its input and copies accepted
 * values into AlberenConstants, which is the source of defaults on the fallback path.
 */
public class APCRuntimeValidation {

    /**
     * Starts null and is filled by the first getInstance call; later calls return this same
     * object, so all callers read and write one set of fields.
     */
    static public APCRuntimeValidation _instance;
    /**
     * Every field here holds text, even where the matching AlberenConstants field is an int or
     * boolean; the setters that publish through Integer.parseInt or Boolean.parseBoolean show
     * which settings are converted.
     */
    private String strAutoRefreshRate;
    private String strAdToCloseAfter;
    private String strSkipToAppearAfter;
    private String strSkipTextLaunchSplash;
    private String strSkipTextExitSplash;
    /**
     * Written only by setStrSDKPlushPriority, which publishes it to
     * AlberenConstants.jsonForPriority rather than to a field with this name.
     */
    private String strSdkPriority;
    private String strLaunchSplashNotClick;
    private String strExitSplashNotClick;
    private String strAdPlacementLaunchSplash;
    private String strAdPlacementExitSplash;
    private String strVideoLandMode;
    private String strBannerExpTime;
    private String strCreativeExpTime;
    /**
     * The four imin and four imax banner fields, like sessionTimeout, cacheDeletionTimer,
     * youtubeDelayTimer and the three mediation fields, are published to AlberenConstants as int
     * values parsed from this text.
     */
    private String iminVideoBanners;
    private String iminInterstitialBanners;
    private String iminImageBanners;
    private String iminTextBanners;
    private String strAdTextDelay;
    private String strAdText;
    private String strAdFetchTimeout;
    private String strAjRetryLimit;
    private String strIsStartZoneActive;
    private String strIsEndZoneActive;
    private String strIsTopZoneActive;
    private String strIsBottomZoneActive;
    private String strDebugMode;
    private String strOkSleep;
    private String strErrorSleep;
    private String strOkCounter;
    private String strErrorCounter;
    private String strMaxMemoryUsed;
    private String strAdPlacementAtHeader;
    private String strAdPlacementAtFooter;
    private String youtubeDelayTimer;
    private String cacheDeletionTimer;
    private String btnTopPositoion;
    private String imaxVideoBanners;
    private String imaxInterstitialBanners;
    private String imaxImageBanners;
    private String imaxTextBanners;
    private String isCrashTrackingActive;
    private String strCacheDeleteTimeStamp;
    private String sessionTimeout;
    private String strProfileUrl;
    private String strAjTheme;
    private String strBrowser;
    private String strLogoPosition;
    private String strmute;
    private String strProfileRetrycount;
    private String mediation_minimum_count;
    private String mediation_maximum_count;
    private String mediation_fetch_if_meta_less_than_or_equal_to;
    private String strprofileUpdateTimestamp;
    private String strProfileRetryInterval;
    private String isFailureTrackingActive;
    private String strExcludedSession;
    private String strSessionFatcher;
    private String sessionDuretion;
    private String sessionExpiryTime;
    private String strAjBackgroundhitTime;
    private String strAjForgroundhitTime;
    private String strAjRetryWhenfail;
    private String userDayCap;
    private String userSessionCap;
    private String sessionTimeBetweenTwoAd;
    private String isQueueAvailable;
    private String strRetryForDownload;
    private String mainThreadSleepTime;
    private String strPArallelDownloadVideo;
    private String meditionTimmer;
    private String isSendAppList;
    private String isVideoResume;
    private String isServiceRunning;
    private String isGetEmailId;
    private String strExportDatabaseName;
    private String mainThreadSleepTimeInGapBackground;
    private String mainThreadSleepTimeGapInForground;
    private String GeoFetchingSleepTime;
    private String isLocationFromGps;
    private String strImgeZoneId;
    private String strInterZoneId;
    private String strTextZoneId;
    private String strVideoZoneId;
    private String ChangeRuntimeConfigURL;
    private String ChangeBaseUrl;

    //video palyer varibales
    private String playerInitailDownload;
    private String playerTotalAd;
    private String playerTimeGap;
    private String playerPre;
    private String playerBuffer;
    private String playerEnd;

    /**
     * Private, so code outside this class obtains the object only through getInstance.
     */
    private APCRuntimeValidation() {
    }

    /**
     * Create Singleton Object
     *
     * @return = instance
     */
    public static APCRuntimeValidation getInstance() {
        // The first call finds null and builds the object; every later call skips this branch and
        // returns the same one.
        if (_instance == null)
            _instance = new APCRuntimeValidation();
        return _instance;
    }

    /**
     * Every getter in this class returns null until its setter has run once. After that it returns
     * either the accepted input or the value copied back from AlberenConstants.
     */
    public String getStrAutoRefreshRate() {
        return strAutoRefreshRate;
    }

    /**
     * Setter pattern used throughout: a valid value is stored both here and in the matching
     * AlberenConstants field, so later readers of either see the same value. An invalid value
     * leaves AlberenConstants as it was and copies its current value back into this field. The
     * "null" check catches the literal text "null", in any case, that a missing JSON field can
     * turn into.
     */
    public void setStrAutoRefreshRate(String strAutoRefreshRate) {
        // Worked example: "120" passes all four tests and is stored in both places, while "12.5",
        // "-1" or "" fail and this field takes AlberenConstants.strAutoRefreshRate instead.
        if (strAutoRefreshRate != null && strAutoRefreshRate.length() > 0 && isNumeric(strAutoRefreshRate) && !strAutoRefreshRate.equalsIgnoreCase("null")) {
            this.strAutoRefreshRate = strAutoRefreshRate;
            AlberenConstants.strAutoRefreshRate = strAutoRefreshRate;
        } else {
            this.strAutoRefreshRate = AlberenConstants.strAutoRefreshRate;
        }
    }

    public String getStrAdToCloseAfter() {
        return strAdToCloseAfter;
    }

    /**
     * Digits-only rule: "30" is accepted and published, while "30s" is refused and the field
     * mirrors AlberenConstants.strAdToCloseAfter. Zero is allowed here, unlike for the skip delay
     * below.
     */
    public void setStrAdToCloseAfter(String strAdToCloseAfter) {
        if (strAdToCloseAfter != null && strAdToCloseAfter.length() > 0 && isNumeric(strAdToCloseAfter) && !strAdToCloseAfter.equalsIgnoreCase("null")) {
            this.strAdToCloseAfter = strAdToCloseAfter;
            AlberenConstants.strAdToCloseAfter = strAdToCloseAfter;
        } else {
            this.strAdToCloseAfter = AlberenConstants.strAdToCloseAfter;
        }
    }

    public String getStrSkipToAppearAfter() {
        return strSkipToAppearAfter;
    }

    public void setStrSkipToAppearAfter(String strSkipToAppearAfter) {
        // Adds a zero test to the digits rule: "0" is refused and falls back, while "5" is kept.
        // Only the single character "0" is caught, so "00" still passes every test and is stored.
        if (strSkipToAppearAfter != null && strSkipToAppearAfter.length() > 0 && isNumeric(strSkipToAppearAfter) && !strSkipToAppearAfter.equalsIgnoreCase("null") && !strSkipToAppearAfter.equalsIgnoreCase("0")) {
            this.strSkipToAppearAfter = strSkipToAppearAfter;
            AlberenConstants.strSkipToAppearAfter = strSkipToAppearAfter;
        } else {
            this.strSkipToAppearAfter = AlberenConstants.strSkipToAppearAfter;
        }
    }

    public String getStrSkipTextLaunchSplash() {
        return strSkipTextLaunchSplash;
    }

    /**
     * The digit test is inverted for text settings: a value with at least one non-digit, such as
     * "Skip", is accepted, while an all-digit value like "10" falls back to
     * AlberenConstants.strSkipTextLaunchSplash.
     */
    public void setStrSkipTextLaunchSplash(String strSkipTextLaunchSplash) {
        if (strSkipTextLaunchSplash != null && strSkipTextLaunchSplash.length() > 0 && !isNumeric(strSkipTextLaunchSplash) && !strSkipTextLaunchSplash.equalsIgnoreCase("null")) {
            this.strSkipTextLaunchSplash = strSkipTextLaunchSplash;
            AlberenConstants.strSkipTextLaunchSplash = strSkipTextLaunchSplash;
        } else {
            this.strSkipTextLaunchSplash = AlberenConstants.strSkipTextLaunchSplash;
        }
    }

    public String getStrSkipTextExitSplash() {
        return strSkipTextExitSplash;
    }

    /**
     * Same text rule as the launch-splash skip text, kept in its own AlberenConstants field, so
     * the two values are set independently of each other.
     */
    public void setStrSkipTextExitSplash(String strSkipTextExitSplash) {
        if (strSkipTextExitSplash != null && strSkipTextExitSplash.length() > 0 && !isNumeric(strSkipTextExitSplash) && !strSkipTextExitSplash.equalsIgnoreCase("null")) {
            this.strSkipTextExitSplash = strSkipTextExitSplash;
            AlberenConstants.strSkipTextExitSplash = strSkipTextExitSplash;
        } else {
            this.strSkipTextExitSplash = AlberenConstants.strSkipTextExitSplash;
        }
    }

    public String getStrLaunchSplashNotClick() {
        return strLaunchSplashNotClick;
    }

    /**
     * parseBoolean only tells whether the text is exactly "true" or "false", so both words are
     * accepted and stored as text; "True" or "yes" fall back to
     * AlberenConstants.strLaunchSplashNotClick.
     */
    public void setStrLaunchSplashNotClick(String strLaunchSplashNotClick) {
        if (strLaunchSplashNotClick != null && strLaunchSplashNotClick.length() > 0 && !strLaunchSplashNotClick.equalsIgnoreCase("null")) {
            if (parseBoolean(strLaunchSplashNotClick)) {
                this.strLaunchSplashNotClick = strLaunchSplashNotClick;
                AlberenConstants.strLaunchSplashNotClick = strLaunchSplashNotClick;
            } else {
                this.strLaunchSplashNotClick = AlberenConstants.strLaunchSplashNotClick;
            }
        } else {
            this.strLaunchSplashNotClick = AlberenConstants.strLaunchSplashNotClick;
        }
    }

    public String getStrExitSplashNotClick() {
        return strExitSplashNotClick;
    }

    /**
     * Same boolean-text rule as the launch splash; the inner and outer else paths both copy the
     * AlberenConstants value back, so every call writes this field.
     */
    public void setStrExitSplashNotClick(String strExitSplashNotClick) {
        if (strExitSplashNotClick != null && strExitSplashNotClick.length() > 0 && !strExitSplashNotClick.equalsIgnoreCase("null")) {
            if (parseBoolean(strExitSplashNotClick)) {
                this.strExitSplashNotClick = strExitSplashNotClick;
                AlberenConstants.strExitSplashNotClick = strExitSplashNotClick;
            } else {
                this.strExitSplashNotClick = AlberenConstants.strExitSplashNotClick;
            }
        } else {
            this.strExitSplashNotClick = AlberenConstants.strExitSplashNotClick;
        }
    }

    public String getStrAdPlacementLaunchSplash() {
        return strAdPlacementLaunchSplash;
    }

    /**
     * Only three placements are accepted, matched without regard to case: "Video else
     * Interstitial", "Video" and "Interstitial". The input keeps its own casing, so "video" is
     * stored and published in lower case.
     */
    public void setStrAdPlacementLaunchSplash(String strAdPlacementLaunchSplash) {
        if (strAdPlacementLaunchSplash != null && strAdPlacementLaunchSplash.length() > 0 && !strAdPlacementLaunchSplash.equalsIgnoreCase("null")) {
            if (strAdPlacementLaunchSplash.equalsIgnoreCase("Video else Interstitial")) {
                this.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
                AlberenConstants.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
            } else if (strAdPlacementLaunchSplash.equalsIgnoreCase("Video")) {
                this.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
                AlberenConstants.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
            } else if (strAdPlacementLaunchSplash.equalsIgnoreCase("Interstitial")) {
                this.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
                AlberenConstants.strAdPlacementLaunchSplash = strAdPlacementLaunchSplash;
            } else {
                this.strAdPlacementLaunchSplash = AlberenConstants.strAdPlacementLaunchSplash;
            }
        } else {
            this.strAdPlacementLaunchSplash = AlberenConstants.strAdPlacementLaunchSplash;
        }
    }

    public String getStrAdPlacementExitSplash() {
        return strAdPlacementExitSplash;
    }

    /**
     * Accepts the same three placement words as the launch splash, compared case-insensitively;
     * anything else, such as "Banner", leaves AlberenConstants.strAdPlacementExitSplash as it was
     * and copies it here.
     */
    public void setStrAdPlacementExitSplash(String strAdPlacementExitSplash) {
        if (strAdPlacementExitSplash != null && strAdPlacementExitSplash.length() > 0 && !strAdPlacementExitSplash.equalsIgnoreCase("null") && !isNumeric(strAdPlacementExitSplash)) {
            if (strAdPlacementExitSplash.equalsIgnoreCase("Video else Interstitial")) {
                this.strAdPlacementExitSplash = strAdPlacementExitSplash;
                AlberenConstants.strAdPlacementExitSplash = strAdPlacementExitSplash;
            } else if (strAdPlacementExitSplash.equalsIgnoreCase("Video")) {
                this.strAdPlacementExitSplash = strAdPlacementExitSplash;
                AlberenConstants.strAdPlacementExitSplash = strAdPlacementExitSplash;
            } else if (strAdPlacementExitSplash.equalsIgnoreCase("Interstitial")) {
                this.strAdPlacementExitSplash = strAdPlacementExitSplash;
                AlberenConstants.strAdPlacementExitSplash = strAdPlacementExitSplash;
            } else {
                this.strAdPlacementExitSplash = AlberenConstants.strAdPlacementExitSplash;
            }
        } else {
            this.strAdPlacementExitSplash = AlberenConstants.strAdPlacementExitSplash;
        }
    }

    public String getStrVideoLandMode() {
        return strVideoLandMode;
    }

    /**
     * Boolean-text rule: "false" is a valid setting and is stored as "false", not treated as a
     * refusal, while "FALSE" is refused because parseBoolean compares with case.
     */
    public void setStrVideoLandMode(String strVideoLandMode) {
        if (strVideoLandMode != null && strVideoLandMode.length() > 0 && !strVideoLandMode.equalsIgnoreCase("null")) {
            if (parseBoolean(strVideoLandMode)) {
                this.strVideoLandMode = strVideoLandMode;
                AlberenConstants.strVideoLandMode = strVideoLandMode;
            } else {
                this.strVideoLandMode = AlberenConstants.strVideoLandMode;
            }
        } else {
            this.strVideoLandMode = AlberenConstants.strVideoLandMode;
        }
    }

    public String getStrBannerExpTime() {
        return strBannerExpTime;
    }

    /**
     * Digits-only. The length test comes before isNumeric because isNumeric returns true for an
     * empty string, so without it "" would be accepted.
     */
    public void setStrBannerExpTime(String strBannerExpTime) {
        if (strBannerExpTime != null && strBannerExpTime.length() > 0 && !strBannerExpTime.equalsIgnoreCase("null") && isNumeric(strBannerExpTime)) {
            this.strBannerExpTime = strBannerExpTime;
            AlberenConstants.strBannerExpTime = strBannerExpTime;
        } else {
            this.strBannerExpTime = AlberenConstants.strBannerExpTime;
        }
    }

    public String getStrCreativeExpTime() {
        return strCreativeExpTime;
    }

    /**
     * Digits-only, as for the banner expiry; the two are kept in separate AlberenConstants fields
     * and each is set by its own call.
     */
    public void setStrCreativeExpTime(String strCreativeExpTime) {
        if (strCreativeExpTime != null && strCreativeExpTime.length() > 0 && !strCreativeExpTime.equalsIgnoreCase("null") && isNumeric(strCreativeExpTime)) {
            this.strCreativeExpTime = strCreativeExpTime;
            AlberenConstants.strCreativeExpTime = strCreativeExpTime;
        } else {
            this.strCreativeExpTime = AlberenConstants.strCreativeExpTime;
        }
    }

    public String getIminVideoBanners() {
        return iminVideoBanners;
    }

    /**
     * Published as an int. A digit string above 2147483647, such as "3000000000", passes isNumeric
     * but makes Integer.parseInt throw NumberFormatException after this field already holds the
     * new text, so the exception reaches the caller and AlberenConstants keeps its old number.
     */
    public void setIminVideoBanners(String iminVideoBanners) {
        if (iminVideoBanners != null && iminVideoBanners.length() > 0 && !iminVideoBanners.equalsIgnoreCase("null") && isNumeric(iminVideoBanners)) {
            this.iminVideoBanners = iminVideoBanners;
            AlberenConstants.iminVideoBanners = Integer.parseInt(iminVideoBanners);
        } else {
            this.iminVideoBanners = String.valueOf(AlberenConstants.iminVideoBanners);
        }
    }

    public String getIminInterstitialBanners() {
        return iminInterstitialBanners;
    }

    /**
     * Same int conversion as the video minimum: "4" becomes the int 4 in AlberenConstants, and on
     * refusal String.valueOf turns the current int back into text, 4 into "4".
     */
    public void setIminInterstitialBanners(String iminInterstitialBanners) {
        if (iminInterstitialBanners != null && iminInterstitialBanners.length() > 0 && !iminInterstitialBanners.equalsIgnoreCase("null") && isNumeric(iminInterstitialBanners)) {
            this.iminInterstitialBanners = iminInterstitialBanners;
            AlberenConstants.iminInterstitialBanners = Integer.parseInt(iminInterstitialBanners);
        } else {
            this.iminInterstitialBanners = String.valueOf(AlberenConstants.iminInterstitialBanners);
        }
    }

    public String getIminImageBanners() {
        return iminImageBanners;
    }

    /**
     * Int-published digits rule. Leading zeros pass both checks, so "007" is stored here as "007"
     * while AlberenConstants gets 7; the getter then returns the text with its zeros.
     */
    public void setIminImageBanners(String iminImageBanners) {
        if (iminImageBanners != null && iminImageBanners.length() > 0 && !iminImageBanners.equalsIgnoreCase("null") && isNumeric(iminImageBanners)) {
            this.iminImageBanners = iminImageBanners;
            AlberenConstants.iminImageBanners = Integer.parseInt(iminImageBanners);
        } else {
            this.iminImageBanners = String.valueOf(AlberenConstants.iminImageBanners);
        }
    }

    public String getIminTextBanners() {
        return iminTextBanners;
    }

    /**
     * Int-published digits rule; after a refused value this field reads as the decimal form of the
     * current AlberenConstants.iminTextBanners.
     */
    public void setIminTextBanners(String iminTextBanners) {
        if (iminTextBanners != null && iminTextBanners.length() > 0 && !iminTextBanners.equalsIgnoreCase("null") && isNumeric(iminTextBanners)) {
            this.iminTextBanners = iminTextBanners;
            AlberenConstants.iminTextBanners = Integer.parseInt(iminTextBanners);
        } else {
            this.iminTextBanners = String.valueOf(AlberenConstants.iminTextBanners);
        }
    }

    public String getStrAdText() {
        return strAdText;
    }

    /**
     * Text rule: any value with a non-digit character is accepted, including one made only of
     * spaces since length counts them; an all-digit text falls back to AlberenConstants.strAdText.
     */
    public void setStrAdText(String strAdText) {
        if (strAdText != null && strAdText.length() > 0 && !strAdText.equalsIgnoreCase("null") && !isNumeric(strAdText)) {
            this.strAdText = strAdText;
            AlberenConstants.strAdText = strAdText;
        } else {
            this.strAdText = AlberenConstants.strAdText;
        }
    }

    public String getStrAdTextDelay() {
        return strAdTextDelay;
    }

    /**
     * Digits-only, and kept as text in AlberenConstants.strAdTextDelay, unlike the banner counts,
     * which are converted to int.
     */
    public void setStrAdTextDelay(String strAdTextDelay) {
        if (strAdTextDelay != null && strAdTextDelay.length() > 0 && !strAdTextDelay.equalsIgnoreCase("null") && isNumeric(strAdTextDelay)) {
            this.strAdTextDelay = strAdTextDelay;
            AlberenConstants.strAdTextDelay = strAdTextDelay;
        } else {
            this.strAdTextDelay = AlberenConstants.strAdTextDelay;
        }
    }

    public String getStrAdFetchTimeout() {
        return strAdFetchTimeout;
    }

    /**
     * Digits-only and kept as text; no upper bound is checked, so a very long digit string is
     * stored unchanged without any parse error.
     */
    public void setStrAdFetchTimeout(String strAdFetchTimeout) {
        if (strAdFetchTimeout != null && strAdFetchTimeout.length() > 0 && !strAdFetchTimeout.equalsIgnoreCase("null") && isNumeric(strAdFetchTimeout)) {
            this.strAdFetchTimeout = strAdFetchTimeout;
            AlberenConstants.strAdFetchTimeout = strAdFetchTimeout;
        } else {
            this.strAdFetchTimeout = AlberenConstants.strAdFetchTimeout;
        }
    }

    public String getStrAjRetryLimit() {
        return strAjRetryLimit;
    }

    /**
     * Digits-only; "0" is accepted here, since only the skip delay setter refuses zero.
     */
    public void setStrAjRetryLimit(String strAjRetryLimit) {
        if (strAjRetryLimit != null && strAjRetryLimit.length() > 0 && !strAjRetryLimit.equalsIgnoreCase("null") && isNumeric(strAjRetryLimit)) {
            this.strAjRetryLimit = strAjRetryLimit;
            AlberenConstants.strAjRetryLimit = strAjRetryLimit;
        } else {
            this.strAjRetryLimit = AlberenConstants.strAjRetryLimit;
        }
    }

    public String getStrIsStartZoneActive() {
        return strIsStartZoneActive;
    }

    /**
     * Narrower than the digits rule: after isNumeric passes, only "0" or "1" is accepted. "2" and
     * "01" are all digits yet fall back to AlberenConstants.strIsStartZoneActive.
     */
    public void setStrIsStartZoneActive(String strIsStartZoneActive) {
        if (strIsStartZoneActive != null && strIsStartZoneActive.length() > 0 && !strIsStartZoneActive.equalsIgnoreCase("null") && isNumeric(strIsStartZoneActive)) {
            if (strIsStartZoneActive.equalsIgnoreCase("0")) {
                this.strIsStartZoneActive = strIsStartZoneActive;
                AlberenConstants.strIsStartZoneActive = strIsStartZoneActive;
            } else if (strIsStartZoneActive.equalsIgnoreCase("1")) {
                this.strIsStartZoneActive = strIsStartZoneActive;
                AlberenConstants.strIsStartZoneActive = strIsStartZoneActive;
            } else {
                this.strIsStartZoneActive = AlberenConstants.strIsStartZoneActive;
            }
        } else {
            this.strIsStartZoneActive = AlberenConstants.strIsStartZoneActive;
        }
    }

    public String getStrIsEndZoneActive() {
        return strIsEndZoneActive;
    }

    /**
     * Same 0-or-1 rule as the start zone; both the inner else and the outer else copy the current
     * AlberenConstants value back.
     */
    public void setStrIsEndZoneActive(String strIsEndZoneActive) {
        if (strIsEndZoneActive != null && strIsEndZoneActive.length() > 0 && !strIsEndZoneActive.equalsIgnoreCase("null") && isNumeric(strIsEndZoneActive)) {
            if (strIsEndZoneActive.equalsIgnoreCase("0")) {
                this.strIsEndZoneActive = strIsEndZoneActive;
                AlberenConstants.strIsEndZoneActive = strIsEndZoneActive;
            } else if (strIsEndZoneActive.equalsIgnoreCase("1")) {
                this.strIsEndZoneActive = strIsEndZoneActive;
                AlberenConstants.strIsEndZoneActive = strIsEndZoneActive;
            } else {
                this.strIsEndZoneActive = AlberenConstants.strIsEndZoneActive;
            }
        } else {
            this.strIsEndZoneActive = AlberenConstants.strIsEndZoneActive;
        }
    }

    public String getStrIsTopZoneActive() {
        return strIsTopZoneActive;
    }

    /**
     * Same 0-or-1 rule, tested in the order "1" then "0"; the order does not change the result,
     * since both branches store the input.
     */
    public void setStrIsTopZoneActive(String strIsTopZoneActive) {
        if (strIsTopZoneActive != null && strIsTopZoneActive.length() > 0 && !strIsTopZoneActive.equalsIgnoreCase("null") && isNumeric(strIsTopZoneActive)) {
            if (strIsTopZoneActive.equalsIgnoreCase("1")) {
                this.strIsTopZoneActive = strIsTopZoneActive;
                AlberenConstants.strIsTopZoneActive = strIsTopZoneActive;
            } else if (strIsTopZoneActive.equalsIgnoreCase("0")) {
                this.strIsTopZoneActive = strIsTopZoneActive;
                AlberenConstants.strIsTopZoneActive = strIsTopZoneActive;
            } else {
                this.strIsTopZoneActive = AlberenConstants.strIsTopZoneActive;
            }
        } else {
            this.strIsTopZoneActive = AlberenConstants.strIsTopZoneActive;
        }
    }

    public String getStrIsBottomZoneActive() {
        return strIsBottomZoneActive;
    }

    /**
     * Same 0-or-1 rule as the other three zone flags, each kept in its own AlberenConstants field.
     */
    public void setStrIsBottomZoneActive(String strIsBottomZoneActive) {
        if (strIsBottomZoneActive != null && strIsBottomZoneActive.length() > 0 && !strIsBottomZoneActive.equalsIgnoreCase("null") && isNumeric(strIsBottomZoneActive)) {
            if (strIsBottomZoneActive.equalsIgnoreCase("0")) {
                this.strIsBottomZoneActive = strIsBottomZoneActive;
                AlberenConstants.strIsBottomZoneActive = strIsBottomZoneActive;
            } else if (strIsBottomZoneActive.equalsIgnoreCase("1")) {
                this.strIsBottomZoneActive = strIsBottomZoneActive;
                AlberenConstants.strIsBottomZoneActive = strIsBottomZoneActive;
            } else {
                this.strIsBottomZoneActive = AlberenConstants.strIsBottomZoneActive;
            }
        } else {
            this.strIsBottomZoneActive = AlberenConstants.strIsBottomZoneActive;
        }
    }

    public String getStrDebugMode() {
        return strDebugMode;
    }

    /**
     * Accepts exactly "true" or "false". A null, empty or "null" input skips both branches, so the
     * field keeps its previous value and, before any accepted call, getStrDebugMode returns null.
     */
    public void setStrDebugMode(String strDebugMode) {
        if (strDebugMode != null && strDebugMode.length() > 0 && !strDebugMode.equalsIgnoreCase("null")) {
            if (parseBoolean(strDebugMode)) {
                this.strDebugMode = strDebugMode;
                AlberenConstants.strDebugMode = strDebugMode;
            } else {
                this.strDebugMode = AlberenConstants.strDebugMode;
            }
        }
    }

    public String getStrMaxMemoryUsed() {
        return strMaxMemoryUsed;
    }

    /**
     * Digits-only, kept as text; a value with a unit suffix such as "50MB" is not all digits and
     * falls back to AlberenConstants.strMaxMemoryUsed.
     */
    public void setStrMaxMemoryUsed(String strMaxMemoryUsed) {
        if (strMaxMemoryUsed != null && strMaxMemoryUsed.length() > 0 && !strMaxMemoryUsed.equalsIgnoreCase("null") && isNumeric(strMaxMemoryUsed)) {
            this.strMaxMemoryUsed = strMaxMemoryUsed;
            AlberenConstants.strMaxMemoryUsed = strMaxMemoryUsed;
        } else {
            this.strMaxMemoryUsed = AlberenConstants.strMaxMemoryUsed;
        }
    }

    public String getStrOkCounter() {
        return strOkCounter;
    }

    /**
     * Digits-only; the ok and error counters and the ok and error sleep values below follow the
     * same rule, each with its own AlberenConstants field.
     */
    public void setStrOkCounter(String strOkCounter) {
        if (strOkCounter != null && strOkCounter.length() > 0 && !strOkCounter.equalsIgnoreCase("null") && isNumeric(strOkCounter)) {
            this.strOkCounter = strOkCounter;
            AlberenConstants.strOkCounter = strOkCounter;
        } else {
            this.strOkCounter = AlberenConstants.strOkCounter;
        }
    }

    public String getStrErrorCounter() {
        return strErrorCounter;
    }

    /**
     * Digits-only, as for the ok counter; a negative text such as "-1" is refused because the
     * minus sign is not a digit.
     */
    public void setStrErrorCounter(String strErrorCounter) {
        if (strErrorCounter != null && strErrorCounter.length() > 0 && !strErrorCounter.equalsIgnoreCase("null") && isNumeric(strErrorCounter)) {
            this.strErrorCounter = strErrorCounter;
            AlberenConstants.strErrorCounter = strErrorCounter;
        } else {
            this.strErrorCounter = AlberenConstants.strErrorCounter;
        }
    }

    public String getStrOkSleep() {
        return strOkSleep;
    }

    /**
     * Digits-only, kept as text; a decimal such as "1.5" is refused because the dot is not a
     * digit.
     */
    public void setStrOkSleep(String strOkSleep) {
        if (strOkSleep != null && strOkSleep.length() > 0 && !strOkSleep.equalsIgnoreCase("null") && isNumeric(strOkSleep)) {
            this.strOkSleep = strOkSleep;
            AlberenConstants.strOkSleep = strOkSleep;
        } else {
            this.strOkSleep = AlberenConstants.strOkSleep;
        }
    }

    public String getStrErrorSleep() {
        return strErrorSleep;
    }

    /**
     * Digits-only; a refused value makes this field equal to AlberenConstants.strErrorSleep, which
     * may hold a value accepted by an earlier call.
     */
    public void setStrErrorSleep(String strErrorSleep) {
        if (strErrorSleep != null && strErrorSleep.length() > 0 && !strErrorSleep.equalsIgnoreCase("null") && isNumeric(strErrorSleep)) {
            this.strErrorSleep = strErrorSleep;
            AlberenConstants.strErrorSleep = strErrorSleep;
        } else {
            this.strErrorSleep = AlberenConstants.strErrorSleep;
        }
    }

    public String getStrAdPlacementAtHeader() {
        return strAdPlacementAtHeader;
    }

    /**
     * Text rule: accepted only if at least one character is not a digit; an all-digit value such
     * as "1" falls back to AlberenConstants.strAdPlacementAtHeader.
     */
    public void setStrAdPlacementAtHeader(String strAdPlacementAtHeader) {
        if (strAdPlacementAtHeader != null && strAdPlacementAtHeader.length() > 0 && !strAdPlacementAtHeader.equalsIgnoreCase("null") && !isNumeric(strAdPlacementAtHeader)) {
            this.strAdPlacementAtHeader = strAdPlacementAtHeader;
            AlberenConstants.strAdPlacementAtHeader = strAdPlacementAtHeader;
        } else {
            this.strAdPlacementAtHeader = AlberenConstants.strAdPlacementAtHeader;
        }
    }

    public String getStrAdPlacementAtFooter() {
        return strAdPlacementAtFooter;
    }

    /**
     * Same text rule as the header placement, with no list of allowed words, so any text
     * containing a non-digit is published.
     */
    public void setStrAdPlacementAtFooter(String strAdPlacementAtFooter) {
        if (strAdPlacementAtFooter != null && strAdPlacementAtFooter.length() > 0 && !strAdPlacementAtFooter.equalsIgnoreCase("null") && !isNumeric(strAdPlacementAtFooter)) {
            this.strAdPlacementAtFooter = strAdPlacementAtFooter;
            AlberenConstants.strAdPlacementAtFooter = strAdPlacementAtFooter;
        } else {
            this.strAdPlacementAtFooter = AlberenConstants.strAdPlacementAtFooter;
        }
    }

    public String getYoutubeDelayTimer() {
        return youtubeDelayTimer;
    }

    /**
     * Digits-only; a refused value leaves this field as the decimal text of
     * AlberenConstants.youtubeDelayTimer, produced by String.valueOf.
     */
    public void setYoutubeDelayTimer(String youtubeDelayTimer) {
        if (youtubeDelayTimer != null && youtubeDelayTimer.length() > 0 && !youtubeDelayTimer.equalsIgnoreCase("null") && isNumeric(youtubeDelayTimer)) {
            this.youtubeDelayTimer = youtubeDelayTimer;
            // Stored in AlberenConstants as an int, so the same int-range limit applies as for
            // the banner counts.
            AlberenConstants.youtubeDelayTimer = Integer.parseInt(youtubeDelayTimer);
        } else {
            this.youtubeDelayTimer = String.valueOf(AlberenConstants.youtubeDelayTimer);
        }
    }

    public String getCacheDeletionTimer() {
        return cacheDeletionTimer;
    }

    /**
     * Digits-only, published as int; as with the other int settings, a digit string above
     * 2147483647 makes Integer.parseInt throw NumberFormatException after this field has already
     * taken the new text.
     */
    public void setCacheDeletionTimer(String cacheDeletionTimer) {
        if (cacheDeletionTimer != null && cacheDeletionTimer.length() > 0 && !cacheDeletionTimer.equalsIgnoreCase("null") && isNumeric(cacheDeletionTimer)) {
            this.cacheDeletionTimer = cacheDeletionTimer;
            AlberenConstants.cacheDeletionTimer = Integer.parseInt(cacheDeletionTimer);
        } else {
            this.cacheDeletionTimer = String.valueOf(AlberenConstants.cacheDeletionTimer);
        }
    }

    public String getBtnTopPositoion() {
        return btnTopPositoion;
    }

    /**
     * Accepts "true" or "false" and publishes Boolean.parseBoolean of it, so AlberenConstants gets
     * a boolean. Null, empty or "null" input takes neither branch and leaves this field unchanged.
     */
    public void setBtnTopPositoion(String btnTopPositoion) {
        if (btnTopPositoion != null && btnTopPositoion.length() > 0 && !btnTopPositoion.equalsIgnoreCase("null")) {
            if (parseBoolean(btnTopPositoion)) {
                this.btnTopPositoion = btnTopPositoion;
                AlberenConstants.btnTopPositoion = Boolean.parseBoolean(btnTopPositoion);
            } else {
                this.btnTopPositoion = String.valueOf(AlberenConstants.btnTopPositoion);
            }
        }
    }

    public String getImaxVideoBanners() {
        return imaxVideoBanners;
    }

    /**
     * Int-published digits rule for the video maximum; nothing compares it with iminVideoBanners,
     * so a maximum below the minimum is stored as given.
     */
    public void setImaxVideoBanners(String imaxVideoBanners) {
        if (imaxVideoBanners != null && imaxVideoBanners.length() > 0 && !imaxVideoBanners.equalsIgnoreCase("null") && isNumeric(imaxVideoBanners)) {
            this.imaxVideoBanners = imaxVideoBanners;
            AlberenConstants.imaxVideoBanners = Integer.parseInt(imaxVideoBanners);
        } else {
            this.imaxVideoBanners = String.valueOf(AlberenConstants.imaxVideoBanners);
        }
    }

    public String getImaxInterstitialBanners() {
        return imaxInterstitialBanners;
    }

    /**
     * Int-published digits rule; "0" is accepted and becomes the int 0 in AlberenConstants.
     */
    public void setImaxInterstitialBanners(String imaxInterstitialBanners) {
        if (imaxInterstitialBanners != null && imaxInterstitialBanners.length() > 0 && !imaxInterstitialBanners.equalsIgnoreCase("null") && isNumeric(imaxInterstitialBanners)) {
            this.imaxInterstitialBanners = imaxInterstitialBanners;
            AlberenConstants.imaxInterstitialBanners = Integer.parseInt(imaxInterstitialBanners);
        } else {
            this.imaxInterstitialBanners = String.valueOf(AlberenConstants.imaxInterstitialBanners);
        }
    }

    public String getImaxImageBanners() {
        return imaxImageBanners;
    }

    /**
     * Int-published digits rule; on refusal String.valueOf turns the current int back into text
     * for this field.
     */
    public void setImaxImageBanners(String imaxImageBanners) {
        if (imaxImageBanners != null && imaxImageBanners.length() > 0 && !imaxImageBanners.equalsIgnoreCase("null") && isNumeric(imaxImageBanners)) {
            this.imaxImageBanners = imaxImageBanners;
            AlberenConstants.imaxImageBanners = Integer.parseInt(imaxImageBanners);
        } else {
            this.imaxImageBanners = String.valueOf(AlberenConstants.imaxImageBanners);
        }
    }

    public String getImaxTextBanners() {
        return imaxTextBanners;
    }

    /**
     * Int-published digits rule, the last of the four maximum counts; each maximum is set by its
     * own call.
     */
    public void setImaxTextBanners(String imaxTextBanners) {
        if (imaxTextBanners != null && imaxTextBanners.length() > 0 && !imaxTextBanners.equalsIgnoreCase("null") && isNumeric(imaxTextBanners)) {
            this.imaxTextBanners = imaxTextBanners;
            AlberenConstants.imaxTextBanners = Integer.parseInt(imaxTextBanners);
        } else {
            this.imaxTextBanners = String.valueOf(AlberenConstants.imaxTextBanners);
        }
    }

    public String getCrashTrackingActive() {
        return isCrashTrackingActive;
    }

    /**
     * Boolean-text rule published as a boolean: "false" sets
     * AlberenConstants.isCrashTrackingActive to false rather than being refused. Null, empty or
     * "null" input leaves both fields as they were.
     */
    public void setCrashTrackingActive(String isCrashTrackingActive) {
        if (isCrashTrackingActive != null && isCrashTrackingActive.length() > 0 && !isCrashTrackingActive.equalsIgnoreCase("null")) {
            if (parseBoolean(isCrashTrackingActive)) {
                this.isCrashTrackingActive = isCrashTrackingActive;
                AlberenConstants.isCrashTrackingActive = Boolean.parseBoolean(isCrashTrackingActive);
            } else {
                this.isCrashTrackingActive = String.valueOf(AlberenConstants.isCrashTrackingActive);
            }
        }
    }

    public String getStrCacheDeleteTimeStamp() {
        return strCacheDeleteTimeStamp;
    }

    /**
     * Digits-only and kept as text, so a digit string longer than an int or long can hold is still
     * stored without a parse error.
     */
    public void setStrCacheDeleteTimeStamp(String strCacheDeleteTimeStamp) {
        if (strCacheDeleteTimeStamp != null && strCacheDeleteTimeStamp.length() > 0 && !strCacheDeleteTimeStamp.equalsIgnoreCase("null") && isNumeric(strCacheDeleteTimeStamp)) {
            this.strCacheDeleteTimeStamp = strCacheDeleteTimeStamp;
            AlberenConstants.strCacheDeleteTimeStamp = strCacheDeleteTimeStamp;
        } else {
            this.strCacheDeleteTimeStamp = AlberenConstants.strCacheDeleteTimeStamp;
        }
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Digits-only, published as an int: "60" gives 60 in AlberenConstants and "60" here.
     */
    public void setSessionTimeout(String sessionTimeout) {
        if (sessionTimeout != null && sessionTimeout.length() > 0 && !sessionTimeout.equalsIgnoreCase("null") && isNumeric(sessionTimeout)) {
            this.sessionTimeout = sessionTimeout;
            AlberenConstants.sessionTimeout = Integer.parseInt(sessionTimeout);
        } else {
            this.sessionTimeout = String.valueOf(AlberenConstants.sessionTimeout);
        }
    }

    public String getStrProfileUrl() {
        return strProfileUrl;
    }

    /**
     * Text rule only: any value with a non-digit character is accepted, so no URL format is
     * checked in this setter.
     */
    public void setStrProfileUrl(String strProfileUrl) {
        if (strProfileUrl != null && strProfileUrl.length() > 0 && !strProfileUrl.equalsIgnoreCase("null") && !isNumeric(strProfileUrl)) {
            this.strProfileUrl = strProfileUrl;
            AlberenConstants.strProfileUrl = strProfileUrl;
        } else {
            this.strProfileUrl = AlberenConstants.strProfileUrl;
        }
    }

    public String getStrprofileUpdateTimestamp() {
        return strprofileUpdateTimestamp;
    }

    /**
     * Digits-only, stored as text in both places with no conversion.
     */
    public void setStrprofileUpdateTimestamp(String strprofileUpdateTimestamp) {
        if (strprofileUpdateTimestamp != null && strprofileUpdateTimestamp.length() > 0 && !strprofileUpdateTimestamp.equalsIgnoreCase("null") && isNumeric(strprofileUpdateTimestamp)) {
            this.strprofileUpdateTimestamp = strprofileUpdateTimestamp;
            AlberenConstants.strprofileUpdateTimestamp = strprofileUpdateTimestamp;
        } else {
            this.strprofileUpdateTimestamp = AlberenConstants.strprofileUpdateTimestamp;
        }
    }

    public String getStrProfileRetryInterval() {
        return strProfileRetryInterval;
    }

    /**
     * Digits-only, stored as text; a refused value copies AlberenConstants.strProfileRetryInterval
     * into this field.
     */
    public void setStrProfileRetryInterval(String strProfileRetryInterval) {
        if (strProfileRetryInterval != null && strProfileRetryInterval.length() > 0 && !strProfileRetryInterval.equalsIgnoreCase("null") && isNumeric(strProfileRetryInterval)) {
            this.strProfileRetryInterval = strProfileRetryInterval;
            AlberenConstants.strProfileRetryInterval = strProfileRetryInterval;
        } else {
            this.strProfileRetryInterval = AlberenConstants.strProfileRetryInterval;
        }
    }

    public String getMediation_fetch_if_meta_less_than_or_equal_to() {
        return mediation_fetch_if_meta_less_than_or_equal_to;
    }

    /**
     * Digits-only, published as int: "2" sets
     * AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to to 2.
     */
    public void setMediation_fetch_if_meta_less_than_or_equal_to(String mediation_fetch_if_meta_less_than_or_equal_to) {
        if (mediation_fetch_if_meta_less_than_or_equal_to != null && mediation_fetch_if_meta_less_than_or_equal_to.length() > 0 && !mediation_fetch_if_meta_less_than_or_equal_to.equalsIgnoreCase("null") && isNumeric(mediation_fetch_if_meta_less_than_or_equal_to)) {
            this.mediation_fetch_if_meta_less_than_or_equal_to = mediation_fetch_if_meta_less_than_or_equal_to;
            AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to = Integer.parseInt(mediation_fetch_if_meta_less_than_or_equal_to);
        } else {
            this.mediation_fetch_if_meta_less_than_or_equal_to = String.valueOf(AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to);
        }
    }

    public String getMediation_minimum_count() {
        return mediation_minimum_count;
    }

    /**
     * Int-published digits rule; no relation to the maximum count is enforced here.
     */
    public void setMediation_minimum_count(String mediation_minimum_count) {
        if (mediation_minimum_count != null && mediation_minimum_count.length() > 0 && !mediation_minimum_count.equalsIgnoreCase("null") && isNumeric(mediation_minimum_count)) {
            this.mediation_minimum_count = mediation_minimum_count;
            AlberenConstants.mediation_minimum_count = Integer.parseInt(mediation_minimum_count);
        } else {
            this.mediation_minimum_count = String.valueOf(AlberenConstants.mediation_minimum_count);
        }
    }

    public String getMediation_maximum_count() {
        return mediation_maximum_count;
    }

    /**
     * Int-published digits rule, set independently of the minimum count above.
     */
    public void setMediation_maximum_count(String mediation_maximum_count) {
        if (mediation_maximum_count != null && mediation_maximum_count.length() > 0 && !mediation_maximum_count.equalsIgnoreCase("null") && isNumeric(mediation_maximum_count)) {
            this.mediation_maximum_count = mediation_maximum_count;
            AlberenConstants.mediation_maximum_count = Integer.parseInt(mediation_maximum_count);
        } else {
            this.mediation_maximum_count = String.valueOf(AlberenConstants.mediation_maximum_count);
        }
    }

    public String getStrProfileRetrycount() {
        return strProfileRetrycount;
    }

    /**
     * Digits-only, kept as text: "3" is published unchanged as "3".
     */
    public void setStrProfileRetrycount(String strProfileRetrycount) {
        if (strProfileRetrycount != null && strProfileRetrycount.length() > 0 && !strProfileRetrycount.equalsIgnoreCase("null") && isNumeric(strProfileRetrycount)) {
            this.strProfileRetrycount = strProfileRetrycount;
            AlberenConstants.strProfileRetrycount = strProfileRetrycount;
        } else {
            this.strProfileRetrycount = AlberenConstants.strProfileRetrycount;
        }
    }

    public String getStrmute() {
        return strmute;
    }

    /**
     * Digits-only, not the boolean-text rule: "1" or "0" pass, while "true" falls back to
     * AlberenConstants.strmute.
     */
    public void setStrmute(String strmute) {
        if (strmute != null && strmute.length() > 0 && !strmute.equalsIgnoreCase("null") && isNumeric(strmute)) {
            this.strmute = strmute;
            AlberenConstants.strmute = strmute;
        } else {
            this.strmute = AlberenConstants.strmute;
        }
    }

    public String getStrBrowser() {
        return strBrowser;
    }

    /**
     * Digits-only, so the setting must arrive as a number such as "2"; any word falls back to
     * AlberenConstants.strBrowser.
     */
    public void setStrBrowser(String strBrowser) {
        if (strBrowser != null && strBrowser.length() > 0 && !strBrowser.equalsIgnoreCase("null") && isNumeric(strBrowser)) {
            this.strBrowser = strBrowser;
            AlberenConstants.strBrowser = strBrowser;
        } else {
            this.strBrowser = AlberenConstants.strBrowser;
        }
    }

    public String getStrAjTheme() {
        return strAjTheme;
    }

    /**
     * Digits-only; a theme given by name rather than by number is refused and the current
     * AlberenConstants.strAjTheme is kept.
     */
    public void setStrAjTheme(String strAjTheme) {
        if (strAjTheme != null && strAjTheme.length() > 0 && !strAjTheme.equalsIgnoreCase("null") && isNumeric(strAjTheme)) {
            this.strAjTheme = strAjTheme;
            AlberenConstants.strAjTheme = strAjTheme;
        } else {
            this.strAjTheme = AlberenConstants.strAjTheme;
        }
    }

    public String getStrLogoPosition() {
        return strLogoPosition;
    }

    /**
     * Text rule: a value with a non-digit character is accepted, while a number-only position such
     * as "2" falls back to AlberenConstants.strLogoPosition.
     */
    public void setStrLogoPosition(String strLogoPosition) {
        if (strLogoPosition != null && strLogoPosition.length() > 0 && !strLogoPosition.equalsIgnoreCase("null") && !isNumeric(strLogoPosition)) {
            this.strLogoPosition = strLogoPosition;
            AlberenConstants.strLogoPosition = strLogoPosition;
        } else {
            this.strLogoPosition = AlberenConstants.strLogoPosition;
        }
    }

    public String getFailureTrackingActive() {
        return isFailureTrackingActive;
    }

    /**
     * Boolean-text rule; Boolean.valueOf gives true only for "true", and the check above has
     * already limited the text to "true" or "false". Null, empty or "null" input leaves this field
     * unchanged.
     */
    public void setFailureTrackingActive(String isFailureTrackingActive) {
        if (isFailureTrackingActive != null && isFailureTrackingActive.length() > 0 && !isFailureTrackingActive.equalsIgnoreCase("null")) {
            if (parseBoolean(isFailureTrackingActive)) {
                this.isFailureTrackingActive = isFailureTrackingActive;
                AlberenConstants.isFailureTrackingActive = Boolean.valueOf(isFailureTrackingActive);
            } else {
                this.isFailureTrackingActive = String.valueOf(AlberenConstants.isFailureTrackingActive);
            }
        }
    }

    public String getStrSessionFatcher() {
        return strSessionFatcher;
    }

    /**
     * Accepts one of "all", "even" or "odd", matched case-insensitively and stored with the
     * input's casing; any other word falls back to AlberenConstants.strSessionFatcher.
     */
    public void setStrSessionFatcher(String strSessionFatcher) {
        if (strSessionFatcher != null && strSessionFatcher.length() > 0 && !strSessionFatcher.equalsIgnoreCase("null")) {
            if (strSessionFatcher.equalsIgnoreCase("all")) {
                this.strSessionFatcher = strSessionFatcher;
                AlberenConstants.strSessionFatcher = strSessionFatcher;
            } else if (strSessionFatcher.equalsIgnoreCase("even")) {
                this.strSessionFatcher = strSessionFatcher;
                AlberenConstants.strSessionFatcher = strSessionFatcher;
            } else if (strSessionFatcher.equalsIgnoreCase("odd")) {
                this.strSessionFatcher = strSessionFatcher;
                AlberenConstants.strSessionFatcher = strSessionFatcher;
            } else {
                this.strSessionFatcher = AlberenConstants.strSessionFatcher;
            }
        } else {
            this.strSessionFatcher = AlberenConstants.strSessionFatcher;
        }
    }


    public String getStrExcludedSession() {
        return strExcludedSession;
    }

    /**
     * Takes a comma-separated list such as "2,5,9" and checks each piece with isNumeric. Spaces
     * are not trimmed, so "2, 5" has the piece " 5", which fails the digit check.
     */
    public void setStrExcludedSession(String strExcludedSession) {
        if (strExcludedSession != null && strExcludedSession.length() > 0 && !strExcludedSession.equalsIgnoreCase("null")) {
            // split(",") drops trailing empty pieces, so "2,5," yields two pieces; an empty middle
            // piece, as in "2,,5", passes isNumeric because an empty string returns true.
            String temp[] = strExcludedSession.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (isNumeric(temp[i])) {
                    this.strExcludedSession = strExcludedSession;
                    AlberenConstants.strExcludedSession = strExcludedSession;
                } else {
                    this.strExcludedSession = AlberenConstants.strExcludedSession;
                }
            }
        } else {
            this.strExcludedSession = AlberenConstants.strExcludedSession;
        }
    }

    public String getSessionTimeBetweenTwoAd() {
        return sessionTimeBetweenTwoAd;
    }

    /**
     * Digits-only, kept as text in AlberenConstants.sessionTimeBetweenTwoAd.
     */
    public void setSessionTimeBetweenTwoAd(String sessionTimeBetweenTwoAd) {
        if (sessionTimeBetweenTwoAd != null && sessionTimeBetweenTwoAd.length() > 0 && !sessionTimeBetweenTwoAd.equalsIgnoreCase("null") && isNumeric(sessionTimeBetweenTwoAd)) {
            this.sessionTimeBetweenTwoAd = sessionTimeBetweenTwoAd;
            AlberenConstants.sessionTimeBetweenTwoAd = sessionTimeBetweenTwoAd;
        } else {
            this.sessionTimeBetweenTwoAd = AlberenConstants.sessionTimeBetweenTwoAd;
        }
    }

    public String getSessionDuretion() {
        return sessionDuretion;
    }

    /**
     * Digits-only; leading zeros are kept, so "030" is stored and published as "030".
     */
    public void setSessionDuretion(String sessionDuretion) {
        if (sessionDuretion != null && sessionDuretion.length() > 0 && !sessionDuretion.equalsIgnoreCase("null") && isNumeric(sessionDuretion)) {
            this.sessionDuretion = sessionDuretion;
            AlberenConstants.sessionDuretion = sessionDuretion;
        } else {
            this.sessionDuretion = AlberenConstants.sessionDuretion;
        }
    }

    public String getSessionExpiryTime() {
        return sessionExpiryTime;
    }

    /**
     * Digits-only, kept as text; a value of "0" is accepted.
     */
    public void setSessionExpiryTime(String sessionExpiryTime) {
        if (sessionExpiryTime != null && sessionExpiryTime.length() > 0 && !sessionExpiryTime.equalsIgnoreCase("null") && isNumeric(sessionExpiryTime)) {
            this.sessionExpiryTime = sessionExpiryTime;
            AlberenConstants.sessionExpiryTime = sessionExpiryTime;
        } else {
            this.sessionExpiryTime = AlberenConstants.sessionExpiryTime;
        }
    }

    public String getUserDayCap() {
        return userDayCap;
    }

    /**
     * Digits-only cap; nothing compares it with the session cap, so each is stored as given.
     */
    public void setUserDayCap(String userDayCap) {
        if (userDayCap != null && userDayCap.length() > 0 && !userDayCap.equalsIgnoreCase("null") && isNumeric(userDayCap)) {
            this.userDayCap = userDayCap;
            AlberenConstants.userDayCap = userDayCap;
        } else {
            this.userDayCap = AlberenConstants.userDayCap;
        }
    }

    public String getUserSessionCap() {
        return userSessionCap;
    }

    /**
     * Digits-only, kept as text in AlberenConstants.userSessionCap.
     */
    public void setUserSessionCap(String userSessionCap) {
        if (userSessionCap != null && userSessionCap.length() > 0 && !userSessionCap.equalsIgnoreCase("null") && isNumeric(userSessionCap)) {
            this.userSessionCap = userSessionCap;
            AlberenConstants.userSessionCap = userSessionCap;
        } else {
            this.userSessionCap = AlberenConstants.userSessionCap;
        }
    }

    public String getQueueAvailable() {
        return isQueueAvailable;
    }

    /**
     * Boolean-text rule published as a boolean; null, empty or "null" input skips both branches
     * and keeps the earlier field value.
     */
    public void setQueueAvailable(String isQueueAvailable) {
        if (isQueueAvailable != null && isQueueAvailable.length() > 0 && !isQueueAvailable.equalsIgnoreCase("null")) {
            if (parseBoolean(isQueueAvailable)) {
                this.isQueueAvailable = isQueueAvailable;
                AlberenConstants.isQueueAvailable = Boolean.parseBoolean(isQueueAvailable);
            } else {
                this.isQueueAvailable = String.valueOf(AlberenConstants.isQueueAvailable);
            }
        }
    }


    public String getStrAjBackgroundhitTime() {
        return strAjBackgroundhitTime;
    }

    /**
     * Digits-only, kept as text; the foreground counterpart is set by setStrAjForgroundhitTime
     * further down.
     */
    public void setStrAjBackgroundhitTime(String strAjBackgroundhitTime) {
        if (strAjBackgroundhitTime != null && strAjBackgroundhitTime.length() > 0 && !strAjBackgroundhitTime.equalsIgnoreCase("null") && isNumeric(strAjBackgroundhitTime)) {
            this.strAjBackgroundhitTime = strAjBackgroundhitTime;
            AlberenConstants.strAjBackgroundhitTime = strAjBackgroundhitTime;
        } else {
            this.strAjBackgroundhitTime = AlberenConstants.strAjBackgroundhitTime;
        }
    }


    public String getStrAjRetryWhenfail() {
        return strAjRetryWhenfail;
    }

    /**
     * Comma-separated list handled like the excluded sessions: split on commas with no trimming,
     * and each piece tested with isNumeric.
     */
    public void setStrAjRetryWhenfail(String strAjRetryWhenfail) {
        if (strAjRetryWhenfail != null && strAjRetryWhenfail.length() > 0 && !strAjRetryWhenfail.equalsIgnoreCase("null")) {
            String temp[] = strAjRetryWhenfail.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (isNumeric(temp[i])) {
                    this.strAjRetryWhenfail = strAjRetryWhenfail;
                    AlberenConstants.strAjRetryWhenfail = strAjRetryWhenfail;
                } else {
                    this.strAjRetryWhenfail = AlberenConstants.strAjRetryWhenfail;
                }
            }
        } else {
            this.strAjRetryWhenfail = AlberenConstants.strAjRetryWhenfail;
        }
    }


    public String getStrRetryForDownload() {
        return strRetryForDownload;
    }

    /**
     * Same comma-list handling as the two list setters above, writing
     * AlberenConstants.strRetryForDownload.
     */
    public void setStrRetryForDownload(String strRetryForDownload) {
        if (strRetryForDownload != null && strRetryForDownload.length() > 0 && !strRetryForDownload.equalsIgnoreCase("null")) {
            String temp[] = strRetryForDownload.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (isNumeric(temp[i])) {
                    this.strRetryForDownload = strRetryForDownload;
                    AlberenConstants.strRetryForDownload = strRetryForDownload;
                } else {
                    this.strRetryForDownload = AlberenConstants.strRetryForDownload;
                }
            }
        } else {
            this.strRetryForDownload = AlberenConstants.strRetryForDownload;
        }
    }


    public String getMainThreadSleepTime() {
        return mainThreadSleepTime;
    }

    /**
     * Digits-only, kept as text; the background and foreground gap settings further down use the
     * same rule in their own fields.
     */
    public void setMainThreadSleepTime(String mainThreadSleepTime) {
        if (mainThreadSleepTime != null && mainThreadSleepTime.length() > 0 && !mainThreadSleepTime.equalsIgnoreCase("null") && isNumeric(mainThreadSleepTime)) {
            this.mainThreadSleepTime = mainThreadSleepTime;
            AlberenConstants.mainThreadSleepTime = mainThreadSleepTime;
        } else {
            this.mainThreadSleepTime = AlberenConstants.mainThreadSleepTime;
        }
    }

    public String getMeditionTimmer() {
        return meditionTimmer;
    }

    /**
     * Digits-only, kept as text in AlberenConstants.meditionTimmer.
     */
    public void setMeditionTimmer(String meditionTimmer) {
        if (meditionTimmer != null && meditionTimmer.length() > 0 && !meditionTimmer.equalsIgnoreCase("null") && isNumeric(meditionTimmer)) {
            this.meditionTimmer = meditionTimmer;
            AlberenConstants.meditionTimmer = meditionTimmer;
        } else {
            this.meditionTimmer = AlberenConstants.meditionTimmer;
        }
    }


    public String getSendAppList() {
        return isSendAppList;
    }

    /**
     * Boolean-text rule published as a boolean; "false" is accepted and stored, and null, empty or
     * "null" input leaves the field as it was.
     */
    public void setSendAppList(String isSendAppList) {
        if (isSendAppList != null && isSendAppList.length() > 0 && !isSendAppList.equalsIgnoreCase("null")) {
            if (parseBoolean(isSendAppList)) {
                this.isSendAppList = isSendAppList;
                AlberenConstants.isSendAppList = Boolean.parseBoolean(isSendAppList);
            } else {
                this.isSendAppList = String.valueOf(AlberenConstants.isSendAppList);
            }
        }
    }


    public String getVideoResume() {
        return isVideoResume;
    }

    /**
     * Boolean-text rule published as a boolean. Only the exact lowercase words pass, so "True"
     * keeps the current AlberenConstants.isVideoResume.
     */
    public void setVideoResume(String isVideoResume) {
        if (isVideoResume != null && isVideoResume.length() > 0 && !isVideoResume.equalsIgnoreCase("null")) {
            if (parseBoolean(isVideoResume)) {
                this.isVideoResume = isVideoResume;
                AlberenConstants.isVideoResume = Boolean.parseBoolean(isVideoResume);
            } else {
                this.isVideoResume = String.valueOf(AlberenConstants.isVideoResume);
            }
        }
    }

    public String getServiceRunning() {
        return isServiceRunning;
    }

    /**
     * Boolean-text rule published as a boolean; with null, empty or "null" input neither this
     * field nor AlberenConstants.isServiceRunning changes.
     */
    public void setServiceRunning(String isServiceRunning) {
        if (isServiceRunning != null && isServiceRunning.length() > 0 && !isServiceRunning.equalsIgnoreCase("null")) {
            if (parseBoolean(isServiceRunning)) {
                this.isServiceRunning = isServiceRunning;
                AlberenConstants.isServiceRunning = Boolean.parseBoolean(isServiceRunning);
            } else {
                this.isServiceRunning = String.valueOf(AlberenConstants.isServiceRunning);
            }
        }
    }

    public String getStrAjForgroundhitTime() {
        return strAjForgroundhitTime;
    }

    /**
     * Digits-only, kept as text, matching the rule of the background hit time setter.
     */
    public void setStrAjForgroundhitTime(String strAjForgroundhitTime) {
        if (strAjForgroundhitTime != null && strAjForgroundhitTime.length() > 0 && !strAjForgroundhitTime.equalsIgnoreCase("null") && isNumeric(strAjForgroundhitTime)) {
            this.strAjForgroundhitTime = strAjForgroundhitTime;
            AlberenConstants.strAjForgroundhitTime = strAjForgroundhitTime;
        } else {
            this.strAjForgroundhitTime = AlberenConstants.strAjForgroundhitTime;
        }
    }

    public String getGetEmailId() {
        return isGetEmailId;
    }

    /**
     * Boolean-text rule published as a boolean. Unlike several other boolean setters, this one has
     * an outer else, so null, empty or "null" input also copies the AlberenConstants value back as
     * text.
     */
    public void setGetEmailId(String isGetEmailId) {
        if (isGetEmailId != null && isGetEmailId.length() > 0 && !isGetEmailId.equalsIgnoreCase("null")) {
            if (parseBoolean(isGetEmailId)) {
                this.isGetEmailId = isGetEmailId;
                AlberenConstants.isGetEmailId = Boolean.parseBoolean(isGetEmailId);
            } else {
                this.isGetEmailId = String.valueOf(AlberenConstants.isGetEmailId);
            }
        } else {
            this.isGetEmailId = String.valueOf(AlberenConstants.isGetEmailId);
        }
    }

    public String getGeoFetchingSleepTime() {
        return GeoFetchingSleepTime;
    }

    /**
     * Digits-only, kept as text in AlberenConstants.GeoFetchingSleepTime.
     */
    public void setGeoFetchingSleepTime(String geoFetchingSleepTime) {
        if (geoFetchingSleepTime != null && geoFetchingSleepTime.length() > 0 && !geoFetchingSleepTime.equalsIgnoreCase("null") && isNumeric(geoFetchingSleepTime)) {
            this.GeoFetchingSleepTime = geoFetchingSleepTime;
            AlberenConstants.GeoFetchingSleepTime = geoFetchingSleepTime;
        } else {
            this.GeoFetchingSleepTime = AlberenConstants.GeoFetchingSleepTime;
        }
    }

    public String getStrExportDatabaseName() {
        return strExportDatabaseName;
    }

    /**
     * Text rule: a name with at least one non-digit character is accepted; an all-digit name falls
     * back to AlberenConstants.strExportDatabaseName.
     */
    public void setStrExportDatabaseName(String strExportDatabaseName) {
        if (strExportDatabaseName != null && strExportDatabaseName.length() > 0 && !strExportDatabaseName.equalsIgnoreCase("null") && !isNumeric(strExportDatabaseName)) {
            this.strExportDatabaseName = strExportDatabaseName;
            AlberenConstants.strExportDatabaseName = strExportDatabaseName;
        } else {
            this.strExportDatabaseName = AlberenConstants.strExportDatabaseName;
        }
    }

    public String getMainThreadSleepTimeInGapBackground() {
        return mainThreadSleepTimeInGapBackground;
    }

    /**
     * Digits-only, kept as text in AlberenConstants.mainThreadSleepTimeInGapBackground.
     */
    public void setMainThreadSleepTimeInGapBackground(String mainThreadSleepTimeInGapBackground) {
        if (mainThreadSleepTimeInGapBackground != null && mainThreadSleepTimeInGapBackground.length() > 0 && !mainThreadSleepTimeInGapBackground.equalsIgnoreCase("null") && isNumeric(mainThreadSleepTimeInGapBackground)) {
            this.mainThreadSleepTimeInGapBackground = mainThreadSleepTimeInGapBackground;
            AlberenConstants.mainThreadSleepTimeInGapBackground = mainThreadSleepTimeInGapBackground;
        } else {
            this.mainThreadSleepTimeInGapBackground = AlberenConstants.mainThreadSleepTimeInGapBackground;
        }
    }


    public String getMainThreadSleepTimeGapInForground() {
        return mainThreadSleepTimeGapInForground;
    }

    /**
     * Digits-only, kept as text, and set independently of the background gap above.
     */
    public void setMainThreadSleepTimeGapInForground(String mainThreadSleepTimeGapInForground) {
        if (mainThreadSleepTimeGapInForground != null && mainThreadSleepTimeGapInForground.length() > 0 && !mainThreadSleepTimeGapInForground.equalsIgnoreCase("null") && isNumeric(mainThreadSleepTimeGapInForground)) {
            this.mainThreadSleepTimeGapInForground = mainThreadSleepTimeGapInForground;
            AlberenConstants.mainThreadSleepTimeGapInForground = mainThreadSleepTimeGapInForground;
        } else {
            this.mainThreadSleepTimeGapInForground = AlberenConstants.mainThreadSleepTimeGapInForground;
        }
    }

    public String getLocationFromGPA() {
        return isLocationFromGps;
    }

    /**
     * Boolean-text rule published as a boolean; with its outer else, every call writes this field,
     * using String.valueOf on the current AlberenConstants.isLocationFromGps when the input is
     * refused.
     */
    public void setLocationFromGPA(String isLocationFromGps) {
        if (isLocationFromGps != null && isLocationFromGps.length() > 0 && !isLocationFromGps.equalsIgnoreCase("null")) {
            if (parseBoolean(isLocationFromGps)) {
                this.isLocationFromGps = isLocationFromGps;
                AlberenConstants.isLocationFromGps = Boolean.parseBoolean(isLocationFromGps);
            } else {
                this.isLocationFromGps = String.valueOf(AlberenConstants.isLocationFromGps);
            }
        } else {
            this.isLocationFromGps = String.valueOf(AlberenConstants.isLocationFromGps);
        }
    }


    /**
     * Reads the priority field written by the setter below.
     */
    public String getStrSDKPlushPriority() {
        return strSdkPriority;
    }

    /**
     * Writes the priority field and publishes to AlberenConstants.jsonForPriority. After a
     * rejected call, the priority field holds jsonForPriority.
     */
    public void setStrSDKPlushPriority(String strSkipTextExitSplash) {
        // Text rule: all-digit input such as "1" is refused, while any other text, of any shape,
        // is published without further checks.
        if (strSkipTextExitSplash != null && strSkipTextExitSplash.length() > 0 && !isNumeric(strSkipTextExitSplash) && !strSkipTextExitSplash.equalsIgnoreCase("null")) {
            this.strSdkPriority = strSkipTextExitSplash;
            AlberenConstants.jsonForPriority = strSkipTextExitSplash;
        } else {
            this.strSdkPriority = AlberenConstants.jsonForPriority;
        }
    }

    public String getStrImgeZoneId() {
        return strImgeZoneId;
    }

    /**
     * Zone ids must be all digits; the four zone id setters share this rule, each with its own
     * AlberenConstants field.
     */
    public void setStrImgeZoneId(String strImgeZoneId) {
        if (strImgeZoneId != null && strImgeZoneId.length() > 0 && !strImgeZoneId.equalsIgnoreCase("null") && isNumeric(strImgeZoneId)) {
            this.strImgeZoneId = strImgeZoneId;
            AlberenConstants.strImgeZoneId = strImgeZoneId;
        } else {
            this.strImgeZoneId = AlberenConstants.strImgeZoneId;
        }
    }


    public String getStrInterZoneId() {
        return strInterZoneId;
    }

    /**
     * Digits-only zone id; an id with letters falls back to AlberenConstants.strInterZoneId.
     */
    public void setStrInterZoneId(String strInterZoneId) {
        if (strInterZoneId != null && strInterZoneId.length() > 0 && !strInterZoneId.equalsIgnoreCase("null") && isNumeric(strInterZoneId)) {
            this.strInterZoneId = strInterZoneId;
            AlberenConstants.strInterZoneId = strInterZoneId;
        } else {
            this.strInterZoneId = AlberenConstants.strInterZoneId;
        }
    }

    public String getStrTextZoneId() {
        return strTextZoneId;
    }

    /**
     * Digits-only zone id kept as text, so leading zeros survive in both places.
     */
    public void setStrTextZoneId(String strTextZoneId) {
        if (strTextZoneId != null && strTextZoneId.length() > 0 && !strTextZoneId.equalsIgnoreCase("null") && isNumeric(strTextZoneId)) {
            this.strTextZoneId = strTextZoneId;
            AlberenConstants.strTextZoneId = strTextZoneId;
        } else {
            this.strTextZoneId = AlberenConstants.strTextZoneId;
        }
    }

    public String getStrVideoZoneId() {
        return strVideoZoneId;
    }

    /**
     * Digits-only zone id, kept as text in AlberenConstants.strVideoZoneId.
     */
    public void setStrVideoZoneId(String strVideoZoneId) {
        if (strVideoZoneId != null && strVideoZoneId.length() > 0 && !strVideoZoneId.equalsIgnoreCase("null") && isNumeric(strVideoZoneId)) {
            this.strVideoZoneId = strVideoZoneId;
            AlberenConstants.strVideoZoneId = strVideoZoneId;
        } else {
            this.strVideoZoneId = AlberenConstants.strVideoZoneId;
        }
    }

    public String getChangeRuntimeConfigURL() {
        return ChangeRuntimeConfigURL;
    }

    public void setChangeRuntimeConfigURL(String changeRuntimeConfigURL) {
        // The config and base URL setters accept any non-numeric text. The value is published to
        // AlberenConstants at once, for later readers to use.
        if (changeRuntimeConfigURL != null && changeRuntimeConfigURL.length() > 0 && !changeRuntimeConfigURL.equalsIgnoreCase("null") && !isNumeric(changeRuntimeConfigURL)) {
            this.ChangeRuntimeConfigURL = changeRuntimeConfigURL;
            AlberenConstants.ChangeRuntimeConfigURL = changeRuntimeConfigURL;
        } else {
            this.ChangeRuntimeConfigURL = AlberenConstants.ChangeRuntimeConfigURL;
        }
    }

    public String getChangeBaseUrl() {
        return ChangeBaseUrl;
    }

    /**
     * On refusal this field copies AlberenConstants.ChangeBaseUrl, which holds the value it had
     * before this call.
     */
    public void setChangeBaseUrl(String changeBaseUrl) {
        if (changeBaseUrl != null && changeBaseUrl.length() > 0 && !changeBaseUrl.equalsIgnoreCase("null") && !isNumeric(changeBaseUrl)) {
            this.ChangeBaseUrl = changeBaseUrl;
            AlberenConstants.ChangeBaseUrl = changeBaseUrl;
        } else {
            this.ChangeBaseUrl = AlberenConstants.ChangeBaseUrl;
        }
    }

    public String getStrPArallelDownloadVideo() {
        return strPArallelDownloadVideo;
    }

    /**
     * Text rule: only values with a non-digit character pass, so an all-digit value such as "2"
     * falls back to AlberenConstants.strPArallelDownloadVideo.
     */
    public void setStrPArallelDownloadVideo(String strPArallelDownloadVideo) {
        if (strPArallelDownloadVideo != null && strPArallelDownloadVideo.length() > 0 && !strPArallelDownloadVideo.equalsIgnoreCase("null") && !isNumeric(strPArallelDownloadVideo)) {
            this.strPArallelDownloadVideo = strPArallelDownloadVideo;
            AlberenConstants.strPArallelDownloadVideo = strPArallelDownloadVideo;
        } else {
            this.strPArallelDownloadVideo = AlberenConstants.strPArallelDownloadVideo;
        }
    }



    /**
     * Check String value is number of not
     *
     * @return true or false
     */
    public static boolean isNumeric(String str) {
        // Starts true and turns false at the first non-digit, so an empty string returns true,
        // which is why callers test length first. A null argument makes toCharArray throw
        // NullPointerException.
        boolean numeric = true;

        char[] number = str.toCharArray();

        for (char c : number) {
            // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9, and refuses
            // signs, dots and spaces: "120" gives true, while "-5", "1.5" and " 5" give false.
            if (!Character.isDigit(c)) {
                numeric = false;
                break;
            }
        }
        return numeric;

    }

    /**
     * Reports whether the text is exactly "true" or "false", with case, not which of the two it
     * is; a null argument returns false, since String.equals returns false for null.
     */
    private boolean parseBoolean(String strValue) {
        if ("true".equals(strValue) || "false".equals(strValue))
            return true;
        else
            return false;
    }



    public String getPlayerInitailDownload() {
        return playerInitailDownload;
    }

    /**
     * Publishes to AlberenConstants.initialDownload, a name that differs from this field's.
     */
    public void setPlayerInitailDownload(String initialDownload) {
        // The player settings have no numeric or boolean check. Any non-empty text other than
        // "null" is published to AlberenConstants as is.
        if (initialDownload != null && initialDownload.length() > 0 && !initialDownload.equalsIgnoreCase("null") ) {
            this.playerInitailDownload = initialDownload;
            AlberenConstants.initialDownload = initialDownload;
        } else {
            // Concatenation with "" turns the constant into text whatever its declared type; a
            // null constant would become the text "null".
            this.playerInitailDownload = "" + AlberenConstants.initialDownload;
        }
    }

    public String getPlayerTotalAd() {
        return playerTotalAd;
    }

    /**
     * No digit check is made, so a value such as "3 ads" is accepted and published to
     * AlberenConstants.totalAd unchanged.
     */
    public void setPlayerTotalAd(String playerTotalAd) {
        if (playerTotalAd != null && playerTotalAd.length() > 0 && !playerTotalAd.equalsIgnoreCase("null") ) {
            this.playerTotalAd = playerTotalAd;
            AlberenConstants.totalAd = playerTotalAd;
        } else {
            this.playerTotalAd = "" + AlberenConstants.totalAd;
        }
    }

    public String getPlayerTimeGap() {
        return playerTimeGap;
    }

    /**
     * Publishes to AlberenConstants.timeGap; a gap such as "5s" passes, and on refusal the current
     * constant is turned into text by concatenation.
     */
    public void setPlayerTimeGap(String gap) {
        if (gap != null && gap.length() > 0 && !gap.equalsIgnoreCase("null") ) {
            this.playerTimeGap = gap;
            AlberenConstants.timeGap = gap;
        } else {
            this.playerTimeGap = "" + AlberenConstants.timeGap;
        }
    }

    public String getPlayerPre() {
        return playerPre;
    }

    /**
     * Publishes to AlberenConstants.pre; a refused input leaves this field as the text form of
     * that constant.
     */
    public void setPlayerPre(String pre) {
        if (pre != null && pre.length() > 0 && !pre.equalsIgnoreCase("null") ) {
            this.playerPre = pre;
            AlberenConstants.pre = pre;
        } else {
            this.playerPre = "" + AlberenConstants.pre;
        }
    }

    public String getPlayerBuffer() {
        return playerBuffer;
    }

    /**
     * Publishes to AlberenConstants.buffer; the match on "null" ignores case, so "NULL" is refused
     * too.
     */
    public void setPlayerBuffer(String buffer) {
        if (buffer != null && buffer.length() > 0 && !buffer.equalsIgnoreCase("null") ) {
            this.playerBuffer = buffer;
            AlberenConstants.buffer = buffer;
        } else {
            this.playerBuffer = "" + AlberenConstants.buffer;
        }
    }

    public String getPlayerEnd() {
        return playerEnd;
    }

    /**
     * Publishes to AlberenConstants.end with the same accept rule as the other player settings.
     */
    public void setPlayerEnd(String end) {
        if (end != null && end.length() > 0 && !end.equalsIgnoreCase("null") ) {
            this.playerEnd = end;
            AlberenConstants.end = end;
        } else {
            this.playerEnd = "" + AlberenConstants.end;
        }
    }


}
