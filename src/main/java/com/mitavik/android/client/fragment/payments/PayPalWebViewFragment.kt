/*
 * Shows a PayPal approval page in a WebView and reacts when the browser reaches the return
 * address. When the shared model emits the PayPal URL response, the WebView is set up and loaded,
 * and its client checks every resource request for the return URL. On a match the response token
 * goes to sharedModel.addPaypal, an add-payment analytics event is logged, and the request is
 * answered with empty text. When the addPaypal result arrives, the fragment either pops back or,
 * for payment modes 0 and 3, reloads payment methods, selects PayPal for the session and leaves
 * the payment graph.
 */
package com.mitavik.android.client.fragment.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.PaymentGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentBillingWebViewBinding
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.analytics.braze.PaymentTypeString
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import java.io.ByteArrayInputStream
import java.util.Locale

class PayPalWebViewFragment : BasePaymentFragment() {
    /**
     * Only paymentMode is read from these arguments, and it decides how the screen exits after
     * PayPal is added.
     */
    private val addPaymentCreditArgs: PayPalWebViewFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so any access before the view is created throws.
     */
    lateinit var binding: FragmentBillingWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBillingWebViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission reapplies the settings, reloads the page and installs a new client.
        sharedModel.getPayPalUrl().observe(viewLifecycleOwner) { response ->
            // Initialize WebView
            val settings = binding.billingWebview.settings

            settings.javaScriptEnabled = true
            settings.setAppCacheEnabled(true)
            settings.builtInZoomControls = true

            // With a null response or URL nothing loads and the progress bar stays visible.
            if (response != null) {
                response.url?.let {
                    binding.billingWebview.loadUrl(it)

                    // Handles page load completion and the PayPal return URL
                    binding.billingWebview?.webViewClient =
                        object : WebViewClient() {
                            override fun onPageFinished(
                                view: WebView?,
                                url: String?,
                            ) {
                                super.onPageFinished(view, url)
                                binding.billingProgressBar.visibility = View.GONE
                            }

                            // Detects when the WebView has reached the return URL
                            override fun shouldInterceptRequest(
                                view: WebView?,
                                request: WebResourceRequest?,
                            ): WebResourceResponse? {
                                val urlRequest = request?.url?.toString()?.lowercase(Locale.getDefault())
                                    ?: return super.shouldInterceptRequest(view, request)
                                val urlReturn = response.returnUrl?.lowercase(Locale.getDefault())

                                // Without a return URL, no request is intercepted and the WebView
                                // loads everything normally.
                                if (urlReturn == null || !urlRequest.contains(urlReturn)) {
                                    return super.shouldInterceptRequest(view, request)
                                }

                                // A null token skips adding and logging, but the return request is
                                // still replaced below.
                                response.token?.let { token ->
                                    sharedModel.addPaypal(token)
                                    // requireContext throws when the fragment is detached, so the
                                    // event is logged only while a context exists.
                                    context?.let {
                                        val isNewUser = zoneViewModel.value.isNewUser
                                        BrazeCustomEvents.AddPaymentMethod(
                                            isNewUser = BrazeProperties.IsNewUser(isNewUser),
                                            paymentType = BrazeProperties.BrazePaymentType(PaymentTypeString.PAYPAL.name),
                                        ).logEvent(requireContext())
                                    }
                                }

                                // The return page is answered with an empty text body, so its real
                                // content is never loaded.
                                return WebResourceResponse(
                                    "text/plain",
                                    "utf-8",
                                    ByteArrayInputStream("".toByteArray()),
                                )
                            }
                        }

                    // CookieManager is a process-wide singleton, so this enables cookies for every
                    // WebView in the app.
                    CookieManager.getInstance().setAcceptCookie(true)
                }
            }
        }

        sharedModel.addPaypal.observe(viewLifecycleOwner) {
            // Payment modes other than 0 and 3 simply return to the previous screen, e.g. mode 2
            // pops back, while mode 3 goes on to reload the payment methods.
            if (addPaymentCreditArgs.paymentMode != 0 &&
                addPaymentCreditArgs.paymentMode != 3
            ) {
                findNavController().safelyPopBackStack()
            } else {
                // A new observer is registered every time addPaypal emits.
                sharedModel.getPaymentMethods().observe(viewLifecycleOwner) { result ->
                    result.success?.let {
                        // Any exception from choosing the PayPal method or from navigation
                        // produces the generic error toast.
                        try {
                            parkViewModel.selectedBillingMethod =
                                PaymentUtils.getPayPalForSession(it)
                            findNavController().safelyNavigate(
                                PaymentGraphDirections.actionPaymentGraphPop(),
                            )
                        } catch (ex: Exception) {
                            context?.let {
                                Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.error_message),
                                    Toast.LENGTH_LONG,
                                ).show()
                            }
                        }
                    }

                    // An error result shows its own message, independent of the success branch
                    // above.
                    result?.error?.let { error ->
                        context?.let {
                            Toast.makeText(
                                requireContext(),
                                error.message,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
