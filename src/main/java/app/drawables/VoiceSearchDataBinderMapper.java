/*
 * Maps voice search layout ids and view tags to the generated binding classes. layoutIds turns a
 * resource id into a local id, and the root view's tag then picks the class, so the landscape
 * variant of the search layout gets its own binding. getLayoutId goes the other way, from a tag to
 * a resource id through LayoutIdLookup. Lookups for layouts this mapper does not know return null
 * or 0, and collectDependencies names the base adapters mapper as a further mapper.
 */
package app.drawables;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.R;
import app.voicesearch.binding.VoiceSearchBgBindingImpl;
import app.voicesearch.binding.VoiceSearchBindingImpl;
import app.voicesearch.binding.VoiceSearchRecommendBindingImpl;

/**
 * Binder mapper of the voice search module: the search screen (a variant with the fly-in
 * background in landscape) and the result screen.
 */
public class VoiceSearchDataBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key.
     */
    static final int LAYOUT_ACTIVITYVOICESEARCH = 1;

    static final int LAYOUT_ACTIVITYVOICESEARCHRESULT = 2;

    /** Layout id to local id; 0 (a missing key) means the layout is not this module's. */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.activity_voice_search, LAYOUT_ACTIVITYVOICESEARCH);
        layoutIds.put(R.layout.activity_voice_search_result, LAYOUT_ACTIVITYVOICESEARCHRESULT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout this mapper does not know gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Generated layouts carry a tag on their root; a view without one cannot be matched to
            // a variant.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYVOICESEARCH: {
                    // The tag names the resource folder: "layout/" gives the portrait binding and
                    // "layout-land/" the landscape one.
                    if ("layout/activity_voice_search_0".equals(tag)) {
                        return new VoiceSearchBindingImpl(bindingComponent, view);
                    }
                    if ("layout-land/activity_voice_search_0".equals(tag)) {
                        return new VoiceSearchBgBindingImpl(bindingComponent, view);
                    }
                    // A known layout with an unknown tag is an error, not a miss, so it throws
                    // instead of returning null.
                    throw new IllegalArgumentException("The tag for activity_voice_search is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVOICESEARCHRESULT: {
                    if ("layout/activity_voice_search_result_0".equals(tag)) {
                        return new VoiceSearchRecommendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voice_search_result is invalid. Received: " + tag);
                }
            }
        }
        // null tells the caller that this mapper does not own the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of these layouts is bound from several root views, so this form never matches.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag cannot match, and 0 means no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdLookup.layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    public static class LayoutIdLookup {

        /**
         * Three tags but two layouts: both voice search tags map to the same resource id.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(3);

        static {
            layoutTags.put("layout/activity_voice_search_0", R.layout.activity_voice_search);
            layoutTags.put("layout-land/activity_voice_search_0", R.layout.activity_voice_search);
            layoutTags.put("layout/activity_voice_search_result_0", R.layout.activity_voice_search_result);
        }
    }
}
