package payment.callbacks;

import com.payment.paymentsdk.b_2;

import functions.ActionCallback;

/**
 * Kind selects the static b_2 method given the handler. Any value outside 0 to 4 calls R.
 */
public final class PaymentHandlerSupplier implements ActionCallback {
    public final int kind;
    public final b_2 paymentHandler;


    public PaymentHandlerSupplier(b_2 handler, int kind) {
        this.kind = kind;
        this.paymentHandler = handler;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return b_2.N(paymentHandler);
            case 1:
                return b_2.U(paymentHandler);
            case 2:
                return b_2.Q(paymentHandler);

            case 3:
                return b_2.O(paymentHandler);
            default:
                return  b_2.R(paymentHandler);

        }

    }
}
