/*
 * Stands in for florent37's SingleDateAndTimePicker view (com.github.florent37:singledateandtimepicker,
 * not served by a reached registry). It shows the platform date and time pickers (spinner style)
 * and gives back the picked moment, kept on the minutes step and not before the minimum date;
 * only the members the app and the dialog stand-in call are here.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private int stepMinutes = 1;
    private Date minDate;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        timePicker = new TimePicker(context);
        addView(datePicker);
        addView(timePicker);
    }

    /** The time (hours and minutes) part of the picker. */
    public View getMinuteSpinner() {
        return timePicker;
    }

    public void setStepMinutes(int stepMinutes) {
        this.stepMinutes = Math.max(1, stepMinutes);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime() - 1000);
        }
    }

    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /** The picked day and time, minutes cut to the step, never before the minimum date. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int minute = timePicker.getMinute() / stepMinutes * stepMinutes;
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), minute, 0);
        Date date = calendar.getTime();
        return minDate != null && date.before(minDate) ? minDate : date;
    }
}
