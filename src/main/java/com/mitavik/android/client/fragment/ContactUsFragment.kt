/*
 * Shows a contact screen whose single button opens an email draft for member services. Each resume
 * restores the action bar's title and up button. The button sends a send intent whose subject
 * carries the app version and whose body holds the user's stored mobile number and username plus
 * device details.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentContactUsBinding
import com.mitavik.android.client.model.GlobalData
import com.mitavik.android.client.utils.PMUtil

import io.mitavik.utils.extensions.viewLifecycle

class ContactUsFragment : AppBaseFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it to attach the click
     * listener.
     */
    var binding by viewLifecycle<FragmentContactUsBinding>()

    override fun onResume() {
        super.onResume()
        // The activity's action bar is shared, so the title and up button are set again on every
        // resume.
        val appCompatActivity = activity as AppCompatActivity
        val actionBarSupport = appCompatActivity.supportActionBar
        actionBarSupport?.title = getString(R.string.label_contact_us)
        actionBarSupport?.setHomeButtonEnabled(true)
        actionBarSupport?.setDisplayHomeAsUpEnabled(true)
        actionBarSupport?.show()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactUsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailMemberServices.setOnClickListener { emailMemberServices() }
    }

    private fun emailMemberServices() {
        val email = Intent(Intent.ACTION_SEND)
        val eString: Array<String> = arrayOf("not_an_email_address")
        // The "message/rfc822" type limits the apps offered to those that handle email messages.
        email.type = "message/rfc822"
        email.putExtra(Intent.EXTRA_EMAIL, eString)
        email.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject())
        email.putExtra(Intent.EXTRA_TEXT, getEmailBody())
        // No chooser is wrapped around the intent, so the system resolves it to an app directly.
        activity?.startActivity(email)
    }

    private fun getEmailBody(): String {
        val number = parkViewModel.pmPreferences.mobileNumber
        val username = parkViewModel.pmPreferences.username
        // Two leading blank lines leave room for the user's message. The mobile number, username,
        // screen resolution and Android release then follow, one per line.
        return "\n\n$number\n$username\n${GlobalData.getResolution(activity as Context)}\n${Build.VERSION.RELEASE}"
    }

    private fun getEmailSubject(): String {
        // The version name from PMUtil follows "PM v", giving a subject of the form "PM v<version>
        // Feedback".
        return "PM v${PMUtil.getVersionName(activity as Context?)} Feedback"
    }
}
