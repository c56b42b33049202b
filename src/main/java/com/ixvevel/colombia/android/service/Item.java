/*
 * Read-only view of an ad or content item covering text, images, prices, ratings, counts, video
 * data and attribution. It extends Serializable.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.ColombiaAdManager;

import java.io.Serializable;
import java.util.List;

public interface Item extends Serializable {

    String FREE = "Free";

    String getTitle();

    String getBodyText();

    String getIconUrl();

    Bitmap getIcon();

    String getImageUrl();

    Bitmap getImage();

    String getCtaText();

    Double getStarRating();

    String getBrandText();

    String getPrice();

    String getOfferPrice();

    String getOfferText();

    List<String> getExtraImages();

    Long getDownloadsCount();

    Long getReviewsCount();

    String getPubDate();

    List<String> getImpTracker();

    ColombiaAdManager.ITEM_TYPE getItemType();

    /**
     * When this is true for a CONTENT item, ColombiaService returns the item URL instead of
     * opening it.
     */
    boolean returnItemUrl();

    String getDisplayUrl();

    String getVastXml();

    Integer getDuration();

    Long getViewsCount();

    Integer getPlatform();

    String getAdAttributionIcon();

    String getAdAttributionText();

    String getAdAttributionUrl();

    Boolean isInHouse();
}
