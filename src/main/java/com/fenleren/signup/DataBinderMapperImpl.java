/*
 * Maps the signup module's one data-binding layout to its generated binding class and lists the
 * mappers of dependent modules to consult for other layouts. Lookup goes from layout id to a local
 * index, then the view's tag picks the binding; tags are also turned back into layout ids, and
 * binding-variable ids into names.
 */
package com.fenleren.signup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.signup.databinding.SignupFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
       /**
        * Layout resource id to local index, starting at 1 so that index 0 can mean unknown.
        */
       private static final SparseIntArray layoutIds = new SparseIntArray(1);
     static {
        layoutIds.put(R.layout.activity_signup_form, 1);
      }
        @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
          int localizedLayoutId = layoutIds.get(layoutId);
          // SparseIntArray returns 0 for a missing key, so any layout not registered above falls
          // through to null.
          if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
                  switch(localizedLayoutId) {
                        case  1: {
                          // The tag must match exactly; a tagged view of this layout with a
                          // different tag throws rather than returning null.
                          if("layout/activity_signup_form_0".equals(tag)) {
                            return new SignupFragmentBindingImpl(component, view);
                          }
                          throw new IllegalArgumentException("The tag for activity_signup_form is invalid. Received: " + tag);
                        }
              }
          }
        return null;
      }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
          // Null or empty arrays return null before the first view's tag is read.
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
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
result.add(new com.fenleren.android.common.DataBinderMapperImpl());
            return result;
          }
        

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags, and null, give 0.
        return "layout/activity_signup_form_0".equals(tag) ? R.layout.activity_signup_form : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }
}
