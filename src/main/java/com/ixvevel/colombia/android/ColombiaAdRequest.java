/*
 * Implements IColombiaRequest for the service to read. The Builder fills one private instance with
 * slots and a referer, and build hands back that same instance. Most targeting getters return
 * fixed values: no age, no location, no installed apps, UNKNOWN gender and web view off. The
 * audience segment and the response format come from Settings.
 */
package com.ixvevel.colombia.android;

import android.location.Location;

import com.ixvevel.colombia.android.internal.Settings;
import com.ixvevel.colombia.android.service.AdRequestResponse;
import com.ixvevel.colombia.android.service.IColombiaRequest;
import com.ixvevel.colombia.android.service.ItemListener;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One ad request: its slots with their listeners, the referer, and the manager whose served items
 * are left out. Answers come as JSON.
 */
public class ColombiaAdRequest implements IColombiaRequest {
    private final ColombiaAdManager manager;
    /**
     * Insertion-ordered, so slots keep the order in which they were added. AdRequestResponse does
     * not override equals, so two addRequest calls with the same unit and position stay two
     * separate entries.
     */
    private final Set<AdRequestResponse> adRequests = new LinkedHashSet<AdRequestResponse>();
    private String referer;

    private ColombiaAdRequest(ColombiaAdManager manager) {
        this.manager = manager;
    }

    public static class Builder {
        private final ColombiaAdRequest request;

        public Builder(ColombiaAdManager manager) {
            request = new ColombiaAdRequest(manager);
        }

        /**
         * The position is part of the slot key, so unit 123 at positions 1 and 2 forms two
         * separate slots.
         */
        public Builder addRequest(long adUnitId, int position, String sectionId, ItemListener listener) {
            request.adRequests.add(new AdRequestResponse(adUnitId, position, sectionId, listener));
            return this;
        }

        /**
         * A later call replaces the earlier referer, and null clears it.
         */
        public Builder addReferer(String referer) {
            request.referer = referer;
            return this;
        }

        /**
         * Returns the builder's own instance, so calling addRequest after build still changes the
         * request that was built.
         */
        public ColombiaAdRequest build() {
            return request;
        }
    }

    @Override
    public Collection<String> getAudienceSegments() {
        // Builds a new one-element list on each call, holding only Settings.AUDIENCE.
        return Collections.singletonList(Settings.AUDIENCE);
    }

    @Override
    public Set<AdRequestResponse> getAdRequests() {
        // The live set, not a copy.
        return adRequests;
    }

    @Override
    public Set<String> getAdManagerItems() {
        // Null when the builder was given a null manager; otherwise the manager's live set.
        return manager == null ? null : manager.getItems();
    }

    @Override
    public Collection<String> getInstallAdApps() {
        return null;
    }

    @Override
    public Integer getAge() {
        return null;
    }

    @Override
    public ColombiaAdManager.GENDER getGender() {
        return ColombiaAdManager.GENDER.UNKNOWN;
    }

    @Override
    public Location getLocation() {
        return null;
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public Integer getResponseFormat() {
        return Settings.JSON_FORMAT;
    }

    @Override
    public boolean isWebViewEnabled() {
        return false;
    }
}
