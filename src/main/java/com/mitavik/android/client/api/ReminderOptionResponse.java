/*
 * Answers on/off questions about the account's reminder options. Each isXxx method asks isOn about
 * one option id and one delivery method, and isOn scans the list for the first entry that matches
 * both.
 */
package com.mitavik.android.client.api;

import java.util.List;

/**
 * Body of GET account/reminders: the account's reminder options, in the form that
 * ReminderValueSettings sends them. An option that is missing counts as off.
 */
public class ReminderOptionResponse {
    public static final int OPTION_SESSION_END = 22;
    public static final int OPTION_FIFTEEN_MINUTES_REMAINING = 23;
    public static final int OPTION_SESSION_START = 45;
    public static final int OPTION_RECEIPT = 212;

    private List<ReminderValueSettings.ReminderValue> reminders;

    public ReminderOptionResponse() {

    }

    public List<ReminderValueSettings.ReminderValue> getReminders() {
        return reminders;
    }

    public boolean isSessionStartEmail() {
        return isOn(OPTION_SESSION_START, "Email");
    }

    public boolean isFifteenMinutesRemainingEmail() {
        return isOn(OPTION_FIFTEEN_MINUTES_REMAINING, "Email");
    }

    public boolean isReceiptEmail() {
        return isOn(OPTION_RECEIPT, "Email");
    }

    public boolean isFifteenMinutesRemainingSms() {
        return isOn(OPTION_FIFTEEN_MINUTES_REMAINING, "Sms");
    }

    public boolean isSessionEndSms() {
        return isOn(OPTION_SESSION_END, "Sms");
    }

    /**
     * The method name is matched without regard to case, so "sms" matches "Sms". If entries
     * repeat, the first match wins, and a null list or no match gives false. For example, entries
     * (23, "email", true) and (23, "Sms", false) make isFifteenMinutesRemainingEmail true and
     * isFifteenMinutesRemainingSms false.
     */
    private boolean isOn(int optionId, String method) {
        if (reminders == null) {
            return false;
        }
        for (ReminderValueSettings.ReminderValue reminder : reminders) {
            if (reminder.getOptionId() == optionId && method.equalsIgnoreCase(reminder.getMethod())) {
                return reminder.getValue();
            }
        }
        return false;
    }
}
