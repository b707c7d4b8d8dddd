/*
 * Maps layout resource ids and view tags to the generated binding classes for four layouts.
 * getDataBinder turns a layout id into a local index through layoutIds, checks that the root
 * view's tag names the expected layout variant, and constructs the matching binding class.
 * getLayoutId goes the other way, from tag to layout id. Unknown ids produce null or 0 rather than
 * an error, while a known id with a missing or unexpected tag throws.
 */
package com.fenleren.android.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.databinding.ConfirmDialogFragmentBindingImpl;
import com.fenleren.android.common.databinding.ImageViewerActivityBindingImpl;
import com.fenleren.android.common.databinding.MessageDialogActivityBindingImpl;
import com.fenleren.android.common.databinding.ToolbarNavigationBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local indexes 1 to 4 used by the switch below.
   * SparseIntArray.get yields 0 for a missing key, which is why 0 means unknown.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(AppResources.layout.confirm_dialog_fragment, 1);
    layoutIds.put(AppResources.layout.image_viewer_activity, 2);
    layoutIds.put(AppResources.layout.message_dialog_activity, 3);
    layoutIds.put(AppResources.layout.toolbar_navigation, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts not in the table skip straight to the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without a tag cannot be matched to a layout variant, so this is treated as
      // a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 variant of each layout is listed. For example, a tag of
          // layout/confirm_dialog_fragment_0 yields a ConfirmDialogFragmentBindingImpl, while any
          // other tag on that layout throws IllegalArgumentException.
          if("layout/confirm_dialog_fragment_0".equals(tag)) {
            return new ConfirmDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_dialog_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/image_viewer_activity_0".equals(tag)) {
            return new ImageViewerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_viewer_activity is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/message_dialog_activity_0".equals(tag)) {
            return new MessageDialogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_dialog_activity is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/toolbar_navigation_0".equals(tag)) {
            return new ToolbarNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_navigation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant. A null or empty array returns null; otherwise the first view must carry
    // a tag when the layout is known, and the method returns null in every case that does not
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper so that bindings from that library are resolved alongside
    // these four layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup for tags such as layout/toolbar_navigation_0. A null tag, or one missing from
    // InnerLayoutIdLookup, gives 0, and the check on tmpVal avoids unboxing null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than BR._all and BR.viewModel.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(com.fenleren.android.BR._all, "_all");
      sKeys.put(com.fenleren.android.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/confirm_dialog_fragment_0", AppResources.layout.confirm_dialog_fragment);
      sKeys.put("layout/image_viewer_activity_0", AppResources.layout.image_viewer_activity);
      sKeys.put("layout/message_dialog_activity_0", AppResources.layout.message_dialog_activity);
      sKeys.put("layout/toolbar_navigation_0", AppResources.layout.toolbar_navigation);
    }
  }
}
