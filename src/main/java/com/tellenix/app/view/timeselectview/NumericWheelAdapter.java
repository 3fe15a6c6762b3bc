/*
 * Supplies a wheel with the integers from minValue to maxValue inclusive as display strings,
 * optionally through a String.format pattern, and maps a shown value back to its index. When the
 * range holds exactly four items it switches to quarter-hour mode and shows index*15 instead of
 * minValue+index, so (0, 3, "%02d") yields 00, 15, 30, 45.
 */
package com.tellenix.app.view.timeselectview;

public class NumericWheelAdapter implements WheelAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;

    private static final int DEFAULT_MIN_VALUE = 0;

    private int minValue;
    private int maxValue;

    /**
     * A null format means plain Integer.toString; otherwise the pattern must take one integer
     * argument.
     */
    private String format;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format){
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public Object getItem(int index) {
      // 只有四项时按每15分钟一档显示
      if (getItemsCount()==4){
          if (index >= 0 && index < getItemsCount()) {
              int value = index*15;
              if (format != null) {
                  return String.format(format, value);
              } else {
                  return Integer.toString(value);
              }
          }
      }  else if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            if (format != null) {
                return String.format(format, value);
            } else {
                return Integer.toString(value);
            }
        }
        // An index outside 0..count-1 yields the boxed Integer 0, not a String.
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: 1..31 gives 31, and 0..3 gives 4, which is the quarter-hour
        // case.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        // Maps the parsed number back to its index: value/15 in quarter-hour mode, else its offset from minValue.
        int value = Integer.parseInt(o.toString());
        if (getItemsCount() == 4) {
            return value / 15;
        }
        return value - minValue;
    }
}
