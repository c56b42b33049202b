/*
 * Contract that ColombiaService fulfils: register an item click, and start loading native ads for
 * a request.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.ColombiaAdRequest;

public interface IColombiaService {

    public String itemClickRegistation(Item item);

    public void getColombiaNativeAds(final ColombiaAdRequest colombiaAdRequest);
}
