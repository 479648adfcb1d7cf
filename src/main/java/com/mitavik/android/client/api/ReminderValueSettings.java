package com.mitavik.android.client.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of PUT account/reminders: the reminder options to change, each an option id, a delivery
 * method ("Email" or "Sms") and whether it is on.
 */
public class ReminderValueSettings {
    private List<ReminderValue> reminders = new ArrayList<>();

    public ReminderValueSettings() {

    }

    public List<ReminderValue> getReminders() {
        return reminders;
    }

    public static ReminderValueSettings instanceForOption(int optionId, String method, boolean value) {
        ReminderValueSettings settings = new ReminderValueSettings();
        settings.reminders.add(new ReminderValue(optionId, method, value));
        return settings;
    }

    public static class ReminderValue {
        private int optionId;
        private String method;
        private boolean value;

        public ReminderValue(int optionId, String method, boolean value) {
            this.optionId = optionId;
            this.method = method;
            this.value = value;
        }

        public int getOptionId() {
            return optionId;
        }

        public String getMethod() {
            return method;
        }

        public boolean getValue() {
            return value;
        }
    }
}
