// Stand-in for betterpickers' MonthAdapter (not served): only its CalendarDay (month zero-based).
package com.codetroopers.betterpickers.calendardatepicker;

public class MonthAdapter {
    public static class CalendarDay {
        final int year;
        final int month;
        final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
