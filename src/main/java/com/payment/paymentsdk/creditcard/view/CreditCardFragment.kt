/*
 * Runs the card payment screen from the PaymentSdkConfigurationDetails passed under "ptConfig": it
 * shows the amount, the discount titles and the billing and shipping sections, and sends the card
 * form's values to CreditCardViewModel. The pay button and the done key on the CVV field both go
 * through payWithForm. That method first copies each shown section back into configDetails and
 * then submits. The view model's progress and result LiveData drive the screen. A partial result
 * opens D3sFragment over the activity. Each section's country is kept as an ISO code in its
 * country view's tag, and readDetails reads it from there.
 */
package com.payment.paymentsdk.creditcard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepo
import com.payment.paymentsdk.creditcard.view.cardform.view.CardForm
import com.payment.paymentsdk.creditcard.view.customs.DiscountsView
import com.payment.paymentsdk.creditcard.viewmodel.CreditCardViewModel
import com.payment.paymentsdk.creditcard.viewmodel.factory.CreditCardViewModelFactory
import com.payment.paymentsdk.d3s.view.D3sFragment
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.listenForFragmentResult
import com.payment.paymentsdk.helper.extensions.setSingleClick
import com.payment.paymentsdk.helper.extensions.setVisibility
import com.payment.paymentsdk.helper.extensions.showAlertDialog
import com.payment.paymentsdk.helper.extensions.showProgress
import com.payment.paymentsdk.helper.extensions.showToast
import com.payment.paymentsdk.helper.utilities.CurrencyLocalizer
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.model.ApiResult
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator
import java.util.Locale

/**
 * The card payment screen: the amount, the card discounts, the card form, and the billing and
 * shipping details that the configuration asks to show.
 */
class CreditCardFragment : BasePaymentFragment() {

    /**
     * Read on first use; the !! throws if the fragment was made without the "ptConfig" argument
     * that newInstance sets.
     */
    private val configDetails by lazy { requireArguments().getParcelable<PaymentSdkConfigurationDetails>("ptConfig")!! }

