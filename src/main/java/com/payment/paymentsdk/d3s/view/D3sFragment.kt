/*
 * Loads the redirect URL from the arguments in a WebView with JavaScript enabled, and watches each
 * navigation. A URL that starts with the return address is not loaded; instead, the transaction
 * reference and profile id go to D3sViewModel's submitRequest. The view model's four LiveData
 * outcomes are passed to the base fragment's handlers for success, error, network failure and
 * unknown failure.
 */
package com.payment.paymentsdk.d3s.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.R
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.d3s.viewmodel.D3sViewModel
import com.payment.paymentsdk.d3s.viewmodel.factory.D3sViewModelFactory
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

/**
 * Shows the gateway's page (3-D Secure or an alternative method's). When the page goes to the
 * return address, the transaction's outcome is asked of the gateway and handed back.
 */
class D3sFragment : BasePaymentFragment() {

    private val viewModel: D3sViewModel by viewModels {
        D3sViewModelFactory(D3sRepository(AesEncryptor(SdkSettings.accessor.getAuthToken())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_d3s, container, false)
        val args = requireArguments()
        view.findViewById<WebView>(R.id.payment_sdk_web_view).apply {
            @Suppress("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Returning true keeps the WebView from loading the return address. Any other URL
                // returns false and loads normally. Each matching navigation calls submitRequest.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val returned = request.url.toString().startsWith(args.getString(RETURN).orEmpty())
                    if (returned) viewModel.submitRequest(args.getString(REFERENCE), args.getString(PROFILE))
                    return returned
                }
            }
            // The page is loaded anew each time the view is created.
            loadUrl(args.getString(URL).orEmpty())
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { returnResponse(it) }
        viewModel.dataLiveData.observe(viewLifecycleOwner) { returnErrorResponse(it) }
        viewModel.networkErrorLiveData.observe(viewLifecycleOwner) { onNetworkFailure(this, it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { onUnknownFailure(this, it) }
        return view
    }

    /**
     * These argument keys are shared by newInstance, which writes them, and onCreateView, which
     * reads them.
     */
    companion object {
        private const val PROFILE = "profileId"
        private const val URL = "redirectionUrl"
        private const val RETURN = "returnX"
        private const val REFERENCE = "transactionReference"

        /** [isApm] tells a page of an alternative payment method from a 3-D Secure one. */
        fun newInstance(
            profileId: String?,
            redirectionUrl: String?,
            returnX: String?,
            transactionReference: String?,
            isApm: Boolean = false
        ) = D3sFragment().apply {
            arguments = bundleOf(
                PROFILE to profileId, URL to redirectionUrl, RETURN to returnX,
                REFERENCE to transactionReference, "isApm" to isApm
            )
        }
    }
}
