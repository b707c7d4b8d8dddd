/*
 * Holds final references to an options layout's header and body layouts, its radio group and its
 * label, so callers can use them without lookups; it binds no data of its own.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearOptionsBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final RadioGroup optionsGroup;
    public final TextView label;

    protected LinearOptionsBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout
        , LinearLayout bodyLayout
        , RadioGroup optionsGroup
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.optionsGroup = optionsGroup;
        this.label = label;
    }

}
