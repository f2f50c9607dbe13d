/*
 * Resolves data binding objects for the history module's four binding layouts. A layout id is
 * first mapped to a small local id through layoutIds, then the view's root tag is checked against
 * the expected tag before the matching binding class is built. getLayoutId does the reverse lookup
 * from tag to layout id. Layouts that are not this module's give null or 0, and
 * collectDependencies adds the base adapters mapper.
 */
package app.res.drawable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.R;
import app.history.binding.HistoryChapterBindingImpl;
import app.history.binding.HistoryDynastyBindingImpl;
import app.history.binding.HistoryQuestionBindingImpl;
import app.history.binding.HistoryQuestionContentBindingImpl;

/**
 * Binder mapper of the history module: its four binding layouts, told apart by the root tag.
 */
public class CoreDataBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as not found.
     */
    static final int LAYOUT_ACTIVITYHISTORYCHAPTER = 1;

    static final int LAYOUT_ACTIVITYHISTORYDYNASTY = 2;

    static final int LAYOUT_ACTIVITYHISTORYQUESTION = 3;

    static final int LAYOUT_HISTORYQUESTIONCONTENTLAYOUT = 4;

    /** Layout id to local id; 0 (a missing key) means the layout is not this module's. */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_history_chapter, LAYOUT_ACTIVITYHISTORYCHAPTER);
        layoutIds.put(R.layout.activity_history_dynasty, LAYOUT_ACTIVITYHISTORYDYNASTY);
        layoutIds.put(R.layout.activity_history_question, LAYOUT_ACTIVITYHISTORYQUESTION);
        layoutIds.put(R.layout.history_question_content_layout, LAYOUT_HISTORYQUESTIONCONTENTLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.activity_history_dynasty maps to 2, the tag must then equal
        // layout/activity_history_dynasty_0, and a HistoryDynastyBindingImpl is returned. A wrong
        // tag throws instead of falling through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag is treated as an error, not as a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYHISTORYCHAPTER: {
                    if ("layout/activity_history_chapter_0".equals(tag)) {
                        return new HistoryChapterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_chapter is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHISTORYDYNASTY: {
                    if ("layout/activity_history_dynasty_0".equals(tag)) {
                        return new HistoryDynastyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_dynasty is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHISTORYQUESTION: {
                    if ("layout/activity_history_question_0".equals(tag)) {
                        return new HistoryQuestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_question is invalid. Received: " + tag);
                }
                case LAYOUT_HISTORYQUESTIONCONTENTLAYOUT: {
                    if ("layout/history_question_content_layout_0".equals(tag)) {
                        // The content binding is made from an array of roots.
                        return new HistoryQuestionContentBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for history_question_content_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id that is not in layoutIds; the switch covers every value the
        // map holds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty root array gives null rather than an exception.
        if (views == null || views.length == 0) {
            return null;
        }
        // On this path only the question content layout is bound from several roots; the other
        // three layouts give null.
        if (layoutIds.get(layoutId) == LAYOUT_HISTORYQUESTIONCONTENTLAYOUT) {
            // The tag is taken from the first root alone. A null tag fails the equals test and
            // throws with Received: null.
            final Object tag = views[0].getTag();
            if ("layout/history_question_content_layout_0".equals(tag)) {
                return new HistoryQuestionContentBindingImpl(bindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for history_question_content_layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map lookup, the same value an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdLookup.layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    public static class LayoutIdLookup {

        /**
         * The reverse of layoutIds' keys: it maps each tag to the layout id that getDataBinder
         * then accepts.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

        static {
            layoutTags.put("layout/activity_history_chapter_0", R.layout.activity_history_chapter);
            layoutTags.put("layout/activity_history_dynasty_0", R.layout.activity_history_dynasty);
            layoutTags.put("layout/activity_history_question_0", R.layout.activity_history_question);
            layoutTags.put("layout/history_question_content_layout_0", R.layout.history_question_content_layout);
        }
    }
}
