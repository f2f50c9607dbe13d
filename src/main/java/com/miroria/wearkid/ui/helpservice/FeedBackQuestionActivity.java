/*
 * Collects a feedback report: a question type, a description of at least ten characters and a
 * phone field, submitted through HelpServiceViewModel.submitQuestion. When questionType is 1, the
 * xlog buffer is flushed and a log upload runs on SimpleUploader's executor first. The upload
 * result is posted back to the root view and passed along with the current text. The view model's
 * helpServiceState feeds onSubmitResult, which switches the progress and uploading views and shows
 * a success or failure popup. questionType is public and is only read in this class; submission is
 * refused while it is 0.
 */
package com.miroria.wearkid.ui.helpservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mars.xlog.Log;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.media.session.AppLogger;
import app.dialog.FeedbackResultDialog;
import app.playback.UserManager;
import app.context.ContextUtils;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.databinding2.FeedBackQuestionBinding;
import app.dialog2.DialogUtils;
import app.feedback.FeedBackQuestionDismissListener;
import app.feedback.FeedBackQuestionExitListener;
import app.feedback.FeedBackQuestionItemClickListener;
import app.feedback.HelpServiceViewModel;
import app.upload.SimpleUploadCallback;
import app.upload.SimpleUploadTask;
import app.upload.SimpleUploader;
import app.util.CommonUtils;

import java.util.List;

public class FeedBackQuestionActivity extends BaseMVVMActivity<FeedBackQuestionBinding, HelpServiceViewModel> {

    /**
     * 0 means no type chosen and blocks submission. 1 adds a log upload before submitting. Any
     * other nonzero value submits at once with an empty upload path.
     */
    public int questionType = 0;

