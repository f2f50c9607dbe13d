/*
 * Wraps one action code chosen from three int constants.
 */
package app.history.data;

/**
 * 小雅的动作
 */
public class XiaoyaAction {
    public static final int ACTION_BLINK = 1;
    public static final int ACTION_SMILE = 2;
    public static final int ACTION_WAVE = 3;
    /**
     * Holds only ACTION_SMILE and ACTION_WAVE; ACTION_BLINK is not in this array.
     */
    public static final int[] XIAOYA_ACTIONS = {ACTION_SMILE, ACTION_WAVE};
    public int xiaoyaAction;

    /**
     * Stores any int without checking, including values outside the three constants.
     */
    public XiaoyaAction(int action) {
        xiaoyaAction = action;
    }

    public int getXiaoyaAction() {
        return xiaoyaAction;
    }
}
