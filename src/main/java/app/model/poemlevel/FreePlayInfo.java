/*
 * Free play allowance: the integral needed to play, the remaining free chances and today's total
 * free chances, stored as longs with plain getters and setters.
 */
package app.model.poemlevel;

public class FreePlayInfo {
    public long need_integral;
    public long free_play_chance;
    public long today_total_free_play_chance;

    public long getNeed_integral() {
        return need_integral;
    }

    public void setNeed_integral(long need_integral) {
        this.need_integral = need_integral;
    }

    public long getFree_play_chance() {
        return free_play_chance;
    }

    public void setFree_play_chance(long free_play_chance) {
        this.free_play_chance = free_play_chance;
    }

    public long getToday_total_free_play_chance() {
        return today_total_free_play_chance;
    }

    public void setToday_total_free_play_chance(long today_total_free_play_chance) {
        this.today_total_free_play_chance = today_total_free_play_chance;
    }
}
