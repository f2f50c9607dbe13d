/*
 * Two-button dialog whose confirm and cancel images forward clicks to the inherited listener,
 * passing the dialog itself; an optional cancel text view closes the dialog directly. After wiring
 * the clicks, initViews makes both buttons taller on narrow or foldable screens and, on foldable
 * screens, also moves a guideline. Any failure in that resizing is only logged. The dialog fills
 * the window height.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.context.ThrottledClickListener;
import app.dialog.BaseDialog;
import app.util.CommonUtils;

public class DualAlbumBoughtDialog extends BaseDialog {

    public ImageView confirmButton;
    public ImageView cancelButton;


    public DualAlbumBoughtDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492986;
    }

    @Override
    public void initViews() {
        confirmButton = findViewById(2131296383);
        // Clicks do nothing when no listener is set, and the dialog does not dismiss itself here;
        // the listener decides whether to close it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onPositiveClick(DualAlbumBoughtDialog.this);
            }
        });
        cancelButton = findViewById(2131296382);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onNegativeClick(DualAlbumBoughtDialog.this);
            }
        });
        // Wired only when the layout contains this view. Its throttled click dismisses the dialog
        // without calling the listener.
        View tvCancel = findViewById(2131296530);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    dismiss();
                }
            });
        }
        // Both resize branches cast the buttons' layout params to ConstraintLayout's type. A
        // failed cast or a missing guideline throws, is caught below, and leaves the inflated
        // layout unchanged.
        try {
            /*适配窄屏平板*/
            if (CommonUtils.isNarrowScreen()) {
                ConstraintLayout.LayoutParams confirmButtonLayoutParams = (ConstraintLayout.LayoutParams)
                        confirmButton.getLayoutParams();
                confirmButtonLayoutParams.height = CommonUtils.dpToPx(70f);
                confirmButton.setLayoutParams(confirmButtonLayoutParams);
                ConstraintLayout.LayoutParams cancelButtonLayoutParams = (ConstraintLayout.LayoutParams)
                        cancelButton.getLayoutParams();
                cancelButtonLayoutParams.height = CommonUtils.dpToPx(70f);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
            }
            /*折叠屏*/
            if (CommonUtils.isFoldScreen()) {
                ConstraintLayout.LayoutParams confirmButtonLayoutParams = (ConstraintLayout.LayoutParams)
                        confirmButton.getLayoutParams();
                confirmButtonLayoutParams.height = CommonUtils.dpToPx(70f);
                confirmButton.setLayoutParams(confirmButtonLayoutParams);
                ConstraintLayout.LayoutParams cancelButtonLayoutParams = (ConstraintLayout.LayoutParams)
                        cancelButton.getLayoutParams();
                cancelButtonLayoutParams.height = CommonUtils.dpToPx(70f);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
                // Only foldable screens move this guideline, to 40 percent of the parent. A screen
                // that is both narrow and foldable gets the same 70 dp heights applied twice.
                Guideline shortestGuide = findViewById(2131296869);
                shortestGuide.setGuidelinePercent(0.4f);
            }
        } catch (Throwable t) {
            CommonUtils.logError("DualAlbumBoughtDialog", t.getMessage());
        }
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
