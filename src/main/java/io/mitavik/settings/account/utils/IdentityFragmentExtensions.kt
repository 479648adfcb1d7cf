/*
 * Gives the identity screen two ways out: one saves the user's credentials before leaving, and the
 * other removes stored user information when the Smart Lock flag is on, or leaves at once when it
 * is off.
 */
package io.mitavik.settings.account.utils

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.identity.IdentityFragment
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.functions.GuardHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun IdentityFragment.onUserInformationUpdated(
    slimProfile: SlimProfile,
    useEmail: Boolean = true
) {
    // With useEmail false, the mobile number is used as the account name instead of the email.
    val email = if (useEmail) {
        slimProfile.email
    } else {
        slimProfile.mobile
    }
    val password = slimProfile.password
    // Both values must be present; if either is null, nothing is saved and the screen is popped
    // straight away.
    if (email != null && password != null) {
        val (username, userPassword) = GuardHolder2(email, password)
        lifecycleScope.launch {
            saveUserCredentials(username, userPassword) {
                findNavController().safelyPopBackStack()
            }
        }
        // Returning here stops the pop below from running before the save callback pops the
        // screen.
        return
    }
    findNavController().safelyPopBackStack()
}

fun IdentityFragment.deleteExistingUserInformation(existingUserInfo: String?) {
    if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
        findNavController().safelyPopBackStack()
        return
    }
    lifecycleScope.launch(Dispatchers.Main) {
        existingUserInfo?.let {
            googleIdentityManager.maybeDeleteUser(it)
        }
    }
}
