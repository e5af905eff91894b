package payment.callbacks;

import com.payment.paymentsdk.b_2;
import com.payment.paymentsdk.sharedclasses.sealed.a_2;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0, 2, 3 and 4 take Boolean and kind 1 takes String. Any other kind casts to a_2, and a
 * mismatch throws ClassCastException.
 */
public final class PaymentHandlerFunction implements Function1 {
    public final int kind;
    public  final b_2 paymentHandler;

    public PaymentHandlerFunction(b_2 handler, int kind) {
        this.kind = kind;
        this.paymentHandler = handler;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (kind) {
            case 0:
                return b_2.V(paymentHandler, (Boolean) obj);
            case 1:
                return b_2.M(paymentHandler, (String) obj);
            case 2:
                return b_2.P(paymentHandler, (Boolean) obj);

            case 3:
                return b_2.T(paymentHandler, (Boolean) obj);
            case 4:
                return b_2.S(paymentHandler, (Boolean) obj);
            default:
                return b_2.L(paymentHandler, (a_2) obj);
        }

    }
}
