/*
 * Gives onboarding fragments a ParkViewModel scoped to their host activity, so fragments in one
 * activity share an instance.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.mitavik.android.client.ParkViewModel

/**
 * Set parkViewModel to all onboarding fragment

 */
open class BaseOnboardingFragment : Fragment() {

    lateinit var parkViewModel: ParkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, parkViewModel stays uninitialized and reading it throws.
        activity?.let {
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
    }
}
