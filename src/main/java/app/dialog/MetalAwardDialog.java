/*
 * Award dialog that loads an image from a URL into its icon view and shows a text under it. Both
 * values are stored in the constructor and applied in initViews through the shared image loader.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;

public class MetalAwardDialog extends BaseDialog {

  public String imageUrl;
  public String text;
  public ImageView iconView;
  public TextView textView;

  public MetalAwardDialog(Context context, String imageUrl, String text) {
    super(context);
    this.imageUrl = imageUrl;
    this.text = text;
  }
  @Override
  public int getLayoutId() {
    return R.layout.dialog_metal_award;
  }

  @Override
  public void initViews() {
    iconView = findViewById(R.id.icon);
    textView = findViewById(R.id.text);
    ImageLoaderApi imageLoader = ImageLoader.getInstance();
    ((ImageLoader) imageLoader).loadImageWithLoading(iconView.getContext(), imageUrl, iconView);
    textView.setText(text);
  }
}
