package com.tellenix.app.view.timeselectview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.tellenix.app.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker that slides up from the bottom of the screen: wheels for year, month,
 * day, hour and minute (TimePickerHelper shows those the type asks for), a cancel and a confirm
 * button. Confirm hands the picked time to the OnTimeSelectListener and closes the picker.
 * Picking an appointment ("yuyue") offers the years from this one on; anything else offers
 * the years up to this one.
 */
public class TimePickerView extends FrameLayout {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final String PURPOSE_APPOINTMENT = "yuyue";

    private final TimePickerHelper helper;
    private final Dialog dialog;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * @param scene   the screen the picker serves, such as "person" or "live"
     * @param purpose what is picked, such as "jinrong" or "yuyue"
     */
    public TimePickerView(Context context, Type type, String scene, String purpose) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.pickerview_time, this, true);
        helper = new TimePickerHelper(content.findViewById(R.id.timepicker), type);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        if (PURPOSE_APPOINTMENT.equals(purpose)) {
            helper.setStartYear(thisYear);
        } else {
            helper.setEndYear(thisYear);
        }
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (onTimeSelectListener != null) {
                try {
                    onTimeSelectListener.onTimeSelect(TimePickerHelper.dateFormat.parse(helper.getTime()));
                } catch (ParseException e) {
                    return;
                }
            }
            dismiss();
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Turns the wheels to this time; call before setCyclic, which needs the wheels set up.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        helper.setDateAndTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        helper.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    public void show() {
        dialog.show();
        startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(),
                AnimationResolver.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
