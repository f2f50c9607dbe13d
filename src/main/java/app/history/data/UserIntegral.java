/*
 * Holds a long integral with appKey and userId strings, each exposed through a getter and setter.
 */
package app.history.data;

public class UserIntegral {
    public String appKey;

    public long integral;

    public String userId;

    public UserIntegral() {
    }

    /**
     * Same as the no-argument constructor: integral is 0 by Java default, and appKey and userId
     * stay null.
     */
    public static UserIntegral createZeroIntegral() {
        return new UserIntegral();
    }

    public String getAppKey() {
        return appKey;
    }

    public long getIntegral() {
        return integral;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets only integral; appKey and userId stay null.
     */
    public UserIntegral(long integral) {
        this.integral = integral;
    }
}
