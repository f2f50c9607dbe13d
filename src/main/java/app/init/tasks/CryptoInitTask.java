package app.init.tasks;

import app.task.Task;

/**
 * Startup step for the cryptography set-up. The app's ciphers (CipherUtils, CommonUtils.encryptAes)
 * take their keys when they are used, so there is nothing to set up.
 */
public class CryptoInitTask extends Task {

    @Override
    public void run() {
    }
}
