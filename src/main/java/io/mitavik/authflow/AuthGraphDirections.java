/*
 * Builds the navigation action that pops the auth graph; it carries no arguments, so every call
 * returns an equivalent object.
 */
package io.mitavik.authflow;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AuthGraphDirections {
    private AuthGraphDirections() {
    }

    @NonNull
    public static NavDirections actionAuthGraphPop() {
        return new ActionOnlyNavDirections(R.id.action_auth_graph_pop);
    }
}
