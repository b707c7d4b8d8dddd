/*
 * Maps this module's six data-binding layouts to their binding classes. layoutIds turns a layout
 * resource id into a local index from 1 to 6. getDataBinder uses that index together with the root
 * view's tag to choose and construct a binding. InnerLayoutIdLookup maps the same tags back to
 * layout ids for getLayoutId. Layouts not listed give null, and collectDependencies returns the
 * mappers of the androidx base adapters and the common module.
 */
package com.fenleren.chapternavigation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.chapternavigation.binding.ChapterFrameBindingImpl;
import com.fenleren.chapternavigation.binding.ChapterHeaderBindingImpl;
import com.fenleren.chapternavigation.binding.ChapterItemBindingImpl;
import com.fenleren.chapternavigation.binding.ChapterLabelBindingImpl;
import com.fenleren.chapternavigation.binding.ChapterProgressItemBindingImpl;
import com.fenleren.chapternavigation.binding.ProgressBarLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these six.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(R.layout.category_progress_layout, 1);
        layoutIds.put(R.layout.item_intermediate_category, 2);
        layoutIds.put(R.layout.item_main_category, 3);
        layoutIds.put(R.layout.item_main_leaf_category, 4);
        layoutIds.put(R.layout.item_normal_category, 5);
        layoutIds.put(R.layout.item_subsection_category, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.item_main_category gives 3, which picks the
        // ChapterHeaderBindingImpl case. An unlisted id gives 0 and skips the switch, so the
        // method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Data binding marks a layout's root view with a "layout/<name>_0" style tag. Without
            // that tag the layout variant cannot be matched, so the view is rejected instead of
            // bound.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:
                    // Each case accepts only the "_0" tag of its own layout. A known layout id
                    // with any other tag throws IllegalArgumentException, and the message includes
                    // the tag that was received.
                    if ("layout/category_progress_layout_0".equals(tag)) {
                        return new ProgressBarLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for category_progress_layout is invalid. Received: " + tag);
                case  2:
                    if ("layout/item_intermediate_category_0".equals(tag)) {
                        return new ChapterItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_intermediate_category is invalid. Received: " + tag);
                case  3:
                    if ("layout/item_main_category_0".equals(tag)) {
                        return new ChapterHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_main_category is invalid. Received: " + tag);
                case  4:
                    if ("layout/item_main_leaf_category_0".equals(tag)) {
                        return new ChapterLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_main_leaf_category is invalid. Received: " + tag);
                case  5:
                    if ("layout/item_normal_category_0".equals(tag)) {
                        return new ChapterProgressItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_normal_category is invalid. Received: " + tag);
                case  6:
                    if ("layout/item_subsection_category_0".equals(tag)) {
                        return new ChapterFrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_subsection_category is invalid. Received: " + tag);
            }
        }
        // Null here tells the caller that this mapper has no binding for the given layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For multi-root layouts, a null or empty array gives null. For a listed layout, only the
        // first root's tag is checked for null. No binding is built on this path, so the result is
        // always null unless that check throws.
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
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenleren.android.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable ids are given names here, so every id returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both return 0, the same "no layout" value that
        // getDataBinder treats as unlisted.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Java initializes a nested class on first use, so the tag map is filled only when getLayoutId
     * first needs it.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/category_progress_layout_0", R.layout.category_progress_layout);
            sKeys.put("layout/item_intermediate_category_0", R.layout.item_intermediate_category);
            sKeys.put("layout/item_main_category_0", R.layout.item_main_category);
            sKeys.put("layout/item_main_leaf_category_0", R.layout.item_main_leaf_category);
            sKeys.put("layout/item_normal_category_0", R.layout.item_normal_category);
            sKeys.put("layout/item_subsection_category_0", R.layout.item_subsection_category);
        }
    }
}
