/*
 * Stores the checked radio button on SignUpActivity as "Female" or "Male"; any other id, including
 * -1 when the group is cleared, leaves gender unchanged.
 */
package com.alratia.alive.offers;

import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SignUpActivity activity;

    GenderCheckedListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioFemale:
                activity.gender = "Female";
                break;

            case R.id.radioMale:
                activity.gender = "Male";
                break;
        }
    }
}
