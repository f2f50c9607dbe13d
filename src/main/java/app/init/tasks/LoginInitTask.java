package app.init.tasks;

import app.playback.UserManager;
import app.task.Task;

/**
 * Makes sure the local user row exists, creating the temporary user with the default age group on
 * the first start, so the token requests that follow have a user to work on.
 */
public class LoginInitTask extends Task {

    @Override
    public void run() {
        UserManager.getInstance().createUserIfAbsent(true);
    }
}
