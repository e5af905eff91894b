package payment.callbacks;

import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment;

import functions.ActionCallback;

/**
 * Kind selects the static BasePaymentFragment method given the handler. Any value outside 0 to 4 calls R.
 */
public final class PaymentHandlerSupplier implements ActionCallback {
    public final int kind;
    public final BasePaymentFragment paymentHandler;


    public PaymentHandlerSupplier(BasePaymentFragment handler, int kind) {
        this.kind = kind;
        this.paymentHandler = handler;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return BasePaymentFragment.N(paymentHandler);
            case 1:
                return BasePaymentFragment.U(paymentHandler);
            case 2:
                return BasePaymentFragment.Q(paymentHandler);

            case 3:
                return BasePaymentFragment.O(paymentHandler);
            default:
                return  BasePaymentFragment.R(paymentHandler);

        }

    }
}
