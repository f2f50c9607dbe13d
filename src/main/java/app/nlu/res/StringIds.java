package app.nlu.res;

import com.miroria.wearkid.R;

/** String ids of the voice commands, from R. */
public final class StringIds {
    public static final int xiaoyaos_action_play_failure = R.string.xiaoyaos_action_play_failure;
}
