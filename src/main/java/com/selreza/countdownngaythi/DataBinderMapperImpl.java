/*
 * Maps layout resource ids to generated binding classes for three layouts, so that data binding
 * can build the right binding for an inflated view. Each layout id is first turned into a small
 * local constant through a static lookup table. The root view's tag is then checked against the
 * string expected for that layout before the binding is constructed. Mappers from dependencies are
 * supplied through collectDependencies.
 */
package com.selreza.countdownngaythi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityMainBindingImpl;
import unnamed.LayoutExamTimePickerDialogBindingImpl;
import unnamed.LayoutExamTimePickerItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_LAYOUTEXAMTIMEPICKERDIALOG = 2;

  private static final int LAYOUT_LAYOUTEXAMTIMEPICKERITEM = 3;

  /**
   * Layout ids that are not in this table read back as 0, the SparseIntArray default, which is why
   * every lookup tests for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exam_time_picker_dialog, LAYOUT_LAYOUTEXAMTIMEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exam_time_picker_item, LAYOUT_LAYOUTEXAMTIMEPICKERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding library's own base-adapters mapper, so ids it owns can also be
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the whole block and returns null, so another mapper can
    // handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match this exact string; any other tag value throws rather than building
          // a binding for the wrong layout.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXAMTIMEPICKERDIALOG: {
          if("layout/layout_exam_time_picker_dialog_0".equals(tag)) {
            return new LayoutExamTimePickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_time_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXAMTIMEPICKERITEM: {
          if("layout/layout_exam_time_picker_item_0".equals(tag)) {
            return new LayoutExamTimePickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_time_picker_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws, and every other case falls
      // through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout here is looked up by tag, and no binding variables exist.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }
}
