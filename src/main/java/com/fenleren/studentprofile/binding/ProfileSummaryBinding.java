/*
 * Base binding for a schooling summary layout. It keeps final references to many text views,
 * groups, guidelines, a barrier and an icon, plus a protected SchoolingModel that a subclass
 * stores through setViewModel. The Group fields let a subclass change the visibility of several
 * views at once through one reference. The Barrier and the Guidelines fix positions inside the
 * ConstraintLayout. Nothing here reads the model; all binding logic belongs to the subclass.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.list.SchoolingModel;

public abstract class ProfileSummaryBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel assigns it; no getter is declared here.
     */
    protected SchoolingModel viewModel;

    public final Group emptyStateGroup;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Barrier barrier;

    public final ImageView iconImage;

    public final Group detailsGroup;

    public final Group headerGroup;

    public final TextView headerText;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView captionText;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextView infoText;

    public final Group infoGroup;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final Group footerGroup;

    public final TextView footerText;

    public final TextView footerSubtext;

    public final TextView footerLabel;

    public final TextView footerValue;

    public final Group summaryGroup;

    public final TextView summaryText;

    public final ConstraintLayout rootLayout;

    public final Group extraGroup;

    public final TextView extraText;

    public final TextView extraSubtext;

    public final TextView extraLabel;

    public final Group lastGroup;

    public final TextView lastText;

    /**
     * The int is passed to ViewDataBinding as the observed-field count. The view arguments are
     * stored strictly in the order given, so callers must keep this order; for example, barrier2
     * fills barrier and constraintLayout fills rootLayout.
     */
    protected ProfileSummaryBinding(Object obj, View view, int i, Group group, TextView textView, TextView textView2, Barrier barrier2, ImageView imageView, Group group2, Group group3, TextView textView3, TextView textView4, TextView textView5, TextView textView6, Guideline guideline, Guideline guideline2, TextView textView7, Group group4, TextView textView8, TextView textView9, Group group5, TextView textView10, TextView textView11, TextView textView12, TextView textView13, Group group6, TextView textView14, ConstraintLayout constraintLayout, Group group7, TextView textView15, TextView textView16, TextView textView17, Group group8, TextView textView18) {
        super(obj, view, i);
        this.emptyStateGroup = group;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.barrier = barrier2;
        this.iconImage = imageView;
        this.detailsGroup = group2;
        this.headerGroup = group3;
        this.headerText = textView3;
        this.valueText = textView4;
        this.labelText = textView5;
        this.captionText = textView6;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.infoText = textView7;
        this.infoGroup = group4;
        this.primaryText = textView8;
        this.secondaryText = textView9;
        this.footerGroup = group5;
        this.footerText = textView10;
        this.footerSubtext = textView11;
        this.footerLabel = textView12;
        this.footerValue = textView13;
        this.summaryGroup = group6;
        this.summaryText = textView14;
        this.rootLayout = constraintLayout;
        this.extraGroup = group7;
        this.extraText = textView15;
        this.extraSubtext = textView16;
        this.extraLabel = textView17;
        this.lastGroup = group8;
        this.lastText = textView18;
    }

    /**
     * Each concrete binding decides how the model is stored and which of the views above it
     * updates.
     */
    public abstract void setViewModel(SchoolingModel model);
}
