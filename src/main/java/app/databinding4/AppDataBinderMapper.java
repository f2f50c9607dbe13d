/*
 * Acts as a data-binding mapper that binds nothing itself: collectDependencies() hands back three
 * other mappers, and the lookup methods only check view tags against an empty table and then
 * return null or 0.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.feature.FeatureMDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no layouts of its own and delegates to the three mappers listed in collectDependencies().
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Both tables start empty, so the tag checks never throw and getLayoutId() returns 0 for any tag.
     */
    public static final SparseIntArray viewTypeTags = new SparseIntArray(0);

    public static class LayoutIdHolder {
        /**
         * Maps layout tag strings to layout ids; because it is empty, every lookup falls through
         * to the 0 default in getLayoutId().
         */
        public static final HashMap<String,Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    public AppDataBinderMapper() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Written fully qualified because it has the same simple name as this class, from another
        // package.
        result.add(new app.databinding.AppDataBinderMapper());
        result.add(new FeatureMDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        // SparseIntArray.get() returns 0 for a missing key, so the > 0 test is false and getTag()
        // is never reached.
        if(viewTypeTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {

        // This check comes before views[0] is read, so an empty array cannot raise an index error.
        if(views == null || views.length == 0) return null;
        if(viewTypeTags.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

}
