/*
 * Stands in for florent37's SingleDateAndTimePickerDialog (com.github.florent37:singledateandtimepicker,
 * not served by a reached registry): a platform AlertDialog holding the SingleDateAndTimePicker
 * stand-in under a title in the main colour. OK reports the picked Date to the Listener; the
 * DisplayListener is told when the dialog shows. Only the builder members the app calls are here.
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    private final Builder builder;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        Context context = builder.context;
        final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
        picker.setStepMinutes(builder.minutesStep);
        Date min = builder.minDate;
        if (builder.mustBeOnFuture) {
            Date now = new Date();
            if (min == null || min.before(now)) {
                min = now;
            }
        }
        if (builder.defaultDate != null) {
            picker.setDefaultDate(builder.defaultDate);
        }
        picker.setMinDate(min);

        TextView titleView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(18);
        titleView.setText(builder.title);
        titleView.setBackgroundColor(builder.mainColor);
        titleView.setTextColor(builder.titleTextColor);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (builder.listener != null) {
                        builder.listener.onDateSelected(picker.getDate());
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (builder.displayListener != null) {
                builder.displayListener.onDisplayed(picker);
            }
        });
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private int mainColor = 0xFF3F51B5;
        private int titleTextColor = 0xFFFFFFFF;
        private int minutesStep = 1;
        private boolean mustBeOnFuture;
        private Date defaultDate;
        private Date minDate;
        private String title;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder minutesStep(int minutesStep) {
            this.minutesStep = minutesStep;
            return this;
        }

        public Builder mustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }

        public void display() {
            build().display();
        }
    }
}
