/*
 * Copies the date picked in a DatePickerDialog into SignUpActivity's birth fields and shows it in
 * birthdayView as day-month-year.
 */
package com.alratia.alive.offers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final SignUpActivity activity;

    DateSetListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.birthYear = year;
        activity.birthMonth = month;
        activity.birthDay = day;

        // DatePicker months start at 0, so one is added for display: 5 March 2000 arrives as month
        // 2 and shows as "5-3-2000 ".
        activity.birthdayView.setText(new StringBuilder().append(activity.birthDay).append("-")
                .append(activity.birthMonth + 1).append("-").append(activity.birthYear).append(" "));
    }
}
