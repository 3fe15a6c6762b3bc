// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder): sets up a
// year/month/day TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean isDialog;
    private int cancelColor = 0xff057dff;
    private int submitColor = 0xff057dff;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows the picker in a Dialog of its own (getDialog then returns it). */
    public TimePickerBuilder isDialog(boolean isDialog) {
        // Here isDialog only decides what getDialog returns; this stub shows the picker in a
        // Dialog either way.
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, isDialog, cancelColor, submitColor);
    }
}
