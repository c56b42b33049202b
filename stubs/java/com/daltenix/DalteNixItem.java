// Stand-in for the DalteNix cloud-recognition SDK: one recognised item of a search answer.
// A search result is {"item": {"uuid", "name", "url", "custom", "content": [...]}, "score": n};
// an item with a non-empty "content" array is an AR item, otherwise an image-recognition item.
package com.daltenix;

import org.json.JSONArray;
import org.json.JSONObject;

public class DalteNixItem {

	public static final int ITEM_TYPE_UNKNOWN = -1;
	public static final int ITEM_TYPE_IMAGE_RECOGNITION = 0;
	public static final int ITEM_TYPE_AR = 1;

	private final String itemId;
	private final String itemName;
	private final String url;
	private final String custom;
	private final int itemType;
	private final double score;

	DalteNixItem(String itemId, String itemName, String url, String custom, int itemType, double score) {
		this.itemId = itemId;
		this.itemName = itemName;
		this.url = url;
		this.custom = custom;
		this.itemType = itemType;
		this.score = score;
	}

	/** The type of one entry of the answer's "results" array. */
	public static int getItemTypeFromJSONObject(JSONObject result) {
		JSONObject item = result == null ? null : result.optJSONObject("item");
		if (item == null) {
			return ITEM_TYPE_UNKNOWN;
		}
		JSONArray content = item.optJSONArray("content");
		if (content != null && content.length() > 0) {
			return ITEM_TYPE_AR;
		}
		return ITEM_TYPE_IMAGE_RECOGNITION;
	}

	/** The item's "uuid". */
	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getUrl() {
		return url;
	}

	/** The item's "custom" field as text (a JSON object or array is given as its JSON text). */
	public String getCustom() {
		return custom;
	}

	public int getItemType() {
		return itemType;
	}

	public double getScore() {
		return score;
	}
}
