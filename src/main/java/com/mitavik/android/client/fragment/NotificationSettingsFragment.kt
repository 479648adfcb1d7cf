/*
 * Renders a notification-settings screen that combines two kinds of options. On-device options are
 * read from and written to parkViewModel.pmPreferences: the persistent-notification switch, the
 * time-remaining reminder with its minute spinner, and session end. Email and SMS options are
 * fetched through parkViewModel and sent back one at a time. onCreateView inflates the binding,
 * onViewCreated fills the spinner and attaches every listener, and onStart fetches the options and
 * fills the controls. Errors from fetching or updating are posted to zoneViewModel's
 * toastLiveData.
 */
package com.mitavik.android.client.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.mitavik.android.client.R
import com.mitavik.android.client.api.ReminderOptionResponse
import com.mitavik.android.client.api.ReminderValueSettings
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.databinding.FragmentNotificationsBinding

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.notifications.utils.usePersistentNotifications
import io.mitavik.utils.extensions.viewLifecycle

import timber.log.Timber

class NotificationSettingsFragment : AppBaseFragment() {

    private var prePopulated = false
    /**
     * Assigned in onCreateView and read by every later callback, so those callbacks must run while
     * the view exists.
     */
    var binding by viewLifecycle<FragmentNotificationsBinding>()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent view group, so the layout is not attached to any container
        // here.
        binding = FragmentNotificationsBinding.inflate(layoutInflater)

