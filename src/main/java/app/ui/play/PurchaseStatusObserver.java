/*
 * LiveData observer that receives the album's purchase state and stores it on the play fragment
 * and in the fragment class's shared per-album cache. It logs that state together with whether a
 * buy result has already arrived. A change triggers the VIP animation check only once that
 * buy-result flag is set.
 */
package app.ui.play;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

import app.util.CommonUtils;

public class PurchaseStatusObserver implements Observer<Boolean> {

    public final PlayFragment fragment;
    public final FragmentActivity activity;

    public PurchaseStatusObserver(PlayFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        PlayFragment playFragment = fragment;
        playFragment.isPurchased = aBoolean;
        // The cache key comes from the activity's album info, so the activity must be a
        // BasePlayActivity or this cast throws ClassCastException.
        PlayFragment.albumPurchaseCache.put(((BasePlayActivity) activity).albumInfo.getAlbum_id(), aBoolean);
        CommonUtils.logInfo(playFragment.tag, "observe PurchaseStatus", playFragment.isPurchased, playFragment.isBuyResultCalled);
        if (playFragment.isBuyResultCalled) {
            PlayFragment.checkAndShowVipAnimation(playFragment);
        }
    }
}
