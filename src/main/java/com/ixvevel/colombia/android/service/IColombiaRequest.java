/*
 * Describes the data an ad request exposes: audience segments, the ad requests to serve, app and
 * item lists, age, gender, location, referer and response format, plus the web view flag.
 */
package com.ixvevel.colombia.android.service;

import android.location.Location;

import com.ixvevel.colombia.android.ColombiaAdManager;

import java.util.Collection;
import java.util.Set;

public interface IColombiaRequest {

    Collection<String> getAudienceSegments();

    Set<AdRequestResponse> getAdRequests();

    Set<String> getAdManagerItems();

    Collection<String> getInstallAdApps();

    // Demographic
    Integer getAge();

    ColombiaAdManager.GENDER getGender();

    Location getLocation();

    String getReferer();

    Integer getResponseFormat();

    boolean isWebViewEnabled();

}
