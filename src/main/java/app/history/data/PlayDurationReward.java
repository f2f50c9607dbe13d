/*
 * Carries the experience and integral points granted for play duration, with plain accessors;
 * toString labels its output UserPlayDurationReward for logging.
 */
package app.history.data;

public class PlayDurationReward {
    public int receive_exp;
    public int receive_integral;

    public int getReceive_exp() {
        return receive_exp;
    }

    public int getReceive_integral() {
        return receive_integral;
    }

    public void setReceive_exp(int receive_exp) {
        this.receive_exp = receive_exp;
    }

    public void setReceive_integral(int receive_integral) {
        this.receive_integral = receive_integral;
    }

    @Override
    public String toString() {
        return "UserPlayDurationReward{" +
                "receive_exp=" + receive_exp +
                ", receive_integral=" + receive_integral +
                '}';
    }
}
