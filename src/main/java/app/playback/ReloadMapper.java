/*
 * Maps any item, ignoring its Integer value, to the result of
 * userManager.createUserIfAbsent(true).
 */
package app.playback;

public class ReloadMapper implements io.reactivex.functions.Function {
    public final UserManager userManager;

    public ReloadMapper(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public Object apply(Object o) {
        Integer failedCount = (Integer) o;
        return userManager.createUserIfAbsent(true);
    }
}
