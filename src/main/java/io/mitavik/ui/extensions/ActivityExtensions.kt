/*
 * Small helpers for reaching an activity's lifecycle owner and wiring a toolbar to navigation.
 */
package io.mitavik.ui.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

val AppCompatActivity.lifecycleOwner: LifecycleOwner
    get() = this as LifecycleOwner

fun NavController.bindToolbar(toolbar: Toolbar) {
    // Built from the whole graph, so only its start destination counts as top level and shows no
    // Up button.
    val config = AppBarConfiguration.Builder(this.graph).build()
    NavigationUI.setupWithNavController(toolbar, this, config)
}
