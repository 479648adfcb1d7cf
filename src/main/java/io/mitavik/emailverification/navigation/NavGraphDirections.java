package io.mitavik.emailverification.navigation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import io.mitavik.emailverification.R;

/**
 * Holds the navigation actions shared by the email verification graph.
 */
public class NavGraphDirections {
    private NavGraphDirections() {
    }

    @NonNull
    public static NavDirections actionEmailverificationGraphPop() {
        return new ActionOnlyNavDirections(R.id.action_emailverification_graph_pop);
    }
}
