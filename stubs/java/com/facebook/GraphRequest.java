// Stand-in for the Facebook SDK's Graph API request. No network: the answer is worked out here, from
// the request's access token and the user data a test attached to it (see AccessToken), and handed
// to the callback on the main looper, as the real SDK does after its background request.
//   no access token             -> error response (the JSON callback gets null)
//   GET  me                     -> the token's user data, cut down to the "fields" parameter
//                                  (default "id,name"; "id" always comes along if known)
//   POST me/feed                -> {"id":"<user id>_<n>"} (a new post id)
//   DELETE me/permissions       -> {"success":true}
//   any other path or method    -> error response (not served by the stand-in)
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static int postCount = 0;

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken,
            final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.json, response);
                }
            }
        });
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /**
     * Returns nothing here; the real call returns the async task running the request.
     */
    public void executeAsync() {
        executeBatchAsync(this);
    }

    /**
     * Returns nothing here, unlike the real call, which returns the async task sending the batch.
     */
    public static void executeBatchAsync(final GraphRequest... requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : requests) {
                    GraphResponse response = request.answer();
                    if (request.callback != null) {
                        request.callback.onCompleted(response);
                    }
                }
            }
        });
    }

    private GraphResponse answer() {
        if (accessToken == null) {
            return failure("no access token: nobody is signed in");
        }
        JSONObject me = accessToken.getUserData();
        if (me == null) {
            me = new JSONObject();
        }
        String userId = me.optString("id", "");
        String path = graphPath == null ? "" : graphPath.trim();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.startsWith("me/") || path.equals("me")) {
            path = path.substring(2);
        } else if (userId.length() > 0 && (path.equals(userId) || path.startsWith(userId + "/"))) {
            path = path.substring(userId.length());
        } else {
            return failure("path not served by the stand-in: " + graphPath);
        }
        try {
            if (path.equals("") && httpMethod == HttpMethod.GET) {
                return new GraphResponse(selectFields(me), null);
            }
            if (path.equals("/feed") && httpMethod == HttpMethod.POST) {
                JSONObject post = new JSONObject();
                post.put("id", userId + "_" + nextPostNumber());
                return new GraphResponse(post, null);
            }
            if (path.equals("/permissions") && httpMethod == HttpMethod.DELETE) {
                JSONObject done = new JSONObject();
                done.put("success", true);
                return new GraphResponse(done, null);
            }
        } catch (JSONException e) {
            return failure(e.getMessage());
        }
        return failure("request not served by the stand-in: " + httpMethod + " " + graphPath);
    }

    private JSONObject selectFields(JSONObject me) throws JSONException {
        String fields = parameters.getString("fields");
        if (fields == null || fields.trim().length() == 0) {
            fields = "id,name";
        }
        JSONObject answer = new JSONObject();
        if (me.has("id")) {
            answer.put("id", me.get("id"));
        }
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (name.length() > 0 && me.has(name)) {
                answer.put(name, me.get(name));
            }
        }
        return answer;
    }

    private static synchronized int nextPostNumber() {
        postCount++;
        return postCount;
    }

    private static GraphResponse failure(String message) {
        return new GraphResponse(null, new FacebookRequestError(message));
    }
}
