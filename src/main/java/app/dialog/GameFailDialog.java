/*
 * Failure dialog that only shows its fixed layout and wires no views.
 */
package app.dialog;

import android.content.Context;

import app.R;

public class GameFailDialog extends BaseDialog {



	public GameFailDialog(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_game_fail;
	}

	@Override
	public void initViews() {

	}
}
