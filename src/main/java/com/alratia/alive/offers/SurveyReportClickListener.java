/*
 * Submits a five-question survey from a dialog. On click, it stores the two text fields in
 * AppRater's static strings and builds a JSON body. The body holds the five question labels, the
 * answers kept in AppRater statics, and user and device identifiers. It then starts AdRequestTask
 * with the body and closes the dialog.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

final class SurveyReportClickListener implements View.OnClickListener {
    final EditText answerEditText;
    final EditText emailEditText;
    final TextView question1View;
    final TextView question2View;
    final TextView question3View;
    final TextView question4View;
    final TextView question5View;
    final Context context;
    final Dialog dialog;

    SurveyReportClickListener(EditText answerEditText, EditText emailEditText,
                              TextView question1View, TextView question2View,
                              TextView question3View, TextView question4View,
                              TextView question5View, Context context, Dialog dialog) {
        this.answerEditText = answerEditText;
        this.emailEditText = emailEditText;
        this.question1View = question1View;
        this.question2View = question2View;
        this.question3View = question3View;
        this.question4View = question4View;
        this.question5View = question5View;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // These values are stored on AppRater first, and ANSWER5 and email below read them back
        // from there. Answers 1 to 4 must already be in titleText, messageText, positiveText and
        // negativeText.
        AppRater.hintText = answerEditText.getText().toString();
        AppRater.labelText = emailEditText.getText().toString();
        JSONObject jsonObject = new JSONObject();


        // If a put throws JSONException, filling stops at that key, and the request still goes out
        // with the keys already added.
        try {
            jsonObject.put("QUESTION1", question1View.getText().toString());
            jsonObject.put("ANSWER1", AppRater.titleText);
            jsonObject.put("QUESTION2", question2View.getText().toString());
            jsonObject.put("ANSWER2", AppRater.messageText);
            jsonObject.put("QUESTION3", question3View.getText().toString());
            jsonObject.put("ANSWER3", AppRater.positiveText);
            jsonObject.put("QUESTION4", question4View.getText().toString());
            jsonObject.put("ANSWER4", AppRater.negativeText);
            jsonObject.put("QUESTION5", question5View.getText().toString());
            jsonObject.put("ANSWER5", AppRater.hintText);
            jsonObject.put("socialid", PreferenceStore.getInstance().getSocialId(context));
            jsonObject.put("email", AppRater.labelText);
            jsonObject.put("mode", "AND");
            jsonObject.put("version", AppConfig.appVersion);
            jsonObject.put("ip", AliveApi.getIpAddress(true));
            jsonObject.put("deviceid", AliveApi.getDeviceId(context));
            jsonObject.put("userid", PreferenceStore.getInstance().getUserId(context));
            jsonObject.put("servicename", "alivelite");

        } catch (JSONException jse) {

        }
        // The dialog is dismissed right after the request is started, without checking its
        // outcome.
        new AdRequestTask(jsonObject).execute();
        dialog.dismiss();
    }
}
