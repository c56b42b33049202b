// Stand-in for the Branch deep-link SDK: no server. initSession hands the link's query
// parameters to the listener (synchronously) as a JSONObject, with "+clicked_branch_link" true
// when the given Uri carried parameters and false otherwise. getAutoInstance keeps the one
// instance that getInstance returns.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

	public interface BranchReferralInitListener {
		void onInitFinished(JSONObject referringParams, BranchError error);
	}

	private static Branch instance;

	private final Context context;

	private Branch(Context context) {
		this.context = context;
	}

	public static synchronized Branch getAutoInstance(Context context) {
		if (instance == null) {
			instance = new Branch(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized Branch getInstance() {
		return instance;
	}

	public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
		JSONObject params = new JSONObject();
		boolean clicked = false;
		try {
			if (data != null && data.isHierarchical()) {
				for (String name : data.getQueryParameterNames()) {
					params.put(name, data.getQueryParameter(name));
					clicked = true;
				}
			}
			// Only this one reserved key is added; the real SDK's parameters also carry others,
			// such as +is_first_session.
			params.put("+clicked_branch_link", clicked);
		} catch (JSONException e) {
			// put only fails on a null name or a non-finite number; neither occurs here.
		}
		if (callback != null) {
			callback.onInitFinished(params, null);
		}
		return true;
	}
}
