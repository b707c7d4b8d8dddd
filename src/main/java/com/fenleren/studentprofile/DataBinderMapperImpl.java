/*
 * Builds data-binding objects for this module's layouts. A layout resource id is mapped to a local
 * index, the view's tag is checked against the expected layout tag, and the matching binding class
 * is constructed. getLayoutId works the other way, from a tag string back to a resource id by
 * reflection. convertBrIdToString turns the ProfileConstants ids into variable names. Layouts of
 * other modules are left to the two mappers returned by collectDependencies.
 */
package com.fenleren.studentprofile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.binding.CreateProfileFormBinding;
import com.fenleren.studentprofile.binding.EditProfileContentBinding;
import com.fenleren.studentprofile.binding.GenericContinueBinding;
import com.fenleren.studentprofile.binding.LoginTitleTextBinding;
import com.fenleren.studentprofile.binding.ModalButtonsBinding;
import com.fenleren.studentprofile.binding.NewYearFormBinding;
import com.fenleren.studentprofile.binding.OptionGroupBinding;
import com.fenleren.studentprofile.binding.ProfileContentBinding;
import com.fenleren.studentprofile.binding.SelectYearForLevelActivityBinding;
import com.fenleren.studentprofile.binding.StudentListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * The capacity matches the ten entries put below. A lookup of an unregistered id gives 0, which
   * getDataBinder treats as not handled.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  // Maps each layout resource id to the local index used in getDataBinder.
  static {
    layoutIds.put(StudentProfileResources.Layout.activity_schooling, 1);
    layoutIds.put(StudentProfileResources.Layout.create_profile_activity, 2);
    layoutIds.put(StudentProfileResources.Layout.delete_profile_confirmation_fragment, 3);
    layoutIds.put(StudentProfileResources.Layout.edit_profile_activity, 4);
    layoutIds.put(StudentProfileResources.Layout.item_student_profile, 5);
    layoutIds.put(StudentProfileResources.Layout.level_year_question_activity, 6);
    layoutIds.put(StudentProfileResources.Layout.new_year_activity, 7);
    layoutIds.put(StudentProfileResources.Layout.profile_variant_choice, 8);
    layoutIds.put(StudentProfileResources.Layout.select_profile_variant_activity, 9);
    layoutIds.put(StudentProfileResources.Layout.select_year_for_level_activity, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,View view,int layoutId) {
    // Layouts not listed give 0 and fall through to the final null, telling the caller this mapper
    // builds no binding for them.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A registered layout must carry a tag on the view passed in. A missing tag is treated as an
      // error, not as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0"; for example,
      // create_profile_activity needs "layout/create_profile_activity_0". Any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/activity_schooling_0".equals(tag)) {
            return new ProfileContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_schooling is invalid. Received: " + tag);
        case  2:
          if ("layout/create_profile_activity_0".equals(tag)) {
            return new CreateProfileFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_profile_activity is invalid. Received: " + tag);
        case  3:
          if ("layout/delete_profile_confirmation_fragment_0".equals(tag)) {
            return new LoginTitleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delete_profile_confirmation_fragment is invalid. Received: " + tag);
        case  4:
          if ("layout/edit_profile_activity_0".equals(tag)) {
            return new EditProfileContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_activity is invalid. Received: " + tag);
        case  5:
          if ("layout/item_student_profile_0".equals(tag)) {
            return new StudentListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_student_profile is invalid. Received: " + tag);
        case  6:
          if ("layout/level_year_question_activity_0".equals(tag)) {
            return new ModalButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for level_year_question_activity is invalid. Received: " + tag);
        case  7:
          if ("layout/new_year_activity_0".equals(tag)) {
            return new NewYearFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_year_activity is invalid. Received: " + tag);
        case  8:
          if ("layout/profile_variant_choice_0".equals(tag)) {
            return new OptionGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_variant_choice is invalid. Received: " + tag);
        case  9:
          if ("layout/select_profile_variant_activity_0".equals(tag)) {
            return new GenericContinueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_profile_variant_activity is invalid. Received: " + tag);
        case  10:
          if ("layout/select_year_for_level_activity_0".equals(tag)) {
            return new SelectYearForLevelActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_year_for_level_activity is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // With no views there is nothing to bind, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked. Every path then ends in null or an
    // exception, so no multi-view binding is built here.
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Both dependency mappers are returned so that layouts and variable ids from the base adapters
    // and the common module can also be resolved.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenleren.android.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only tags shaped "layout/<name>_0" are looked up; anything else, including null, maps to 0.
    // Such a tag has at least nine characters, because '/' and '_' cannot overlap, so the
    // substring below stays in range.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character "layout/" prefix and the "_0" suffix, so
      // "layout/new_year_activity_0" becomes "new_year_activity". It then reads the public static
      // int field of that name on StudentProfileResources.Layout.
      return StudentProfileResources.Layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching public field ends here and also yields 0.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the four ProfileConstants values are known; any other id gives null.
    switch (localId) {
      case ProfileConstants.CODE_NONE: return "_all";
      case ProfileConstants.CODE_FIRST: return "title";
      case ProfileConstants.CODE_SECOND: return "model";
      case ProfileConstants.CODE_THIRD: return "viewModel";
      default: return null;
    }
  }
}
