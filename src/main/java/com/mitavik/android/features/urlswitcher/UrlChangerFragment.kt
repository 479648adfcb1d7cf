/*
 * Debug screen that lists every NetworkEnvironment value and switches the app's API environment
 * when one is tapped. The current phxx and primary URLs are read once and shown in disabled
 * fields. Tapping a row stores the chosen environment when the config provider is a
 * DebuggableNetworkConfig, calls APIInjectorUtils.flush, logs out and then restarts the whole
 * process through ProcessPhoenix, whether or not logout succeeds.
 */
package com.mitavik.android.features.urlswitcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.processphoenix.ProcessPhoenix
import com.mitavik.android.client.databinding.UrlChangerFragmentBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.interfaces.LogoutCallback
import io.mitavik.api.config.DebuggableNetworkConfig
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.config.NetworkEnvironment
import io.mitavik.api.providers.APIInjectorUtils
import net.cytenix.milwaukeev2.R
import okhttp3.ResponseBody

/**
 * This class allows to change the environment Park Mobile API service
 */
class UrlChangerFragment : AppBaseFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws.
     */
    lateinit var binding: UrlChangerFragmentBinding

    /**
     * The enum's declaration order becomes the row order; a row's adapter position is its index
     * here.
     */
    private val apiOptions = NetworkEnvironment.values()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UrlChangerFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so the URL fields show the values in force when the view was created, not
        // after a tap.
        val networkConfig = APIInjectorUtils.getNetworkConfigurationProvider(requireContext())
        val layoutManager = LinearLayoutManager(context)
        binding.urlRecyclerView.layoutManager = layoutManager
        binding.urlRecyclerView.adapter =
            object : RecyclerView.Adapter<UrlChangerHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): UrlChangerHolder {
                    val view = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_more_section, parent, false)

                    return UrlChangerHolder(view)
                }

                override fun onBindViewHolder(holder: UrlChangerHolder, position: Int) {
                    holder.urlTitle.text = apiOptions[position].name
                    // The listener captures the bind-time position, which stays valid because the
                    // list never changes.
                    holder.urlTitle.setOnClickListener { changeUrl(apiOptions[position]) }
                }

                override fun getItemCount(): Int {
                    return apiOptions.size
                }
            }

        binding.editUrlText.setText("Phxx: ${networkConfig.phxxURL}")
        binding.editUrlText.isEnabled = false
        binding.editPrimaryUrlText.setText("Primary: ${networkConfig.primaryURL}")
        binding.editPrimaryUrlText.isEnabled = false
    }

    /**
     * If the provider is not a DebuggableNetworkConfig the safe cast yields null and nothing is
     * stored, yet logout and the restart still run.
     */
    private fun changeUrl(url: NetworkEnvironment) {
        (NetworkConfigProvider.getInstance(requireContext()) as? DebuggableNetworkConfig)?.setEnvironment(
            requireContext(),
            url
        )
        APIInjectorUtils.flush()

        parkViewModel.logout(object : LogoutCallback {
            override fun onSuccess(result: ResponseBody?) {
                // Both callbacks restart the process, so a failed logout does not block the
                // switch; `activity as Context` throws if the fragment is detached by then.
                ProcessPhoenix.triggerRebirth(activity as Context)
            }

            override fun onError(errorMessage: String) {
                ProcessPhoenix.triggerRebirth(activity as Context)
            }

        })
    }

    /**
     * Row holder for item_more_section; only its title text view is used.
     */
    class UrlChangerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var urlTitle: TextView = itemView.findViewById(R.id.title)
    }
}
