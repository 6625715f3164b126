// Stand-in for the payment gateways behind the midtrans_*, doku_* and ovo methods: an outside billing service that
// cannot be reached here. It takes a charge and leaves it pending, so the invoice stays UNPAID on the shop server.
package gateway;

public class PaymentGateway {

    public static final String STATUS_PENDING = "PENDING";

    public static String charge(String method, String invoiceNumber, double amount) {
        return STATUS_PENDING;
    }
}
