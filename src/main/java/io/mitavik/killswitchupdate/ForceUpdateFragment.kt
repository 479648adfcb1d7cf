/*
 * Shows a blocking update screen with a two-part title, a fixed message, no defer button, and an
 * update button that opens the store listing for this app. The binding is created in onCreateView
 * and read in onViewCreated, so it is tied to the view lifecycle.
 */
package io.mitavik.killswitchupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import io.mitavik.killswitchupdate.databinding.FragmentUpdateAppBinding
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle

class ForceUpdateFragment : BaseFragment() {

    private var binding by viewLifecycle<FragmentUpdateAppBinding>()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        binding = FragmentUpdateAppBinding.inflate(inflater)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // allow nothing
            }
        }

        // Registering with viewLifecycleOwner removes the callback when this fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val highlightedText = SpannableString(resources.getString(R.string.update_required_title_2))
        // The span runs from 0 to the full length, so every character of the second title part is
        // tinted; the first part stays plain after concatenation.
        highlightedText.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary, null)), 0, highlightedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.title.text = TextUtils.concat(resources.getString(R.string.update_required_title_1), highlightedText)

        binding.message.text = resources.getString(R.string.update_required_message)

        // Hiding the defer button leaves update as the only action offered.
        binding.buttonDefer.visibility = View.GONE

        binding.buttonUpdate.setOnClickListener {
            // When context is null, for example after the fragment is detached, the click does
            // nothing.
            context?.let { 
                // The package name fills the id placeholder, so the link targets the installed
                // app's own listing.
                val uri = String.format("http://play.google.com/store/apps/details?id=%s", it.packageName)
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }
    }

}
