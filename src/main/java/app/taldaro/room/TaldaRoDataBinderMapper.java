/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a local code through layoutIds. The view's tag, which holds resource folder
 * and layout name, then picks the binding class, so one layout with several screen-height variants
 * can yield different bindings. Unlisted layouts return null, leaving them to the mappers from
 * collectDependencies. getLayoutId works in the reverse direction, from tag string to layout id.
 */
package app.taldaro.room;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AppDataBinderMapper;
import app.drawables.VoiceSearchDataBinderMapper;
import app.feature.FeatureMDataBinderMapper;
import app.taldaro.room.binding.CompetitionGameBindingImpl;
import app.taldaro.room.binding.CompetitionLoadingBindingImpl;
import app.taldaro.room.binding.CompetitionMatchBindingImpl;
import app.taldaro.room.binding.CompetitionMatchBindingImpl2;
import app.taldaro.room.binding.GuideBinding;
import app.taldaro.room.binding.HeadBindingImpl;
import app.taldaro.room.binding.LevelBinding;
import app.taldaro.room.binding.RoomFragmentBinding;
import app.taldaro.room.binding.RoomThemeAltBinding;
import app.taldaro.room.binding.RoomThemeBinding;
import app.taldaro.room.binding.RoomThemeTopBinding;
import app.taldaro.room.binding.ThemeListBinding;
import app.taldaro.room.binding.UserDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaldaRoDataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * Local codes 1 to 10 for the switch statements. They must stay above zero, because a lookup
     * result of 0 means the layout is not handled here.
     */
    private static final int LAYOUT_ACTIVITYCOMPETITION = 1;
    private static final int LAYOUT_ACTIVITYCOMPETITIONENTRANCE = 2;
    private static final int LAYOUT_ACTIVITYCOMPETITIONLOAD = 3;
    private static final int LAYOUT_ACTIVITYCOMPETITIONMATCH = 4;
    private static final int LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL = 5;
    private static final int LAYOUT_LAYOUTCOMPETITIONHEAD = 6;
    private static final int LAYOUT_SUPERSCHOLARACTIVITYROOM = 7;
    private static final int LAYOUT_SUPERSCHOLARACTIVITYTHEME = 8;
    private static final int LAYOUT_SUPERSCHOLARGUIDE = 9;
    private static final int LAYOUT_SUPERSCHOLARROOMBG = 10;
    /**
     * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, which getDataBinder
     * treats as not its own layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        // Each of the ten layouts gets one code, including super_scholar_activity_room, whose
        // variants are told apart later by tag.
        layoutIds.put(R.layout.activity_competition, LAYOUT_ACTIVITYCOMPETITION);
        layoutIds.put(R.layout.activity_competition_entrance, LAYOUT_ACTIVITYCOMPETITIONENTRANCE);
        layoutIds.put(R.layout.activity_competition_load, LAYOUT_ACTIVITYCOMPETITIONLOAD);
        layoutIds.put(R.layout.activity_competition_match, LAYOUT_ACTIVITYCOMPETITIONMATCH);
        layoutIds.put(R.layout.activity_competition_userdetail, LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL);
        layoutIds.put(R.layout.layout_competition_head, LAYOUT_LAYOUTCOMPETITIONHEAD);
        layoutIds.put(R.layout.super_scholar_activity_room, LAYOUT_SUPERSCHOLARACTIVITYROOM);
        layoutIds.put(R.layout.super_scholar_activity_theme, LAYOUT_SUPERSCHOLARACTIVITYTHEME);
        layoutIds.put(R.layout.super_scholar_guide, LAYOUT_SUPERSCHOLARGUIDE);
        layoutIds.put(R.layout.super_scholar_room_bg, LAYOUT_SUPERSCHOLARROOMBG);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Returns four further mappers for the framework to consult: the library's base adapters
        // mapper and three app mappers.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        result.add(new FeatureMDataBinderMapper());
        result.add(new VoiceSearchDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
        // Example: R.layout.super_scholar_guide maps to 9. An id from another module maps to 0,
        // skips the block and returns null.
        int localizedLayoutId_ =  layoutIds.get(localizedLayoutId);
        if(localizedLayoutId_ > 0) {
            Object tag = view.getTag();
            // A listed layout inflated without a tag cannot be matched to a binding, so this
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId_) {
                case  LAYOUT_ACTIVITYCOMPETITION: {
                    // Tags take the form folder/name_0; here the folder is the default layout
                    // folder.
                    if ("layout/activity_competition_0".equals(tag)) {
                        return new CompetitionGameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_competition is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPETITIONENTRANCE: {
                    if ("layout/activity_competition_entrance_0".equals(tag)) {
                        // The entrance layout binds to CompetitionMatchBindingImpl, while the
                        // match layout below uses CompetitionMatchBindingImpl2.
                        return new CompetitionMatchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_competition_entrance is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPETITIONLOAD: {
                    if ("layout/activity_competition_load_0".equals(tag)) {
                        return new CompetitionLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_competition_load is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPETITIONMATCH: {
                    if ("layout/activity_competition_match_0".equals(tag)) {
                        return new CompetitionMatchBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_competition_match is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL: {
                    if ("layout/activity_competition_userdetail_0".equals(tag)) {
                        return new UserDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_competition_userdetail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMPETITIONHEAD: {
                    if ("layout/layout_competition_head_0".equals(tag)) {
                        // This binding's constructor takes an array of root views, so the single
                        // view is wrapped in a one-element array.
                        return new HeadBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_competition_head is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPERSCHOLARACTIVITYROOM: {
                    // Four qualified folders of the same layout produce four binding classes.
                    // Example: a view tagged layout-h480dp-port/super_scholar_activity_room_0 gets
                    // RoomThemeBinding, while one from the default folder gets
                    // RoomThemeTopBinding.
                    if ("layout-h600dp-port/super_scholar_activity_room_0".equals(tag)) {
                        return new RoomThemeAltBinding(bindingComponent, view);
                    }
                    if ("layout/super_scholar_activity_room_0".equals(tag)) {
                        return new RoomThemeTopBinding(bindingComponent, view);
                    }
                    if ("layout-h393dp-port/super_scholar_activity_room_0".equals(tag)) {
                        return new RoomFragmentBinding(bindingComponent, view);
                    }
                    if ("layout-h480dp-port/super_scholar_activity_room_0".equals(tag)) {
                        return new RoomThemeBinding(bindingComponent, view);
                    }
                    // A tag from any other folder of this layout, or a mistyped tag, ends here.
                    throw new IllegalArgumentException("The tag for super_scholar_activity_room is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPERSCHOLARACTIVITYTHEME: {
                    if ("layout/super_scholar_activity_theme_0".equals(tag)) {
                        return new ThemeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for super_scholar_activity_theme is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPERSCHOLARGUIDE: {
                    if ("layout/super_scholar_guide_0".equals(tag)) {
                        return new GuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for super_scholar_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPERSCHOLARROOMBG: {
                    if ("layout/super_scholar_room_bg_0".equals(tag)) {
                        // Wrapped the same way as the head layout, since LevelBinding also takes
                        // an array of root views.
                        return new LevelBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for super_scholar_room_bg is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from layoutIds. A listed layout either returns a
        // binding or throws.
        return null;
    }

    /**
     * Multi-root variant of getDataBinder, for layouts whose binding is built from several root
     * views.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int localizedLayoutId) {
        // Null or empty input returns null before any lookup, because there is no first view whose
        // tag could be read.
        if(views == null || views.length == 0) {
             return null;
        }
        int localizedLayoutId_ =  layoutIds.get(localizedLayoutId);
        if(localizedLayoutId_ > 0) {
            // Only the first root's tag decides the binding; all roots are passed on to the
            // constructor.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId_) {
                // Only the two array-based bindings are handled. Any other listed layout falls
                // through to null here instead of throwing.
                case  LAYOUT_LAYOUTCOMPETITIONHEAD: {
                    if ("layout/layout_competition_head_0".equals(tag)) {
                        return new HeadBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_competition_head is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPERSCHOLARROOMBG: {
                    if ("layout/super_scholar_room_bg_0".equals(tag)) {
                        return new LevelBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for super_scholar_room_bg is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
        // A missing entry returns 0 instead of unboxing null and throwing NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Nested holder, so the tag table is built only when getLayoutId first touches it.
     */
    public static class LayoutIdLookup {
        /**
         * Holds thirteen entries: nine layouts with one tag each plus four tags for
         * super_scholar_activity_room. The initial capacity is set to that count.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(13);

        static {
            layoutIdsByTag.put("layout/activity_competition_0", R.layout.activity_competition);
            layoutIdsByTag.put("layout/activity_competition_entrance_0", R.layout.activity_competition_entrance);
            layoutIdsByTag.put("layout/activity_competition_load_0", R.layout.activity_competition_load);
            layoutIdsByTag.put("layout/activity_competition_match_0", R.layout.activity_competition_match);
            layoutIdsByTag.put("layout/activity_competition_userdetail_0", R.layout.activity_competition_userdetail);
            layoutIdsByTag.put("layout/layout_competition_head_0", R.layout.layout_competition_head);
            // All four room-layout tags map back to the same layout id, so getLayoutId cannot tell
            // the variants apart. getDataBinder does that from the tag.
            layoutIdsByTag.put("layout-h600dp-port/super_scholar_activity_room_0", R.layout.super_scholar_activity_room);
            layoutIdsByTag.put("layout/super_scholar_activity_room_0", R.layout.super_scholar_activity_room);
            layoutIdsByTag.put("layout-h393dp-port/super_scholar_activity_room_0", R.layout.super_scholar_activity_room);
            layoutIdsByTag.put("layout-h480dp-port/super_scholar_activity_room_0", R.layout.super_scholar_activity_room);
            layoutIdsByTag.put("layout/super_scholar_activity_theme_0", R.layout.super_scholar_activity_theme);
            layoutIdsByTag.put("layout/super_scholar_guide_0", R.layout.super_scholar_guide);
            layoutIdsByTag.put("layout/super_scholar_room_bg_0", R.layout.super_scholar_room_bg);
        }
    }
}
