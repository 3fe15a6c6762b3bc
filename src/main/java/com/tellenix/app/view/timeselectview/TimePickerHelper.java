/*
 * Drives a date-time picker built from five wheels (year, month, day, hour, minute) found in a
 * supplied view, and turns their positions back into a time string. setDateAndTime must run first.
 * It looks up the wheels, fills their adapters and places the starting values. It also hooks the
 * year and month wheels so the day wheel's range follows the month and leap year, then hides
 * wheels and sizes text by picker type. setCyclic and getTime read the wheel fields it assigns,
 * and year indices are offsets from startYear throughout.
 */
package com.tellenix.app.view.timeselectview;

import android.content.Context;
import android.view.View;

import com.tellenix.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TimePickerHelper {

    /**
     * Static, so all instances share it; only the two-argument constructor assigns it, choosing a
     * year-month or full date-time pattern by type, and the last such construction wins.
     */
    public static DateFormat dateFormat;

    public static final int DEFAULT_START_YEAR = 1700;
    /**
     * The default range is inclusive, which gives the year wheel 401 entries.
     */
    public static final int DEFAULT_END_YEAR = 2100;

    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private View view;

    private TimePickerView.Type type;

    public TimePickerHelper(View view){
        this.view = view;
        // This path leaves dateFormat as it was.
        type = TimePickerView.Type.ALL;
        setView(view);
    }

    public TimePickerHelper(View view, TimePickerView.Type type) {
        this.view = view;
        this.type = type;
        if (type == TimePickerView.Type.YEAR_MONTH){
            dateFormat = new SimpleDateFormat("yyyy-MM");
        }else{
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        setView(view);
    }

    public void setDate(int year,int month, int day) {
        // Hour and minute start at 0.
        setDateAndTime(year,month,day,0,0);
    }

    /**
     * month is a zero-based index (0 = January) while day is the day of the month; hours is the
     * hour wheel index 0..23, and minute is snapped down to a quarter, e.g. 37 becomes index 2,
     * shown as 30.
     */
    public void setDateAndTime(int year,int month, int day, int hours, int minute){

        // Stored as strings because each check compares String.valueOf of a one-based month
        // number; February is in neither list.
        final List<String> bigMoth = Arrays.asList(new String[]{"1", "3", "5", "7", "8", "10", "12"});
        final List<String> smallMoth = Arrays.asList(new String[]{"4", "6", "9", "11"});

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year_num = index + startYear;
                // 28 stays only for February of a non-leap year, the one branch that leaves
                // max_day unchanged.
                int max_day = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (bigMoth.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31,"%02d"));
                    max_day = 31;
                } else if (smallMoth.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30,"%02d"));
                    max_day = 30;
                } else {
                    // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
                    if (((year_num % 4 == 0) && (year_num % 100 != 0))
                            || (year_num % 400 == 0)) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29,"%02d"));
                        max_day = 29;
                    } else
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28,"%02d"));
                }
                int currentItem = dayWheel.getCurrentItem();

                // Keeps the day inside the new range: 29 February 2024 (index 28) moved to 2023
                // gives max_day 28, so the day becomes index 27, the 28th.
                if (currentItem+1 > max_day)
                    dayWheel.setCurrentItem(max_day - 1);
            }
        };

        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same day-range rule as the year listener, for the month picked.
                int month_num = index + 1;
                int max_day = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (bigMoth.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31,"%02d"));
                    max_day = 31;
                } else if (smallMoth.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30,"%02d"));
                    max_day = 30;
                } else {
                    // The leap check uses whichever year the year wheel shows at this moment.
                    int year_num = yearWheel.getCurrentItem() + startYear;
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || (year_num % 400 == 0)) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29,"%02d"));
                        max_day = 29;
                    } else
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28,"%02d"));
                }
                int currentItem = dayWheel.getCurrentItem();

                // E.g. 31 January (index 30) switched to February 2023 clamps to index 27.
                if (currentItem+1 > max_day)
                    dayWheel.setCurrentItem(max_day - 1);

            }
        };
        // The context is used only to load the hour and minute labels.
        Context context = view.getContext();

        //年
        yearWheel = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1=new NumericWheelAdapter(startYear,endYear);
        yearWheel.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
        // The year is stored as an offset: 2024 with startYear 1700 is index 324, and a year
        // outside the range gives an index outside the adapter.
        yearWheel.setCurrentItem(year - startYear);// 初始化时显示的数据

        //月
        monthWheel = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2=new NumericWheelAdapter(1, 12,"%02d");
        monthWheel.setAdapter(numericWheelAdapter2);
        // month is passed straight through as the index, which is why callers pass it zero-based.
        monthWheel.setCurrentItem(month );

        //日
        dayWheel = (WheelView) view.findViewById(R.id.day);

        // Same 31/30/29/28 choice as the listeners, taken from the arguments rather than from the
        // wheels.
        if (bigMoth.contains(String.valueOf(month +1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31,"%02d"));
        } else if (smallMoth.contains(String.valueOf(month+1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30,"%02d"));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29,"%02d"));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28,"%02d"));
        }
        dayWheel.setCurrentItem(day-1);

        // 时
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        NumericWheelAdapter numericWheelAdapter4=new NumericWheelAdapter(0, 23,"%02d");
        hourWheel.setAdapter(numericWheelAdapter4);// 设置"时"的显示数据
        hourWheel.setLabel(context.getString(R.string.pickerview_hours));// 添加文字
        hourWheel.setCurrentItem(hours);
        // 分
        minuteWheel = (WheelView) view.findViewById(R.id.min);
        // Four items put NumericWheelAdapter into quarter-hour mode, so this wheel shows 00, 15,
        // 30, 45.
        NumericWheelAdapter numericWheelAdapter5=new NumericWheelAdapter(0, 3,"%02d");
        minuteWheel.setAdapter(numericWheelAdapter5);
        minuteWheel.setLabel(context.getString(R.string.pickerview_minutes));// 添加文字
        minuteWheel.setCurrentItem(minute / 15);

        // Only year and month changes reshape the day wheel; picking a day, hour or minute has no
        // listener here.
        yearWheel.setOnItemSelectedListener(wheelListener_year);
        monthWheel.setOnItemSelectedListener(wheelListener_month);

            // The value 6 remains only if type matches none of the cases below.
            int textSize = 6;
            switch (type){
                case ALL:
                    textSize = 18;
                    break;
                case YEAR_MONTH_DAY:
                    hourWheel.setVisibility(View.GONE);
                    minuteWheel.setVisibility(View.GONE);
                    textSize = 24;
                    break;
                case HOURS_MINS:
                    yearWheel.setVisibility(View.GONE);
                    monthWheel.setVisibility(View.GONE);
                    dayWheel.setVisibility(View.GONE);
                    textSize = 24;
                    break;
                // The year wheel is hidden but still set, and February's length still follows the
                // year it holds.
                case MONTH_DAY_HOUR_MIN:
                    yearWheel.setVisibility(View.GONE);
                    textSize = 18;
                    break;
                case YEAR_MONTH:
                    dayWheel.setVisibility(View.GONE);
                    hourWheel.setVisibility(View.GONE);
                    minuteWheel.setVisibility(View.GONE);
                    textSize = 24;
                    break;
            }
            // Applied to all five wheels, hidden ones included.
            dayWheel.setTextSize(textSize);
            monthWheel.setTextSize(textSize);
            yearWheel.setTextSize(textSize);
            hourWheel.setTextSize(textSize);
            minuteWheel.setTextSize(textSize);

    }

    /**
     * Needs setDateAndTime first; before it the wheel fields are null and this throws
     * NullPointerException.
     */
    public void setCyclic(boolean cyclic){
        //设置是否循环滚动
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // Turns the wheel positions back into the time they show, unpadded, as year-month-day
        // hour:minute.
        sb.append(yearWheel.getCurrentItem() + startYear)
                .append("-" )
                .append(monthWheel.getCurrentItem() + 1)
                .append("-")
                .append(dayWheel.getCurrentItem() + 1)
                .append(" ")
                .append(hourWheel.getCurrentItem())
                .append(":")
                .append(minuteWheel.getCurrentItem() * 15);
        // E.g. indices 324, 1, 28, 9, 2 with startYear 1700 give "2024-2-29 9:30".
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        // Only stores the view; wheels already looked up stay bound to the old one until
        // setDateAndTime runs again.
        this.view = view;
    }


    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        // The year adapter and initial index take this value only in the next setDateAndTime,
        // while the listeners and getTime read it on every call, so set it before that method.
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }
}
