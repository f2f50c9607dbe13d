/*
 * Abstract data-binding base for the room screen. It keeps the loading frame, the error stub
 * proxy, the answer list, the question, stage title, title and round texts, and the timer as
 * fields. The constructor also receives the top and bottom decoration images and the timer
 * background but stores none of them.
 */
package poem.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.poem.home.widget.TimerView;

public abstract class PoemRoomBindingBase extends ViewDataBinding {

    public final FrameLayout loadingView;

    public final ViewStubProxy networkErrorView;

    public final RecyclerView recyclerView;

    public final TextView questionView;

    public final TextView stageTitleView;

    /**
     * ShowMedalRunnable posts its delayed finish through this view.
     */
    public final TextView titleView;

    public final TextView roundView;

    public final TimerView timerView;

    public PoemRoomBindingBase(Object obj, View view, int localFieldCount, ImageView bottomDecor, FrameLayout loadingView, ViewStubProxy networkErrorView, RecyclerView recyclerView, TextView questionView, TextView stageTitleView, TextView titleView, TextView roundView, TimerView timerView, ImageView timerBackground, ImageView topDecor) {
        super(obj, view, localFieldCount);
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.recyclerView = recyclerView;
        this.questionView = questionView;
        this.stageTitleView = stageTitleView;
        this.titleView = titleView;
        this.roundView = roundView;
        this.timerView = timerView;
    }
}
