package io.mitavik.ui.extensions

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Implemented as a safe call to [popBackStack]
 * */
fun NavController.safelyPopBackStack() {
    // The Boolean result of popBackStack is discarded, so callers cannot tell whether anything was
    // popped.
    try {
        popBackStack()
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [popBackStack]
 * */
fun NavController.safelyPopBackStack(@IdRes destinationId: Int, inclusive: Boolean) {
    try {
        popBackStack(destinationId, inclusive)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigateUp]
 * */
fun NavController.safelyNavigateUp() {
    // navigateUp's Boolean result is discarded as well.
    try {
        navigateUp()
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int) {
    // navigate throws when the id is not reachable from the current destination, for example after
    // a repeated tap once the first navigation has finished. The failure is only logged and the
    // caller continues as if it had succeeded.
    try {
        navigate(resId)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int, args: Bundle) {
    try {
        navigate(resId, args)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int, args: Bundle, popSelf: Boolean) {
    // Popping up to the current destination inclusively removes it from the back stack, so Back
    // skips it after the move. With no current destination the id falls back to -1.
    val navOptions = if (popSelf) {
        NavOptions.Builder()
            .setPopUpTo(currentDestination?.id ?: -1, true)
            .build()
    } else {
        null
    }
    try {
        navigate(resId, args, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int, args: Bundle, navOptions: NavOptions) {
    try {
        navigate(resId, args, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int, popSelf: Boolean) {
    val navOptions = if (popSelf) {
        NavOptions.Builder()
            .setPopUpTo(currentDestination?.id ?: -1, true)
            .build()
    } else {
        null
    }
    try {
        navigate(resId, null, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(@IdRes resId: Int, navOptions: NavOptions) {
    try {
        navigate(resId, null, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(deepLink: Uri) {
    try {
        navigate(deepLink)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(deepLink: Uri, popSelf: Boolean = false, addAnimations: Boolean = false) {
    val navOptions = if (popSelf || addAnimations) {
        val builder = NavOptions.Builder()
        if (popSelf) builder.setPopUpTo(currentDestination?.id ?: -1, true)
        // addAnimations fades the destination in and out, also when it is popped.
        if (addAnimations) builder.setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out)
        builder.build()
    } else {
        null
    }
    try {
        navigate(deepLink, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(deepLink: Uri, navOptions: NavOptions) {
    try {
        navigate(deepLink, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(deepLink: Uri, navOptions: NavOptions, navigatorExtras: Navigator.Extras) {
    try {
        navigate(deepLink, navOptions, navigatorExtras)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(deepLink: Uri, navigatorExtras: Navigator.Extras) {
    try {
        // Null NavOptions means the deep link is opened with default options, only the extras
        // being passed.
        navigate(deepLink, null, navigatorExtras)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun Fragment.safelyNavigate(directions: NavDirections) {
    // findNavController() throws when this fragment is not hosted in a NavHost. The outer catch
    // handles that, while the inner call already swallows navigation failures.
    try {
        findNavController().safelyNavigate(directions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(directions: NavDirections, popSelf: Boolean) {
    val navOptions = if (popSelf) {
        NavOptions.Builder()
            .setPopUpTo(currentDestination?.id ?: -1, true)
            .build()
    } else {
        null
    }
    try {
        navigate(directions, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun Fragment.safelyNavigate(directions: NavDirections, navOptions: NavOptions) {
    // Same two-level handling as above: the outer catch covers a missing NavController.
    try {
        findNavController().safelyNavigate(directions, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 * */
fun NavController.safelyNavigate(directions: NavDirections, navOptions: NavOptions) {
    try {
        navigate(directions, navOptions)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * Implemented as a safe call to [navigate]
 */
fun NavController.safelyNavigate(
    directions: NavDirections,
    navigatorExtras: Navigator.Extras
) {
    try {
        navigate(directions, navigatorExtras)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

fun NavController.safelyNavigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    popSelf: Boolean,
    navigatorExtras: Navigator.Extras? = null
) {
    // popSelf has no default, so callers that skip args must name it. It cannot be combined with
    // explicit NavOptions; use the overload below for that.
    val navOptions = if (popSelf) {
        NavOptions.Builder()
            .setPopUpTo(currentDestination?.id ?: -1, true)
            .build()
    } else {
        null
    }
    try {
        navigate(resId, args, navOptions, navigatorExtras)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

/**
 * With every optional parameter defaulted, a plain safelyNavigate(resId) call still resolves to
 * the single-parameter overload, because Kotlin prefers the candidate that needs no defaults.
 */
fun NavController.safelyNavigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        navigate(resId, args, navOptions, navigatorExtras)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}
