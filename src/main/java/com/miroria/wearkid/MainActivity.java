/*
 * Concrete launch screen: it places the logo according to orientation, stores the rounded-screen
 * flag from the intent, and on each resume schedules the inherited URI routing 120 ms later on the
 * main thread.
 */
package com.miroria.wearkid;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.session.AppLogger;

public class MainActivity extends BaseMainActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Clears every pending post on the handler first, so several resumes that each queued a copy
     * still route only once.
     */
    public final Runnable interceptRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacksAndMessages(null);
            interceptIntent2();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base setup runs.
        recordingEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView ivLogo = findViewById(R.id.iv_logo);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivLogo.getLayoutParams();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // A bias of 1.0 pins the logo to the bottom of its constraints in portrait; 0 pins it to
        // the top in landscape.
        if (isPortrait) {
            params.verticalBias = 1.0F;
        } else {
            params.verticalBias = 0f;
        }
        ivLogo.setLayoutParams(params);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent; the value is kept in a static field of
            // AppLogger.
            boolean isRoundedScreen = intent.getBooleanExtra("isRoundedScreen",false);
            Log.i("WearMainActivity", "onCreate: isRoundedScreen = " + isRoundedScreen);
            AppLogger.isRoundedScreen = isRoundedScreen;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting again on every resume is why the runnable clears the handler queue before
        // routing.
        Log.i("WearMainActivity", "on resume");
        // open home activity
        handler.postDelayed(interceptRunnable, 120);
    }

}
