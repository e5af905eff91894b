/*
 * Zero-argument ActionCallback that passes its stored BasePaymentFragment to one of five static
 * BasePaymentFragment methods chosen by kind, and returns that method's result.
 */
package payment.callbacks;

import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment;

import functions.ActionCallback;

/**
 * Kind selects the static BasePaymentFragment method given the handler. Any value outside 0 to 4
 * calls isPaymentInProgress.
 */
public final class PaymentHandlerSupplier implements ActionCallback {
    /**
     * Fixed at construction and never validated, so any int is accepted.
     */
    public final int kind;
    public final BasePaymentFragment paymentHandler;


    public PaymentHandlerSupplier(BasePaymentFragment handler, int kind) {
        this.kind = kind;
        this.paymentHandler = handler;
    }

    @Override
    public final Object invoke() {

        // Only kinds 0 to 3 have their own case, so kind 4, like any negative or larger value,
        // reaches isPaymentInProgress.
        switch (kind) {
            case 0:
                return BasePaymentFragment.deviceInfoOf(paymentHandler);
            case 1:
                return BasePaymentFragment.cancelPaymentOf(paymentHandler);
            case 2:
                return BasePaymentFragment.startPaymentProgressOf(paymentHandler);

            case 3:
                return BasePaymentFragment.stopPaymentProgressOf(paymentHandler);
            default:
                return  BasePaymentFragment.isPaymentInProgress(paymentHandler);

        }

    }
}