    /**
     * The factory is used only when the fragment's view model store has no CreditCardViewModel
     * yet, so a view model kept across recreation keeps the objects it was first built with.
     */
    private val viewModel: CreditCardViewModel by viewModels {
        CreditCardViewModelFactory(
            CreditCardRepo(AesEncryptor(SdkSettings.accessor.getAuthToken())),
            PaymentDetailsValidator(configDetails), configDetails
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_credit_card, container, false)
        viewModel.deviceInfo = helper.createDeviceInfo(configDetails.pluginName.orEmpty(), configDetails.pluginVersion.orEmpty())
        // Locale.ROOT keeps a dot as the decimal separator on any device, so an amount of 12.5
        // shows as "12.50" followed by the localized currency, and a null amount shows as "0.00".
        view.findView<TextView>(R.id.payment_sdk_amount).text = String.format(Locale.ROOT, "%.2f %s",
            configDetails.amount ?: 0.0, CurrencyLocalizer(requireContext()).localizeCurrency(configDetails.currencyCode))
        val titles = configDetails.cardDiscount.orEmpty().map { it.discountTitle }
        view.findView<DiscountsView>(R.id.payment_sdk_discounts).apply {
            // With no titles the view is hidden, but the see-all listener is still set with the
            // same list.
            setVisibility(titles.isNotEmpty())
            if (titles.isNotEmpty()) setTitles(titles)
            setOnSeeAllClickListener { DiscountTitlesSheet.newInstance(titles).show(childFragmentManager, "discounts") }
        }
        val billing = view.findView<View>(R.id.payment_sdk_billing)
        val shipping = view.findView<View>(R.id.payment_sdk_shipping)
        // The == true comparison treats a null flag as false, so a section is shown only when
        // asked for; its fields are filled either way.
        showDetails(billing, configDetails.billingDetails, "billing", configDetails.showBillingInfo == true)
        showDetails(shipping, configDetails.shippingDetails, "shipping", configDetails.showShippingInfo == true)
        val form = view.findView<CardForm>(R.id.payment_sdk_card_form)
        // The button ignores a second click within half a second. The done key on the CVV field
        // runs the same payment without that guard.
        view.findView<View>(R.id.payment_sdk_pay).setSingleClick { payWithForm(this, form) }
        CardForm.payOnDone({ payWithForm(this, form) }, form.findView(R.id.payment_sdk_cvv))
        view.findView<View>(R.id.payment_sdk_cancel).setSingleClick {
            showAlertDialog(getString(R.string.payment_sdk_cancel_title), getString(R.string.payment_sdk_cancel_message)) { cancelPayment() }
        }
        viewModel.progress.observe(viewLifecycleOwner) { view.findView<View>(R.id.progress_bar).showProgress(it) }
        // Success and Failure go back through the base fragment, and Partial opens the gateway's
        // page. Any other ApiResult state only shows the generic toast.
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> returnResponse(it.value as TransactionResponseBody)
                is ApiResult.Partial -> show3ds(it.value as TransactionResponseBody)
                is ApiResult.Failure -> returnErrorResponse(it.errorResponseBody)
                else -> showToast(getString(R.string.payment_sdk_error_generic))
            }
        }
        return view
    }

    /** Fills a details section; its country is picked in [CountryPickerSheet] and kept as its ISO code in the tag. */
    private fun showDetails(section: View, details: BaseBillingShippingDetails?, key: String, visible: Boolean) {
        section.setVisibility(visible)
        val country = section.findView<TextView>(R.id.payment_sdk_country)
        // With null details, every field gets setText(null), which shows empty text.
        fields.forEach { (id, value) -> section.findView<EditText>(id).setText(details?.let(value)) }
        // The tag holds the ISO code that readDetails returns. The text shows that code at first,
        // and the country's name once one is picked.
        country.tag = details?.countryCode
        country.text = details?.countryCode
        country.setSingleClick { CountryPickerSheet.newInstance(key).show(childFragmentManager, key) }
        // The picker is shown under the same key this listener waits on, so billing and shipping
        // results stay apart. The result is split at its first comma, so "AE,United Arab Emirates"
        // sets the tag to "AE" and the text to the name.
        listenForFragmentResult(key) { result ->
            val (isoCode, name) = result.getString("countryIso").orEmpty().split(",", limit = 2)
            country.tag = isoCode
            country.text = name
        }
    }

    private fun readDetails(section: View): BaseBillingShippingDetails {
        // Trimmed text with blanks turned to null, in the order of fields: city, email, name,
        // phone, state, address, zip.
        val text = fields.map { (id, _) -> section.findView<EditText>(id).text.toString().trim().ifEmpty { null } }
        // The constructor takes the country second, so the tag goes between text[0] (city) and
        // text[1] (email); reordering fields shifts every index here.
        return BaseBillingShippingDetails(text[0], section.findView<TextView>(R.id.payment_sdk_country).tag as String?,
            text[1], text[2], text[3], text[4], text[5], text[6])
    }

    /**
     * Pairs each EditText id with the getter that fills it; showDetails uses both parts, and
     * readDetails uses only the ids and their order.
     */
    private val fields = listOf<Pair<Int, (BaseBillingShippingDetails) -> String?>>(
        R.id.payment_sdk_city to { it.city }, R.id.payment_sdk_email to { it.email }, R.id.payment_sdk_name to { it.name },
        R.id.payment_sdk_phone to { it.phone }, R.id.payment_sdk_state to { it.state },
        R.id.payment_sdk_address to { it.addressLine }, R.id.payment_sdk_zip to { it.zip }
    )

    /**
     * Added over the activity's whole content view through the activity's fragment manager, and
     * not put on the back stack.
     */
    private fun show3ds(response: TransactionResponseBody) {
        requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content,
            D3sFragment.newInstance(configDetails.profileId, response.redirectUrl, response.returnX, response.tranRef)).commit()
    }

    companion object {
        /** Pays with the card in [form] and the details shown. */
        @JvmStatic
        fun payWithForm(fragment: CreditCardFragment, form: CardForm): Any = with(fragment) {
            val view = requireView()
            // Shown sections overwrite the configuration's details before submitting, and hidden
            // sections keep the merchant's values; this configDetails object is the one handed to
            // the view model's factory.
            if (configDetails.showBillingInfo == true) configDetails.billingDetails = readDetails(view.findView(R.id.payment_sdk_billing))
            if (configDetails.showShippingInfo == true) configDetails.shippingDetails = readDetails(view.findView(R.id.payment_sdk_shipping))
            viewModel.submitCardPayment(form.cardNumber, form.expiryYear, form.expiryMonth, form.holderName, form.cvv, form.isSaveCard)
        }

        fun newInstance(ptConfig: PaymentSdkConfigurationDetails) = CreditCardFragment().apply {
            arguments = Bundle().apply { putParcelable("ptConfig", ptConfig) }
        }
    }
}
