/*
 * Abstract binding for the competition game screen that exposes the two avatars, the question list
 * and text, the progress view, the score icon and the two VS labels as final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.competition.view.GameWinView;
import com.miroria.wearkid.competition.view.VSView;
import com.miroria.wearkid.ui.widget.CircleImageView;

public abstract class CompetitionGameBinding extends ViewDataBinding {
    public final CircleImageView competitorHead;
    public final CircleImageView head;
    public final RecyclerView questionList;
    public final CompetitionProgressView progressView;
    public final TextView questionText;
    public final ImageView scoreIcon;
    public final TextView leftVsText;
    public final TextView rightVsText;

    /**
     * Parameter and field names differ: list becomes questionList, question becomes questionText,
     * scoreImg (the last argument, not score) becomes scoreIcon, and vsLeft and vsRight become
     * leftVsText and rightVsText.
     */
    public CompetitionGameBinding(Object bindingComponent, View root, int localFieldCount, ImageView bg, CircleImageView competitorHead, CircleImageView head, RecyclerView list, CompetitionProgressView progress, TextView question, GameWinView score, VSView vs, TextView vsLeft, TextView vsRight, Guideline guideline, ImageView scoreImg) {
        super(bindingComponent, root, localFieldCount);
        this.competitorHead = competitorHead;
        this.head = head;
        this.questionList = list;
        this.progressView = progress;
        this.questionText = question;
        this.scoreIcon = scoreImg;
        this.leftVsText = vsLeft;
        this.rightVsText = vsRight;
    }
}
