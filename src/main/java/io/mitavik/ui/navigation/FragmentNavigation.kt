package io.mitavik.ui.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack

/**
 * Opens the destination that handles this route (a deep link of the navigation graph).
 */
fun Fragment.navigateTo(route: Uri) = findNavController().safelyNavigate(route)

fun Fragment.popBack() = findNavController().safelyPopBackStack()
