/*
 * Shows the sign-up URL from the navigation arguments in a WebView and watches each navigation for
 * a callback URL carrying both "state" and "code" query values. On a match, the inner client
 * passes the code to the shared vehicles view model, stores the returned vehicles there and
 * navigates on with the same vehicle mode. Errors show as a toast. A flag set on the first match
 * and cleared a second later keeps repeated callbacks from starting parallel requests.
 */
package com.mitavik.android.client.fragment.vehicles

import android.annotation.SuppressLint
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.databinding.FragmentWebviewBinding
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.isNotNullOrEmpty

class BMWConnectedWebViewFragment : BaseVehicle() {
    val args: BMWConnectedWebViewFragmentArgs by navArgs()
    private var binding: FragmentWebviewBinding? = null
    /**
     * True from the first matching callback until the delayed reset, and read and set only inside
     * loadBMWVehicles.
     */
    private var loadBMWVehicles = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebviewBinding.inflate(inflater)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = args.signupUrl

        binding?.webview?.settings?.apply {
            setAppCacheEnabled(true)
            javaScriptEnabled = true
            builtInZoomControls = true
            domStorageEnabled = true
            val client = BMWConnectedWebviewClient()
            binding?.webview?.webViewClient = client
            binding?.webview?.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    inner class BMWConnectedWebviewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding?.webviewProgressBar?.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            binding?.webviewProgressBar?.visibility = View.VISIBLE
            val url = request.url.toString()
            loadBMWVehicles(url)
            // Returning false lets the WebView load the URL itself, so parsing the parameters
            // never blocks the navigation.
            return false
        }

        @Synchronized
        private fun loadBMWVehicles(url: String) {
            val sanitizer = UrlQuerySanitizer(url)
            val authToken = sanitizer.getValue("state")
            val authCode = sanitizer.getValue("code")

            if (authToken.isNotNullOrEmpty() && authCode.isNotNullOrEmpty()) {
                // Ignore further callback URLs until the delayed reset below runs
                if (loadBMWVehicles) return
                loadBMWVehicles = true

                // Observing with the view lifecycle owner drops the observer when the view is
                // destroyed, so late results don't reach a released binding.
                sharedModel.getBMWConnectedDetails(authCode, true).observe(viewLifecycleOwner) { result ->
                    result.success?.apply {
                        binding?.webviewProgressBar?.visibility = View.GONE
                        bmwVehicles?.let { bmwVehicles ->
                            sharedModel.bmwVehicles = bmwVehicles

                            findNavController().safelyNavigate(
                                BMWConnectedWebViewFragmentDirections.actionBMWConnectedWebViewFragmentToBMWConnectedFragment(
                                    args.vehicleMode
                                )
                            )
                        }
                    }

                    result.error?.message?.apply {
                        Toast.makeText(requireContext(), this, Toast.LENGTH_LONG).show()
                    }
                }
                // Handler() binds to the calling thread's looper, and after 1000 ms the flag
                // clears, so a matching URL seen after that starts a new request.
                Handler().postDelayed({ loadBMWVehicles = false }, 1000)
            }
        }
    }
}
