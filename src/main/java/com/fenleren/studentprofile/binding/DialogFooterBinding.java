/*
 * Holds fixed references to a dialog footer's views (a back image button, confirm and cancel
 * buttons, and title and subtitle texts), so subclasses and callers reach them without looking
 * them up again.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFooterBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final AppCompatButton confirmButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatButton cancelButton;

    protected DialogFooterBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton
            , AppCompatButton confirmButton
            , TextView titleText
            , TextView subtitleText
            , AppCompatButton cancelButton
    ) {
        // The superclass takes the count of observed fields, and each view is stored in a final
        // field, so a reference never changes after construction.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
    }

}
