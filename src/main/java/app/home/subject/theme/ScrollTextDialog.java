/*
 * Dialog that shows a block of text in a scrollable text view, with its layout id and tracking
 * page supplied through overrides of the tracked-dialog base class.
 */
package app.home.subject.theme;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import app.dialog.TrackedDialog;
import app.util.trace.TraceParams;

import com.miroria.wearkid.R;
import com.miroria.wearkid.utils.trace.TraceConst;

import java.util.List;

public class ScrollTextDialog extends TrackedDialog {

    public String text;

    public ScrollTextDialog(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void initViews() {
        TextView textView = findViewById(R.id.tv_content);
        textView.setText(text);
        // The scrolling movement method lets text taller than the view scroll inside it rather
        // than being cut off.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public List<TraceParams> getTrackItems() {
        return TraceConst.PageMateId.PAGE_TODO.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return 2131492997;
    }
}
