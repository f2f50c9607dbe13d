/*
 * Tracks count progress. isWithinLimit() is true while elapsed is 0 or below total; for example,
 * total 5 with elapsed 5 gives false.
 */
package app.poem.home.timer;

public class CountState {

    public int current;
    public int elapsed;
    public int total;

    public CountState() {
    }

    public synchronized boolean isWithinLimit() {
        return elapsed == 0 || elapsed < total;
    }

    public CountState(int total) {
        this.total = total;
    }
}