        // Persistent notifications flag
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.PERSISTENT_NOTIFICATIONS_ENABLED) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ) {
            // The switch is shown only when the flag is on and the device runs API 24 or higher;
            // otherwise it keeps the layout's own visibility.
            binding.persistentNotificationsSwitch.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PRE_POPULATED, prePopulated)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            prePopulated = savedInstanceState.getBoolean(PRE_POPULATED, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenRequiresAuth = true
    }

    /**
     * Runs after onViewCreated, so by the time results arrive the spinner adapter and the
     * checked-change listeners are already in place.
     */
    override fun onStart() {
        super.onStart()
        prePopulate()
    }

    private fun prePopulate() {
        this.parkViewModel.getNotificationSettings(
            object : RegistrationRepo.NotificationSettingsListener {
                override fun onSuccess(options: ReminderOptionResponse?) {
                    // The result can arrive after the fragment has been detached, and getString
                    // needs an attached fragment, so a late result is dropped.
                    if (!isAdded) {
                        return
                    }
                    // A null response throws here instead of leaving the controls untouched.
                    loadCurrentOptions(options!!)
                }

                override fun onError(errorMessage: String) {
                    zoneViewModel.value.toastLiveData.value = errorMessage
                }
            }
        )
    }

    private fun loadCurrentOptions(options: ReminderOptionResponse) {
        // Setting isChecked runs the listener attached in onViewCreated whenever the state
        // actually changes, so filling in the email and SMS options can send an update for the
        // value just read.
        binding.persistentNotificationsSwitch.isChecked =
            parkViewModel.pmPreferences.sharedPreferences.usePersistentNotifications

        binding.timeRemaining.isChecked = parkViewModel.pmPreferences.timeRemainingPreference
        binding.timeRemaining.isChecked = parkViewModel.pmPreferences.timeRemainingPreference
        binding.sessionEnd.isChecked = parkViewModel.pmPreferences.sessionEndPreference
        val minutesRemaining = parkViewModel.pmPreferences.timeRemainingValuePreference
        // The cast holds because onViewCreated set an ArrayAdapter built from a string array
        // before onStart ran.
        val adapter = binding.timeRemainingAmount.adapter as ArrayAdapter<String>
        binding.timeRemainingAmount.setSelection(
            adapter.getPosition(
                getString(
                    R.string.notifications_minutes_remaining,
                    minutesRemaining.toString()
                )
            )
        )

        binding.sessionStart.isChecked = options.isSessionStartEmail
        binding.fifteenRemaining.isChecked = options.isFifteenMinutesRemainingEmail
        binding.receipt.isChecked = options.isReceiptEmail
        binding.notificationsSms15minutes.isChecked = options.isFifteenMinutesRemainingSms
        binding.notificationsSmsSessionEnd.isChecked = options.isSessionEndSms
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context, neither the adapter nor any listener is attached.
        context?.let {
            val adapter = ArrayAdapter.createFromResource(
                it,
                R.array.time_remaining_choices,
                android.R.layout.simple_spinner_item
            )

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.timeRemainingAmount.adapter = adapter
            binding.timeRemainingAmount.setSelection(
                adapter.getPosition(
                    getString(
                        R.string.notifications_minutes_remaining,
                        parkViewModel.pmPreferences.timeRemainingValuePreference.toString()
                    )
                )
            )
            // Posting defers the listener to a later message-loop pass, so the selection made just
            // above is not reported as a user choice and written back.
            binding.timeRemainingAmount.post {
                if (!isAdded) return@post
                binding.timeRemainingAmount.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            adapterView: AdapterView<*>,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            // Position 0 means "off": it unchecks the reminder and stores 0
                            // minutes. Any other position checks the reminder and stores that
                            // item's minutes.
                            val selectedItem = if (pos == 0) {
                                binding.timeRemaining.isChecked = false
                                "0"
                            } else {
                                binding.timeRemaining.isChecked = true
                                adapterView.getItemAtPosition(pos) as String
                            }
                            Timber.d("Update time remaing preference:$selectedItem")
                            // Formatting the template with an empty argument yields just its fixed
                            // text, and removing that text leaves the number. For example, if the
                            // template were "%s min", the empty format is " min" and "15 min"
                            // becomes "15". Any other leftover text makes toInt throw.
                            val selectedValue = selectedItem.replace(
                                getString(R.string.notifications_minutes_remaining, ""),
                                ""
                            )
                            parkViewModel.pmPreferences.timeRemainingValuePreference =
                                selectedValue.toInt()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
            }
            // Unchecking also resets the spinner to position 0, whose listener stores 0 minutes.
            // Checking the box leaves the current minute choice as it is.
            binding.timeRemaining.setOnCheckedChangeListener { _, isChecked ->
                parkViewModel.pmPreferences.timeRemainingPreference = isChecked
                if (isChecked.not()) {
                    binding.timeRemainingAmount.setSelection(0)
                }
            }
            binding.persistentNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                parkViewModel.pmPreferences.sharedPreferences.usePersistentNotifications = isChecked
            }
            binding.sessionEnd.setOnCheckedChangeListener { _, isChecked ->
                parkViewModel.pmPreferences.sessionEndPreference = isChecked
            }
            // Each email or SMS option is identified by a numeric id and a channel name.
            // fifteenRemaining and notificationsSms15minutes share id 23 and differ only by
            // channel.
            binding.notificationsSmsSessionEnd.setOnCheckedChangeListener { _, isChecked ->
                sendSettingsUpdate(
                    22, "Sms",
                    isChecked
                )
            }
            binding.sessionStart.setOnCheckedChangeListener { _, isChecked ->
                sendSettingsUpdate(
                    45, "Email",
                    isChecked
                )
            }
            binding.fifteenRemaining.setOnCheckedChangeListener { _, isChecked ->
                sendSettingsUpdate(
                    23,
                    "Email", isChecked
                )
            }
            binding.notificationsSms15minutes.setOnCheckedChangeListener { _, isChecked ->
                sendSettingsUpdate(
                    23,
                    "Sms", isChecked
                )
            }
            binding.receipt.setOnCheckedChangeListener { _, isChecked ->
                sendSettingsUpdate(
                    212,
                    "Email", isChecked
                )
            }
        }
    }

    /**
     * Builds one setting through ReminderValueSettings.instanceForOption and sends it. Success is
     * ignored. On error, only a toast is shown, and the switch stays in the state the user set.
     */
    private fun sendSettingsUpdate(optionId: Int, method: String, value: Boolean) {
        val settings = ReminderValueSettings.instanceForOption(optionId, method, value)
        parkViewModel.setNotificationSetting(settings,
            object : RegistrationRepo.GenericListener {
                override fun onSuccess() {
                    // Do nothing
                }

                override fun onError(errorMessage: String) {
                    zoneViewModel.value.toastLiveData.value = errorMessage
                }
            })
    }

    companion object {
        const val PRE_POPULATED = "prePopulated"
    }
}
