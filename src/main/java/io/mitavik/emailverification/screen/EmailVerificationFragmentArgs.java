/*
 * Reads the email verification screen's navigation arguments from a Bundle and holds them in a
 * private Bundle. fromBundle is the only way to get an instance. It requires a non-null email and
 * stores canNavigateUp and origin, defaulting them to false and 0 when they are absent. The
 * getters read that private Bundle, and toBundle hands out a new Bundle copied from it.
 */
package io.mitavik.emailverification.screen;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public class EmailVerificationFragmentArgs implements NavArgs {
    private final Bundle arguments = new Bundle();

    private EmailVerificationFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static EmailVerificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EmailVerificationFragmentArgs __result = new EmailVerificationFragmentArgs();
        // The class loader is set before any value is read, so values unparcel with this module's
        // classes.
        bundle.setClassLoader(EmailVerificationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("email")) {
            String email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.putString("email", email);
        } else {
            // The email has no default, so a bundle without it cannot produce an instance at all.
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        // Absent flags are written with their defaults here. The getters then return false and 0
        // rather than depending on the caller's keys.
        __result.arguments.putBoolean("canNavigateUp", bundle.getBoolean("canNavigateUp", false));
        __result.arguments.putInt("origin", bundle.getInt("origin", 0));
        return __result;
    }

    @NonNull
    public String getEmail() {
        return arguments.getString("email");
    }

    public boolean getCanNavigateUp() {
        return arguments.getBoolean("canNavigateUp");
    }

    public int getOrigin() {
        return arguments.getInt("origin");
    }

    @NonNull
    public Bundle toBundle() {
        // A copy is returned, so changes made by the caller leave this instance's arguments
        // unchanged.
        return new Bundle(arguments);
    }
}
