/*
 * Shows a kill-switch screen with a remotely configured title and message, swallows back presses,
 * and checks the kill-switch flag every 20 seconds while resumed. onResume starts the timer and
 * onPause cancels it, so checks run only while the screen is in the foreground. Once the flag
 * reads disabled, the fragment navigates up.
 */
package io.mitavik.killswitchupdate

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.killswitchupdate.databinding.FragmentKillSwitchBinding
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle

class KillSwitchFragment : BaseFragment(){

    private var binding by viewLifecycle<FragmentKillSwitchBinding>()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        binding = FragmentKillSwitchBinding.inflate(inflater)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled with an empty handler, so back presses are consumed and the user
        // cannot leave this screen that way.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        binding.title.text = ConfigBehavior.getStringField(StringField.KILL_SWITCH_TITLE)
        binding.message.text = ConfigBehavior.getStringField(StringField.KILL_SWITCH_MESSAGE)
    }

    override fun onResume() {
        super.onResume()

        timer.start()
    }

    override fun onPause() {
        super.onPause()

        timer.cancel()
    }

    /**
     * Total time and interval are both 20000 ms, so each cycle ends in one onFinish after 20
     * seconds.
     */
    val timer = object : CountDownTimer(20000, 20000){
        override fun onFinish() {
            // The timer can finish after the fragment is detached, so navigation is skipped when
            // it is no longer added.
            if (! isAdded) return

            if (! ConfigBehavior.isFeatureEnabled(FeatureFlag.KILL_SWITCH_ENABLED)){
                findNavController().navigateUp()
            }
            else {
                // Restarting keeps the polling going: while the flag stays enabled, the next check
                // comes 20 seconds later.
                start()
            }
        }

        override fun onTick(p0: Long) {}
    }
}
