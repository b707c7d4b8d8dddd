/*
 * Maps this module's three data-binding layouts to their binding classes and back. A layout
 * resource id is first translated through layoutIds into a small local constant, and the root
 * view's tag must then match that layout's exact "layout/<name>_0" string. Only then is the
 * matching binding constructed. getLayoutId does the reverse lookup, from tag string to layout
 * resource id. collectDependencies names the two further mappers that cover the base adapters and
 * the common module.
 */
package com.fenleren.android.coursereader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.coursereader.databinding.AudioNonPremiumBinding;
import com.fenleren.android.coursereader.databinding.CourseReaderBinding;
import com.fenleren.android.coursereader.databinding.OfflineNonPremiumBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_AUDIONONPREMIUMACTIVITY = 1;

  private static final int LAYOUT_COURSEREADERACTIVITY = 2;

  private static final int LAYOUT_OFFLINENONPREMIUMACTIVITY = 3;

  /**
   * Sized for the three entries added below; a missing key reads back as 0, which is why the local
   * constants start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(CourseReaderResources.Layout.audio_non_premium_activity, LAYOUT_AUDIONONPREMIUMACTIVITY);
    layoutIds.put(CourseReaderResources.Layout.course_reader_activity, LAYOUT_COURSEREADERACTIVITY);
    layoutIds.put(CourseReaderResources.Layout.offline_non_premium_activity, LAYOUT_OFFLINENONPREMIUMACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the layout is not one of this module's, and the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A tagless root view cannot be matched to any of the three layouts, so this is treated as
      // an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: course_reader_activity maps to 2, and the view's tag must equal
      // "layout/course_reader_activity_0" to produce a CourseReaderBinding. Any other tag throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_AUDIONONPREMIUMACTIVITY: {
          if("layout/audio_non_premium_activity_0".equals(tag)) {
            return new AudioNonPremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for audio_non_premium_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEREADERACTIVITY: {
          if("layout/course_reader_activity_0".equals(tag)) {
            return new CourseReaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_reader_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINENONPREMIUMACTIVITY: {
          if("layout/offline_non_premium_activity_0".equals(tag)) {
            return new OfflineNonPremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offline_non_premium_activity is invalid. Received: " + tag);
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
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The two mappers are created afresh on each call.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.fenleren.android.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the tag map is built the first time getLayoutId reads sKeys, not when the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/audio_non_premium_activity_0", CourseReaderResources.Layout.audio_non_premium_activity);
      sKeys.put("layout/course_reader_activity_0", CourseReaderResources.Layout.course_reader_activity);
      sKeys.put("layout/offline_non_premium_activity_0", CourseReaderResources.Layout.offline_non_premium_activity);
    }
  }
}
