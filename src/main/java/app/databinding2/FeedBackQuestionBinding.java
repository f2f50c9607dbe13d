package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Base of the feedback question form bindings (activity_feedback_question): the question
 * categories, the question and phone fields, the image upload and record links and the submit
 * button. The landscape form has no tips view, so that argument is null there.
 */
public abstract class FeedBackQuestionBinding extends ViewDataBinding {

    public final EditText etFeedBackQuestion;

    public final TextView tvUploadImg;

    public final TextView tvNumChanged;

    public final LinearLayout llFeedBackQuestion;

    public final LoadingView progressView;

    public final TextView tvFeedBackRecord;

    public final EditText etFeedBackPhone;

    public final Button keepOrSubmit;

    public final TextView uploadingView;

    /**
     * Several arguments share a type, so the order must match the subclass calls.
     */
    public FeedBackQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etFeedBackQuestion, TextView tvUploadImg, TextView tipsView, TextView tvNumChanged,
        LinearLayout llFeedBackQuestion, GridLayout questionGrid, LoadingView progressView,
        TextView tvFeedBackRecord, EditText etFeedBackPhone, NestedScrollView scrollView,
        Button keepOrSubmit, TextView uploadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFeedBackQuestion = etFeedBackQuestion;
        this.tvUploadImg = tvUploadImg;
        this.tvNumChanged = tvNumChanged;
        this.llFeedBackQuestion = llFeedBackQuestion;
        this.progressView = progressView;
        this.tvFeedBackRecord = tvFeedBackRecord;
        this.etFeedBackPhone = etFeedBackPhone;
        this.keepOrSubmit = keepOrSubmit;
        this.uploadingView = uploadingView;
    }
}
