/*
 * Picks the data-binding class for an inflated view. A layout resource id is first mapped through
 * layoutIds to a small local constant, and then the tag on the root view chooses between the
 * default and the layout-land implementation. LayoutIdLookup answers the reverse question: which
 * layout a tag belongs to. The single-view getDataBinder covers all three layouts. The array
 * overload reads the tag from the first view and covers two of them. collectDependencies gives the
 * data-binding runtime two further mapper instances.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.RecommendListBindingImpl;
import app.binding.RecommendListBindingImpl2;
import app.binding.ItemImageBindingImpl;
import app.binding.LoadingListBindingImpl;
import app.binding.LoadingListBindingImpl2;
import app.feature.FeatureMDataBinderMapper;

/**
 * Maps layout resource ids and view tags to binding classes. The tag strings must match exactly
 * across both getDataBinder methods and LayoutIdLookup, or lookups throw or return 0.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * both getDataBinder methods treat 0 as "not handled".
     */
    static final int LAYOUT_COMMONRECYCLELIST = 1;

    static final int LAYOUT_DIALOGAWARDNOTEBG = 2;

    static final int LAYOUT_LISTCOMMONLAYOUT = 3;

    /**
     * Keyed by layout resource id and valued by the LAYOUT_ constants. It is filled once in the
     * static block below and only read after that.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(LayoutRes.common_recycle_list_layout, LAYOUT_COMMONRECYCLELIST);
        layoutIds.put(LayoutRes.dialog_award_note_bg, LAYOUT_DIALOGAWARDNOTEBG);
        layoutIds.put(LayoutRes.list_common_layout, LAYOUT_LISTCOMMONLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding new mapper instances; the capacity of 2 fits the two
        // entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new FeatureMDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that was never put into layoutIds yields 0, which skips the switch and
        // reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag check runs before the switch, so even a registered layout throws when its
            // root view has no tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                // This layout has a landscape and a default variant: the layout-land tag builds
                // RecommendListBindingImpl2, and the layout tag builds RecommendListBindingImpl,
                // both from the single view.
                case LAYOUT_COMMONRECYCLELIST: {
                    if ("layout-land/common_recycle_list_layout_0".equals(tag)) {
                        return new RecommendListBindingImpl2(bindingComponent, view);
                    }
                    if ("layout/common_recycle_list_layout_0".equals(tag)) {
                        return new RecommendListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_recycle_list_layout is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGAWARDNOTEBG: {
                    if ("layout/dialog_award_note_bg_0".equals(tag)) {
                        // The constructor for this binding takes a View array, so the single view
                        // is wrapped in a one-element array; the list layout below does the same.
                        return new ItemImageBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for dialog_award_note_bg is invalid. Received: " + tag);
                }
                case LAYOUT_LISTCOMMONLAYOUT: {
                    if ("layout/list_common_layout_0".equals(tag)) {
                        return new LoadingListBindingImpl(bindingComponent, new View[]{view});
                    }
                    if ("layout-land/list_common_layout_0".equals(tag)) {
                        return new LoadingListBindingImpl2(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for list_common_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null here means this mapper has no binding for layoutId.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // There is no case for LAYOUT_COMMONRECYCLELIST, so for that layout this overload ends
            // at return null.
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGAWARDNOTEBG: {
                    if ("layout/dialog_award_note_bg_0".equals(tag)) {
                        return new ItemImageBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for dialog_award_note_bg is invalid. Received: " + tag);
                }
                case LAYOUT_LISTCOMMONLAYOUT: {
                    if ("layout/list_common_layout_0".equals(tag)) {
                        return new LoadingListBindingImpl(bindingComponent, views);
                    }
                    if ("layout-land/list_common_layout_0".equals(tag)) {
                        return new LoadingListBindingImpl2(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for list_common_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, and any unlisted tag also gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIdLookup {

        /**
         * Five tags map onto three layout ids because each of the two layouts with a landscape
         * variant is reached by two tags; for example, both list_common_layout tags give
         * LayoutRes.list_common_layout.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);

        static {
            layoutTags.put("layout-land/common_recycle_list_layout_0", LayoutRes.common_recycle_list_layout);
            layoutTags.put("layout/common_recycle_list_layout_0", LayoutRes.common_recycle_list_layout);
            layoutTags.put("layout/dialog_award_note_bg_0", LayoutRes.dialog_award_note_bg);
            layoutTags.put("layout/list_common_layout_0", LayoutRes.list_common_layout);
            layoutTags.put("layout-land/list_common_layout_0", LayoutRes.list_common_layout);
        }
    }
}
