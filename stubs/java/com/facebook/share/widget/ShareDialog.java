// Stand-in for the Facebook share dialog. There is no Facebook app or web dialog here: sharing is
// answered as the sign-in and Graph stand-ins answer, from the current access token (a test's own
// AccessToken.setCurrentAccessToken call), on the main looper, to the callback registered last:
//   - canShow is true for link content (the person would sign in inside the dialog);
//   - show with a token posts the link as the Graph stand-in's POST me/feed does and reports
//     onSuccess with a Sharer.Result holding that new post id;
//   - show without a token reports onCancel.
// The answer does not go through CallbackManager.onActivityResult, because no dialog screen returns
// a result.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        AccessToken user = AccessToken.getCurrentAccessToken();
        if (user == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            return;
        }
        new GraphRequest(user, "me/feed", null, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onSuccess(new Sharer.Result(response.getJSONObject().optString("id")));
                }
            }
        }).executeAsync();
    }
}