    /**
     * Plain launch intent with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492916;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_FEEDBACK_QUESTION.toTracePageList();
    }

    @Override
    public HelpServiceViewModel createViewModel() {
        return new ViewModelProvider(this).get(HelpServiceViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One shared listener instance goes on every direct child of the question list, so all row
        // clicks reach the same handler; deeper descendants get nothing from this loop.
        FeedBackQuestionItemClickListener dialogs = new FeedBackQuestionItemClickListener(this);
        for (int i = 0; i < binding.llFeedBackQuestion.getChildCount(); i++) {
            View view = binding.llFeedBackQuestion.getChildAt(i);
            view.setOnClickListener(dialogs);
        }

        // Initial focus goes to the upload button rather than to the description field.
        binding.tvUploadImg.requestFocus();
        binding.tvUploadImg.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Without a network the QR-code screen is not opened and a short toast is shown
                // instead; with one it opens with flag 1.
                if (!CommonUtils.isNetworkAvailable(FeedBackQuestionActivity.this)) {
                    ToastUtils.showShortRes(2131755250);
                    return;
                }
                FeedBackQrCodeActivity.startWithFlag(FeedBackQuestionActivity.this, 1);
            }
        });

        binding.tvFeedBackRecord.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Viewing records needs a signed-in user; otherwise a toast is shown and the login
                // screen opens instead of the record list.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.showShortRes(2131755376);
                    LoginActivity.start(FeedBackQuestionActivity.this);
                    return;
                }
                FeedBackRecordActivity.start(FeedBackQuestionActivity.this);
            }
        });

        binding.etFeedBackQuestion.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the soft keyboard and is consumed by returning true, so it
                // never reaches the field; all other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.etFeedBackQuestion.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        binding.etFeedBackQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count, e.g. "abc" shows 3; a null or empty editable
                // shows 0.
                if (!TextUtils.isEmpty(s)) {
                    binding.tvNumChanged.setText(s.toString().length() + "");
                } else {
                    binding.tvNumChanged.setText("0");
                }
                // The button background switches at the same 10-character threshold the submit
                // click enforces: 9 characters keep the first background, 10 switch to the other.
                if (!TextUtils.isEmpty(s) && s.toString().length() >= 10) {
                    binding.keepOrSubmit.setBackgroundResource(2131231238);
                } else {
                    binding.keepOrSubmit.setBackgroundResource(2131231237);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        binding.keepOrSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Checks run in order: network, chosen type, then a length of at least 10. The
                // first failing check shows its toast and stops the click.
                if (!CommonUtils.isNetworkAvailable(FeedBackQuestionActivity.this)) {
                    ToastUtils.showShortRes(2131755250);
                    return;
                }
                if (questionType == 0) {
                    ToastUtils.showShortRes(2131755383);
                    return;
                }

                if (binding.etFeedBackQuestion.getText().toString().length() < 10) {
                    ToastUtils.showShortRes(2131755180);
                    return;
                }

                if (questionType == 1) {
                    // The uploading view is shown, then xlog's buffered output is flushed so
                    // pending log lines are written before the upload task starts.
                    binding.uploadingView.setVisibility(View.VISIBLE);
                    CommonUtils.logInfo("LogUtil", "flush log");
                    Log.appenderFlush(false);
                    SimpleUploader uploader = SimpleUploader.Holder.INSTANCE;
                    Context context = ContextUtils.appContext;
                    // The upload task gets the value from loadOrCreateUuid as its path argument.
                    String logPath = CommonUtils.loadOrCreateUuid();
                    // Called with the upload result, which may arrive off the main thread, so
                    // submission is posted to the root view. The text fields are read at post
                    // time. A non-empty result is sent as the upload path. An empty or null one is
                    // logged and the question is still submitted with an empty path.
                    androidx.arch.core.util.Function resultFunction = new androidx.arch.core.util.Function() {
                        @Override
                        public Object apply(Object result) {
                            String uploadPath = (String) result;
                            binding.getRoot().post(() -> {
                                if (!TextUtils.isEmpty(uploadPath)) {
                                    viewModel.submitQuestion(questionType, uploadPath,
                                            binding.etFeedBackQuestion.getText().toString(),
                                            binding.etFeedBackPhone.getText().toString());
                                } else {
                                    AppLogger.logRes("FeedBackQuestionActivity", 2131755416);
                                    viewModel.submitQuestion(questionType, "",
                                            binding.etFeedBackQuestion.getText().toString(),
                                            binding.etFeedBackPhone.getText().toString());
                                }
                            });

                            // The return value is unused here; the result travels only through the
                            // posted submission.
                            return null;
                        }
                    };

                    // Log uploads are skipped when the previous one started less than five seconds ago
                    long currentTimeMillis = System.currentTimeMillis();
                    // lastUploadTime lives on the shared uploader singleton. A click 3000 ms after
                    // the last accepted upload hides the uploading view, and neither uploads nor
                    // submits. A click at 5000 ms or later goes ahead.
                    if (currentTimeMillis - uploader.lastUploadTime < 5000L) {
                        AppLogger.log("SimpleUploadFile", "\u8ddd\u79bb\u4e0a\u6b21\u65f6\u95f4\u8fc7\u77ed");
                        binding.uploadingView.setVisibility(View.INVISIBLE);
                    } else {
                        // The timestamp is stored before the task is queued, so the window counts
                        // from when an upload started, not when it ended.
                        uploader.lastUploadTime = currentTimeMillis;
                        SimpleUploadCallback uploadCallback = new SimpleUploadCallback(uploader, resultFunction);
                        // The callback wraps resultFunction and is handed to the task, which runs
                        // on the uploader's executor.
                        uploader.executor.execute(new SimpleUploadTask(uploader, context, logPath, uploadCallback));
                    }
                } else {
                    // Types other than 0 and 1 skip the upload and submit with an empty path.
                    viewModel.submitQuestion(questionType, "",
                            binding.etFeedBackQuestion.getText().toString(),
                            binding.etFeedBackPhone.getText().toString());
                }
            }
        });

        ((HelpServiceViewModel) viewModel).helpServiceState.observe(this, this::onSubmitResult);
    }

    /**
     * Success is judged first and ignores status: data present with code 0. Otherwise LOADING only
     * shows the progress view. Every other case, including null data or a nonzero code, hides both
     * indicators and shows the failure popup.
     */
    public void onSubmitResult(Resource<HelpService> resource) {
        if (resource.data != null && resource.data.getCode() == 0) {
            binding.progressView.setVisibility(View.GONE);
            binding.uploadingView.setVisibility(View.INVISIBLE);

            // Success and failure popups differ in strings, icon, text color and listener:
            // FeedBackQuestionExitListener here, FeedBackQuestionDismissListener below.
            FeedbackResultDialog.FeedbackResultParams params = new FeedbackResultDialog.FeedbackResultParams();
            params.buttonText = getString(2131755128);
            params.content = getString(2131755129);
            params.iconRes = 2131230951;
            params.title = getString(2131755130);
            params.textColor = androidx.core.content.ContextCompat.getColor(this, 2131099878);
            params.listener = new FeedBackQuestionExitListener(this);
            DialogUtils.showPopup(this, params);
        } else if (resource.status == Resource.Status.LOADING) {
            binding.progressView.setVisibility(View.VISIBLE);
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.uploadingView.setVisibility(View.INVISIBLE);

            FeedbackResultDialog.FeedbackResultParams params = new FeedbackResultDialog.FeedbackResultParams();
            params.buttonText = getString(2131755122);
            params.content = getString(2131755123);
            params.iconRes = 2131230949;
            params.title = getString(2131755124);
            params.textColor = androidx.core.content.ContextCompat.getColor(this, 2131099877);
            params.listener = new FeedBackQuestionDismissListener(this);
            DialogUtils.showPopup(this, params);
        }
    }

    /**
     * Parses obj.toString() as an int: null gives 0, "42" gives 42, and "12a" prints the stack
     * trace and gives 0.
     */
    public final int toIntOrZero(Object obj) {
        int value = 0;
        if (obj == null) {
            return value;
        }
        try {
            value = Integer.parseInt(obj.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }
}
