package wear.kid.app.ui.pay;

/**
 * 支付界面状态
 */
public class PayViewState {

    /**
     * A payment result pushed by the message poller; payStatus is the server's pay_status.
     */
    public static class PayResult {
        public final boolean loading;
        public final int payStatus;

        public PayResult(boolean loading, int payStatus) {
            this.loading = loading;
            this.payStatus = payStatus;
        }
    }
}
