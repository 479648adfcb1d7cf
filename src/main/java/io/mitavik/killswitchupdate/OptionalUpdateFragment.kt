/*
 * Shows a dismissible update prompt on the shared update layout, with a two-part title whose
 * second part is tinted, a message, a defer button and an update button. Deferring copies the
 * currently recommended version into the last-recommended field of the config store and then
 * navigates up. Updating opens the store listing for this app's package.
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
import androidx.navigation.fragment.findNavController
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.killswitchupdate.databinding.FragmentUpdateAppBinding
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle

class OptionalUpdateFragment : BaseFragment() {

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

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val highlightedText = SpannableString(resources.getString(R.string.update_optional_title_2))
        // The span covers indices 0 to length, so the whole second part is tinted while the first
        // part stays plain.
        highlightedText.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary, null)), 0, highlightedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.title.text = TextUtils.concat(resources.getString(R.string.update_optional_title_1), highlightedText)

        binding.message.text = resources.getString(R.string.update_optional_message)

        // Set explicitly because this layout is shared with the forced screen, which hides the
        // button.
        binding.buttonDefer.visibility = View.VISIBLE
        binding.buttonDefer.setOnClickListener {

            // Copies the current value, not a constant: for example, if the recommended version
            // reads 4.2, then 4.2 is stored as last recommended.
            ConfigBehavior.storeStringField(StringField.VERSION_LAST_RECOMMENDED, ConfigBehavior.getStringField(StringField.VERSION_RECOMMENDED))
            findNavController().navigateUp()
        }

        binding.buttonUpdate.setOnClickListener {
            // Skipped when context is null, for example after the fragment is detached.
            context?.let {
                val uri = String.format("http://play.google.com/store/apps/details?id=%s", it.packageName)
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }
    }
}
