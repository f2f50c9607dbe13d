/*
 * A constraint layout that decorates itself at construction with four randomly chosen theme images
 * placed at fixed heights along its edges, over a fixed background colour.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.taldaro.room.DrawableIds;

import java.util.Random;

public class CompetitionRootLayout extends ConstraintLayout {

    /**
     * Indexed with random.nextInt(5), so the array must hold at least five entries.
     */
    public static final int[] themeResIds = {DrawableIds.super_scholar_theme_pot1,
            DrawableIds.super_scholar_theme_pot2,
            DrawableIds.super_scholar_theme_tree,
            DrawableIds.super_scholar_theme_volcano,
            DrawableIds.super_scholar_theme_book};

    public CompetitionRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Random random = new Random();

        // Vertical bias per image: the first sits on the left edge at 0.75, the others on the
        // right edge at 0.1, 0.5 and 0.9.
        float[] percents = new float[]{0.75f, 0.1f, 0.5f, 0.9f};

        for (int i = 0;i<4;i++){
            ImageView imageView = new ImageView(context);
            // Draws with replacement, so the same theme can appear more than once.
            imageView.setImageResource(themeResIds[random.nextInt(5)]);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //0 即父布局
            params.topToTop = 0;
            params.bottomToBottom = 0;
            params.verticalBias = percents[i];
            if(i == 0){
                params.leftToLeft = 0;
            }else {
                params.rightToRight = 0;
            }
            imageView.setLayoutParams(params);
            addView(imageView);
        }

        setBackgroundColor(Color.parseColor("#FF5E74EA"));

    }
}
