/*
 * Displays a help answer passed as HTML under "key_content". onCreate adds inline size styles to p
 * and span tags and strips every img tag. It renders the rest with Html.fromHtml into one
 * TextView. Without extras it shows a toast and finishes.
 */
package com.miroria.wearkid.ui.helpservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.databinding.BaseViewModel;
import app.context.ToastUtils;
import app.databinding2.TextOnlyBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpResultActivity extends BaseMVVMActivity<TextOnlyBinding, BaseViewModel> {

    public static void start(Context context, String content) {
        // The HTML travels in a bundle under "key_content", the key onCreate reads.
        Bundle bundle = new Bundle();
        bundle.putString("key_content", content);
        Intent intent = new Intent(context, HelpResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() == null) {
            ToastUtils.showShortRes(2131755250);
            finish();
        } else {
            String content = getIntent().getStringExtra("key_content");
            // Plain text replacement: every "<p" and "<span" gets an inline style attribute, e.g.
            // "<p>" becomes "<p style=...>".
            content = content.replace("<p", "<p style=\"max-width:100%;height:auto;font-size: 24px\"");
            content = content.replace("<span", "<span style=\"font-size: 24px\"");
            TextView textView = binding.titleText;
            if (!TextUtils.isEmpty(content) && content.contains("<img")) {
                // Matches whole img tags case-insensitively, so "<IMG src=a.png>" counts too.
                String regex = "<img[^>]*?src\\s*=\\s*(.*?)[^>]*?>";
                Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    String group = matcher.group();
                    // replace drops every identical copy of the matched tag at once; the matcher
                    // keeps scanning the text it was built on.
                    content = content.replace(group, "");
                }
            }
            textView.setText(Html.fromHtml(content));
        }
    }
}
