/*
 * Stands in for cn.carbswang's NumberPickerView (a wheel picker widget no reached registry serves).
 * It is the platform's own NumberPicker under the library's name: it shows the values between
 * minValue and maxValue (or the displayed values), lets the user scroll to one, and reports the
 * picked value through setOnValueChangedListener, the members the app calls.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
