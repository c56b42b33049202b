// Stand-in for the DalteNix cloud-recognition SDK: builds a DalteNixItem from one entry of the
// search answer's "results" array: {"item": {"uuid", "name", "url", "custom"}, "score": n}.
// An entry without "item" or without "item.uuid" throws JSONException.
package com.daltenix;

import org.json.JSONException;
import org.json.JSONObject;

public class DalteNixItemFactory {

	public DalteNixItemFactory() {
	}

	public DalteNixItem itemFromJSONObject(JSONObject result) throws JSONException {
		JSONObject item = result.getJSONObject("item");
		String uuid = item.getString("uuid");
		String name = item.optString("name", "");
		String url = item.optString("url", "");
		String custom = item.isNull("custom") ? "" : item.optString("custom", "");
		return new DalteNixItem(uuid, name, url, custom,
				DalteNixItem.getItemTypeFromJSONObject(result), result.optDouble("score", 0));
	}
}
