/*
 * Shows a read-only profile of a CompetitionUser passed as a Serializable extra. launch stores the
 * user under "competitionUser", and onCreate inflates the data-bound layout and fills avatar,
 * name, level, title and victory count from it. CompetitionMatchActivity.closeUserDetail finishes
 * this screen when it is on top at match success or game start.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import app.image.ImageLoader;
import app.taldaro.room.DrawableIds;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.StringRes;
import app.taldaro.room.binding.UserDetailBinding;
import app.util.trace.TraceParams;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConst;

import java.text.MessageFormat;
import java.util.List;

public class CompetitionUserDetailActivity extends BaseTraceActivity {


    /**
     * A null user is logged and no screen is started.
     */
    public static void launch(Context context, CompetitionUser competitionUser){
        if (competitionUser == null){
            CommonUtils.logError("CompetitionUserDetailActivity","user is null");
            return;
        }
        Intent intent = new Intent(context, CompetitionUserDetailActivity.class);
        intent.putExtra("competitionUser",competitionUser);
        context.startActivity(intent);
    }


    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_USER_DETAIL.toTracePageList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set before the intent check, so the screen has its layout even when
        // it finishes at once.
        UserDetailBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_competition_userdetail);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        CompetitionUser user = (CompetitionUser) intent.getSerializableExtra("competitionUser");

        ((ImageLoader) ImageLoader.getInstance()).loadImage(this,user.getLogo_pic(),user.getSex() == -1 ? DrawableIds.competition_head_default : ImageLoader.getPlaceholderRes(user.getSex()),binding.userIcon);
        binding.usernameText.setText(user.getNick_name());
        // Each string resource is used as a MessageFormat pattern that takes one argument: the
        // level, the title name or the victory count.
        binding.levelText.setText(MessageFormat.format(getString(StringRes.competition_userdetail_level), user.getLevel()));
        binding.titleText.setText(MessageFormat.format(getString(StringRes.competition_userdetail_title),user.getAchievement_title_name()));
        binding.victoryCountText.setText(MessageFormat.format(getString(StringRes.competition_userdetail_victory_count),user.getVictory_count()));
        // The title badge loads only for a non-empty path. Otherwise titleImage is left untouched.
        if(!TextUtils.isEmpty(user.getAchievement_title_img_path())){
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this,user.getAchievement_title_img_path(),-1,binding.titleImage);
        }
    }
}
