/*
 * Runnable that, when run, finishes the activity held by the given AnswerResultObserver.
 */
package app.taldaro.room;

public class FinishActivityTask implements Runnable {

    public final AnswerResultObserver listener;

    public FinishActivityTask(AnswerResultObserver listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
