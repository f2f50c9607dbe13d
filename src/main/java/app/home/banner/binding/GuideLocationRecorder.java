/*
 * Records where the guide view sits on screen, saving the coordinates to shared preferences under
 * locationX and locationY.
 */
package app.home.banner.binding;

import android.view.View;

import app.context.SpUtils;
import app.home.list.PlayingCardHolder;
import app.util.CommonUtils;

public class GuideLocationRecorder extends BaseImagePresenter {
    public int[] location = new int[2];
    public PlayingCardHolder playingCard;

    public void retryLocation(View guide, int prevLocationX, int prevLocationY, SpUtils sp) {
        guide.getLocationOnScreen(location);
        CommonUtils.logInfo("BindingModel", "delay run guide pop locationX =",
                location[0], ", locationY =", location[1]);
        // Saves only a placed, moved view: (0,0) is skipped as unplaced, while (120,340) with
        // previous (120,300) is saved because Y changed.
        if ((location[0] > 0 || location[1] > 0) &&
                (location[0] != prevLocationX || location[1] != prevLocationY)) {
            sp.preferences.edit().putInt("locationX", location[0]).apply();
            sp.preferences.edit().putInt("locationY", location[1]).apply();
        }
    }

}
