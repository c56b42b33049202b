/*
 * A lazily created singleton wrapping one list. Every access goes through synchronized methods, so
 * adds, clears and reads from different threads do not overlap within a call.
 */
package com.alratia.alive.iar.store;

import java.util.ArrayList;

import com.alratia.alive.offers.CouponDetails;

/**
 * Process-wide list of the "AdBannerItem" banners of the last marker response. Each banner is a
 * CouponDetails: text = TEXT, imageUrl = LOGO (banner image), url = URL, contentType = CONTENTTYPE
 * ("BROWSER" or "TEMPLATE").
 */
public class BannerManager {
    private static BannerManager instance = null;
    private ArrayList<CouponDetails> banners = null;

    private BannerManager() {
    }

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
            // initList runs inside the synchronized getInstance, so the list exists before any
            // caller can reach the instance. The other methods never check for a null list.
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (banners == null) {
            banners = new ArrayList<CouponDetails>();
        }
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized CouponDetails getBanner(int position) {
        // With two banners, position 2 gives null and position 1 returns the second banner.
        return (position < banners.size()) ? banners.get(position) : null;
    }

    public synchronized void addBanner(CouponDetails banner) {
        banners.add(banner);
    }

    public synchronized void clearBanners() {
        banners.clear();
    }
}
