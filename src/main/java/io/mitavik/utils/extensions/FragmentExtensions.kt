/*
 * Provides a property delegate whose stored value lasts only as long as the fragment's current
 * view.
 */
package io.mitavik.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Holds a value that is cleared when the fragment's view lifecycle is destroyed
fun <T> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {

        private var binding: T? = null

        init {
            // The fragment itself owns this observation, and each new view lifecycle gets this
            // object added as an observer, so recreated views are covered too.
            this@viewLifecycle.viewLifecycleOwnerLiveData.observe(this@viewLifecycle, Observer { viewLifecycle ->
                viewLifecycle?.lifecycle?.addObserver(this)
            })
        }

        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Reading before a value is set, or after the view lifecycle ends, throws.
            return binding ?: throw IllegalStateException("Called before onCreateView or after onDestroyView.")
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            binding = value
        }
    }
