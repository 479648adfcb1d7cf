package com.mitavik.android.features.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import net.cytenix.milwaukeev2.R

val AppCompatActivity.foregroundFragment: Fragment?
    get() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Returns the nav host's first child. It is null when the host is missing or has no
        // child yet.
        return navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
    }
