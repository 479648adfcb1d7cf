// Stand-in for betterpickers' CalendarDatePickerDialogFragment (not served): an androidx DialogFragment
// showing the platform DatePickerDialog within the date range; reports the picked date and the dismissal.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import com.codetroopers.betterpickers.OnDialogDismissListener;
import java.util.Calendar;

/**
 * Shows the platform DatePickerDialog, opened on today and bounded by the optional date range, in
 * place of the library's own calendar view; the picked year, zero-based month and day go to the
 * date-set listener and each dismissal to the dismiss listener.
 */
public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private MonthAdapter.CalendarDay minDate;
    private MonthAdapter.CalendarDay maxDate;
    private OnDateSetListener onDateSetListener;
    private OnDialogDismissListener onDismissListener;
    private int themeResId;

    public CalendarDatePickerDialogFragment setDateRange(MonthAdapter.CalendarDay startDate, MonthAdapter.CalendarDay endDate) {
        minDate = startDate;
        maxDate = endDate;
        return this;
    }

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
        return this;
    }

    public CalendarDatePickerDialogFragment setThemeCustom(int themeCustom) {
        themeResId = themeCustom;
        return this;
    }

    public void setOnDismissListener(OnDialogDismissListener listener) {
        onDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), themeResId,
                (view, year, month, dayOfMonth) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(this, year, month, dayOfMonth);
                    }
                },
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(millis(minDate));
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(millis(maxDate));
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDialogDismiss(dialog);
        }
    }

    private static long millis(MonthAdapter.CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(day.year, day.month, day.day);
        return calendar.getTimeInMillis();
    }
}
