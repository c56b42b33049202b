/*
 * Matches a parsed ad response to the ad slots of its request. The constructor turns each JSON
 * object in the AdResponse into an ItemResponse keyed by ad slot. For clean responses that contain
 * ads, it adds the paid and organic item ids to the request's ad-manager set, which
 * NativeAdRequest later sends as excluded items; otherwise the item gets the response's exception.
 * Each AdRequestResponse then receives its matching item, or an empty one carrying the exception.
 * process() must follow construction, and it dispatches each slot's response.
 */
package com.ixvevel.colombia.android.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NativeAdResponse
{

	private Collection<AdRequestResponse> adRequestResponses;

	public NativeAdResponse(IColombiaRequest request, AdResponse resultSet) throws JSONException
	{
		this.bindRequestResponse(request, resultSet);
	}

	private void bindRequestResponse(IColombiaRequest request, AdResponse resultSet) throws JSONException
	{
		Map<String, ItemResponse> map = new HashMap<String, ItemResponse>();
		JSONArray jsonArray = resultSet.getResponses();
		// With no JSON array no items are parsed, so every slot gets the empty item below.
		if (jsonArray != null)
			for (int i = 0; i < jsonArray.length(); i++)
			{
				ItemResponse item = new ItemResponse(request.isWebViewEnabled());
				item.parseJSONResponse((JSONObject) jsonArray.get(i));

				if (!resultSet.isHttpError() && resultSet.isContainsAds() && null == resultSet.getException())
				{
					this.addItemIdInAdManager(item.getPaidItems(), request.getAdManagerItems());
					this.addItemIdInAdManager(item.getOrganicItems(), request.getAdManagerItems());
				}
				else
				{
					item.setException(resultSet.getException());
				}

				// If two JSON objects name the same slot, the later one replaces the earlier in
				// the map.
				map.put(item.getAdSlot(), item);
			}
		
		this.adRequestResponses = request.getAdRequests();

		for (AdRequestResponse adRequestResponse : this.adRequestResponses)
		{
			if (map.get(adRequestResponse.getAdSlot()) != null)
				adRequestResponse.setResponse(map.get(adRequestResponse.getAdSlot()));
			else
			{
				// A slot missing from the response gets an empty item whose exception is null when
				// the response itself was clean.
				ItemResponse itemResponse = new ItemResponse(request.isWebViewEnabled());
				itemResponse.setException(resultSet.getException());
				adRequestResponse.setResponse(itemResponse);
			}
		}

	}

	public void process()
	{
		for (AdRequestResponse adRequestResponse : this.adRequestResponses)
		{
			adRequestResponse.dispatchResponse();
		}
	}

	private void addItemIdInAdManager(List<Item> items, Set<String> adManagerItems)
	{
		// Null or empty lists, or a null ad-manager set, add nothing.
		if (adManagerItems != null && items != null && items.size() > 0)
		{
			for (Item item : items)
			{
				// Each Item is cast to ContentItem, so a list holding any other Item type throws
				// ClassCastException out of the constructor.
				ContentItem organicItem = (ContentItem) item;
				adManagerItems.add(organicItem.getItemId());
			}
		}
	}
}
