/*
 * Holds one int, subscribe_status, with a getter and setter that pass it through unchanged.
 */
package app.history.data;

public class SubscribeStatus {
    public int subscribe_status;

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }
}
