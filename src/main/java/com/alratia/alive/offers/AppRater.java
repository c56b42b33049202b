/*
 * Decides when to show a rate-the-app prompt and builds the two dialogs it can lead to.
 * trackLaunch is meant to run on each launch: it loads the "apprater" preferences, counts the
 * launch, records the first-launch time and calls showRatingDialog either at once when forced or
 * on every fourth launch at least a day after the first. The rating dialog takes its message from
 * the rule at index 0 of AdRuleManager when one is set, and wires its three text buttons to
 * listeners. showFeedbackDialog builds a full-screen survey of four spinner questions, a
 * suggestion box and an email field, and hands them to the submit listener.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class AppRater {
    /**
     * Set by each trackLaunch call and kept in a static field afterwards.
     */
    static Activity activity;
    private static Boolean forceShow = false;
    static boolean shown = false;
    
    static   String titleText = "";
    static String messageText = "";
    static String positiveText = "";
    static String negativeText = "";
    static String hintText = "";
    static String labelText = "";
    
    /**
     * Both are filled by trackLaunch; the editor is created only when the prompt is still allowed,
     * so it stays null until such a call.
     */
    static SharedPreferences prefs = null;
    static SharedPreferences.Editor prefsEditor = null;
    
    public static void trackLaunch(Activity context, Boolean force) {
        activity = context;
        prefs = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        
        forceShow = force;
        //specify true parameter to force show
        if((force || !prefs.getBoolean("dontshowagain", false)) && !prefs.getBoolean("dontshowagainlater", false)
        ) {
            // Reached only when force is set or "dontshowagain" is false, and "dontshowagainlater"
            // is false in either case; otherwise nothing is counted or written.
            prefsEditor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            // A forced call increments the counter too, which moves where the next unforced
            // multiple of 4 falls.
            prefsEditor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // 0 is the stored default, so the first launch that passes the gate stores the current
            // time and later launches keep it.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                prefsEditor.putLong("date_firstlaunch", date_firstLaunch);
            }
            if (force){
            	showRatingDialog(activity);
            }else{
            // Wait at least 1 day after the first launch before opening
	            if (launch_count == 4 || launch_count % 4 == 0) {
	                // Example: launches 4, 8 and 12 pass the count test, and each shows the dialog
	                // only if 86,400,000 ms (one day) have passed since the stored first launch;
	                // otherwise the prompt waits for the next multiple of 4.
	                if (System.currentTimeMillis() >= date_firstLaunch +
	                        (24 * 60 * 60 * 1000)) {
	                    showRatingDialog(activity);
	                }
            }
            }
            // Saves the count and first-launch time whether or not a dialog was shown; show()
            // returns at once, so this runs while the dialog is up.
            prefsEditor.commit();
        }
    }
    
    
    public static void showRatingDialog(Context context){
    	final Dialog dialog = new Dialog(context);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.app_rater_dailog);
        // Not cancelable, so the back key and outside taps leave it open; closing is left to the
        // listeners attached below.
        dialog.setCancelable(false);
        TextView txtFeedback = (TextView) dialog.findViewById(R.id.txtFeedback);
        TextView txtLater = (TextView) dialog.findViewById(R.id.txtLater);
        TextView txtRate = (TextView) dialog.findViewById(R.id.txtRate);
        TextView textRatingMsg = (TextView) dialog.findViewById(R.id.textRatingMsg);
        
        // A missing rule, or a rule-0 message that is blank after trim, falls back to the default
        // text.
        AdRule rule = AdRuleManager.getInstance().getRule(0);
        if(rule!=null){
        	if(rule.getRatingMessage().trim().equalsIgnoreCase(""))
        		textRatingMsg.setText("Share your love by rating Alive OneScan on Google Play!");
        	else
        		textRatingMsg.setText(rule.getRatingMessage());
        }else{
        	textRatingMsg.setText("Share your love by rating Alive OneScan on Google Play!");
        }
        // Listeners are attached after show(); clicks are delivered later on the UI thread, so
        // none can arrive before they are set.
        dialog.show();
        
        txtRate.setOnClickListener(new RateAppDialogListener(context, dialog));	
        txtLater.setOnClickListener(new DontShowAgainListener(dialog));
        txtFeedback.setOnClickListener(new DismissClickListener(dialog,context));
    }
  
    
    public static void showFeedbackDialog(final Context context){
    	
    	
    	android.app.Dialog  dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.feedback_dialog);
        // Cancelable, unlike the rating dialog, so back closes it without submitting.
        dialog.setCancelable(true);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        // The current window attributes are copied first so only width and height change,
        // stretching the dialog to fill the screen.
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height=WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(wlp);
        
        TextView txtSubmit = (TextView) dialog.findViewById(R.id.txtSubmit);
        ImageView close  = (ImageView) dialog.findViewById(R.id.close);
        
        TextView text1 = (TextView) dialog.findViewById(R.id.textQues1);
        Spinner sp1 = (Spinner) dialog.findViewById(R.id.spinner1);
        
        TextView text2 = (TextView) dialog.findViewById(R.id.textQues2);
        Spinner sp2 = (Spinner) dialog.findViewById(R.id.spinner2);
        
        TextView text3 = (TextView) dialog.findViewById(R.id.textQues3);
        Spinner sp3 = (Spinner) dialog.findViewById(R.id.spinner3);
        
        TextView text4 = (TextView) dialog.findViewById(R.id.textQues4);
        Spinner sp4= (Spinner) dialog.findViewById(R.id.spinner4);
        
        TextView text5 = (TextView) dialog.findViewById(R.id.textQues5);
        EditText txtSuggestion = (EditText) dialog.findViewById(R.id.editSuggestion);
        EditText editEmail =(EditText) dialog.findViewById(R.id.editEmail);
        
        
        text1.setText("How likely are you to keep this app on phone?");
        text2.setText("Was the app easy to use?");
        text3.setText("Did you find what you were looking for?");
        text4.setText("How did you like the UI?");
        text5.setText("Suggestions, if any.");
        
        // Prefills the stored email, trimmed; an empty stored value leaves the field blank.
        if(!PreferenceStore.getInstance().getUserEmail(context).trim().equalsIgnoreCase("")){
        	editEmail.setText(PreferenceStore.getInstance().getUserEmail(context).trim());
        }else{
        	editEmail.setText("");
        }
        
        
        
        ArrayList<String> list = new ArrayList<String>();
        list.add("Very likely");
        list.add("Likely");
        list.add("Unlikely");
       
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.text_row, list);
 
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
        // attaching data adapter to spinner
        sp1.setAdapter(dataAdapter);
        sp1.setOnItemSelectedListener(new CategorySpinnerListener());
        
        // Questions 2 and 3 offer the same choices but each spinner gets its own list and adapter.
        ArrayList<String> list2 = new ArrayList<String>();
        list2.add("Yes");
        list2.add("No");
       
       
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(context, R.layout.text_row, list2);
 
        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
        // attaching data adapter to spinner
        sp2.setAdapter(dataAdapter2);
        sp2.setOnItemSelectedListener(new EaseSpinnerListener());
        
        
        ArrayList<String> list3 = new ArrayList<String>();
        list3.add("Yes");
        list3.add("No");
       
       
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(context, R.layout.text_row, list3);
 
        // Drop down layout style - list view with radio button
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
        // attaching data adapter to spinner
        sp3.setAdapter(dataAdapter3);
        sp3.setOnItemSelectedListener(new FoundSpinnerListener());
        
        ArrayList<String> list4 = new ArrayList<String>();
        list4.add("Good");
        list4.add("Not so good");
        list4.add("Bad");
       
       
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(context, R.layout.text_row, list4);
 
        // Drop down layout style - list view with radio button
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
        // attaching data adapter to spinner
        sp4.setAdapter(dataAdapter4);
        sp4.setOnItemSelectedListener(new SpinnerSelectionListener());
        
        dialog.show();
        
        
        // Receives the two edit fields, all five question TextViews, the context and the dialog;
        // the spinners themselves are not passed.
        txtSubmit.setOnClickListener(new SurveyReportClickListener(txtSuggestion,editEmail,text1,text2,text3,text4,text5,context,dialog));
        close.setOnClickListener(new DismissClickListener2(dialog));
        
    }
    
}
