/*
 * Turns a layout resource ID plus its inflated root view into the matching generated binding for
 * three poem layouts. A static SparseIntArray maps each global layout ID to a local code from 1 to
 * 3. getDataBinder switches on that code and checks the view's tag string before constructing the
 * binding. getLayoutId runs the reverse path, from tag string back to layout ID, through
 * LayoutTags. collectDependencies returns five further mappers to the data binding library.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AppDataBinderMapper;
import poem.binding.PoemLevelBindingImpl;
import poem.binding.PoemRoomBindingImpl;
import poem.binding.PoemStageBindingImpl;
import app.drawables.VoiceSearchDataBinderMapper;
import app.feature.FeatureMDataBinderMapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYPOEMLEVEL = 1;

  private static final int LAYOUT_ACTIVITYPOEMSTAGE = 2;

  private static final int LAYOUT_POEMACTIVITYROOM = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_poem_level, LAYOUT_ACTIVITYPOEMLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_poem_stage, LAYOUT_ACTIVITYPOEMSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.poem_activity_room, LAYOUT_POEMACTIVITYROOM);
  }

	@Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        result.add(new FeatureMDataBinderMapper());
        result.add(new app.databinding4.AppDataBinderMapper());
        result.add(new VoiceSearchDataBinderMapper());
        return result;
    }

	@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout requires a tag; a missing one throws before any tag comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPOEMLEVEL: {
          // Only the exact tag is accepted. Layout activity_poem_level with tag
          // layout/activity_poem_level_0 gets a PoemLevelBindingImpl, while any other tag, such as
          // one ending in _1, throws IllegalArgumentException.
          if("layout/activity_poem_level_0".equals(tag)) {
            return new PoemLevelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_poem_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOEMSTAGE: {
          if("layout/activity_poem_stage_0".equals(tag)) {
            return new PoemStageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_poem_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_POEMACTIVITYROOM: {
          if("layout/poem_activity_room_0".equals(tag)) {
            return new PoemRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poem_activity_room is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check the method returns null for every
      // layout, including the three handled by the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value that getDataBinder
    // treats as unhandled.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Its three tag strings must match the ones compared in getDataBinder, or getLayoutId and
   * getDataBinder disagree about a layout.
   */
  public static class LayoutTags {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_poem_level_0", LayoutRes.activity_poem_level);
      sKeys.put("layout/activity_poem_stage_0", LayoutRes.activity_poem_stage);
      sKeys.put("layout/poem_activity_room_0", LayoutRes.poem_activity_room);
    }
  }
}
