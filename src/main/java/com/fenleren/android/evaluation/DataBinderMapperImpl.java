/*
 * Maps this module's data-binding layout ids and root-view tags to their binding classes. A static
 * table turns each registered layout resource id into an index from 1 to 29. getDataBinder
 * switches on that index, checks that the root view's tag equals the expected "layout/<name>_0"
 * string and constructs the binding; it throws when the tag is missing or different. getLayoutId
 * goes the other way, from a tag back to a registered layout id by reflection on
 * ResourceIds.Layout. convertBrIdToString names binding variable ids, and collectDependencies
 * supplies two further mappers.
 */
package com.fenleren.android.evaluation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.databinding.ButtonScrollBindingImpl;
import com.fenleren.android.evaluation.databinding.CheckBoxWebBindingImpl;
import com.fenleren.android.evaluation.databinding.ConstraintTextRowBindingImpl;
import com.fenleren.android.evaluation.databinding.ConstraintTextRowBindingImpl2;
import com.fenleren.android.evaluation.databinding.EvaluationFragmentBindingImpl;
import com.fenleren.android.evaluation.databinding.EvaluationTextBindingImpl;
import com.fenleren.android.evaluation.databinding.FlowBindingImpl;
import com.fenleren.android.evaluation.databinding.FlowPairBindingImpl;
import com.fenleren.android.evaluation.databinding.FlowPanelBindingImpl;
import com.fenleren.android.evaluation.databinding.FlowScrollBindingImpl;
import com.fenleren.android.evaluation.databinding.FormWithButtonBindingImpl;
import com.fenleren.android.evaluation.databinding.ImageButtonBindingImpl;
import com.fenleren.android.evaluation.databinding.InputScrollBindingImpl;
import com.fenleren.android.evaluation.databinding.LabelBindingImpl;
import com.fenleren.android.evaluation.databinding.LinearBindingImpl;
import com.fenleren.android.evaluation.databinding.NestedCardActionBindingImpl;
import com.fenleren.android.evaluation.databinding.ScrollActionBindingImpl;
import com.fenleren.android.evaluation.databinding.ScrollButtonBindingImpl;
import com.fenleren.android.evaluation.databinding.ScrollContentBindingImpl;
import com.fenleren.android.evaluation.databinding.ScrollFlowBindingImpl;
import com.fenleren.android.evaluation.databinding.ScrollLinearBindingImpl;
import com.fenleren.android.evaluation.databinding.SingleTextBindingImpl;
import com.fenleren.android.evaluation.databinding.SummaryBindingImpl;
import com.fenleren.android.evaluation.databinding.TextLayoutBindingImpl;
import com.fenleren.android.evaluation.databinding.TitleSubtitleBindingImpl;
import com.fenleren.android.evaluation.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in the switch below
    private static final SparseIntArray layoutIds =
            new SparseIntArray(29);
    static {
        // Indices run from 1 to 29 with no gaps and follow the alphabetical order of the layout
        // names. SparseIntArray.get returns 0 for an id absent from this table, and every method
        // here treats 0 as a layout this mapper does not handle.
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.couple_element_view, 1);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.couple_view, 2);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.couples_fragment, 3);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.drag_drop_fragment, 4);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.drag_element_view, 5);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.dropzone_view, 6);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.empty_exercice_fragment, 7);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.enonce_fragment, 8);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.evaluation_checkbox, 9);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.evaluation_end_fragment, 10);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.evaluation_failed_fragment, 11);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.evaluation_succeeded_fragment, 12);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.identify_element_view, 13);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.identify_fragment, 14);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.inputs_fragment, 15);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.nested_qcm_fragment, 16);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.ordered_answer_view, 17);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.ordered_element_view, 18);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.ordered_fragment, 19);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.precise_answer_fragment, 20);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.qcm_exercise_layout, 21);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.qcm_fragment, 22);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.questions_fragment, 23);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.related_question, 24);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.related_subquestion, 25);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.sorting_answer_view, 26);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.sorting_element_view, 27);
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.sorting_fragment, 28);
        // Twenty-nine entries exactly fill the initial capacity. Adding a layout needs both a put
        // here and a matching case in getDataBinder, or the new index falls through the switch and
        // returns null.
        DataBinderMapperImpl.layoutIds.put(ResourceIds.Layout.subscribe_for_correction_fragment, 29);
    }
    /**
     * For a layout id absent from the table this returns null. For a registered id it either
     * returns a binding or throws, and never returns null, because every index from 1 to 29 has a
     * case that returns or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // For example, a layoutId equal to ResourceIds.Layout.qcm_fragment reads back as 22 and
        // selects that case, while an unregistered id reads back as 0.
        final int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be registered, so untagged views of
            // other layouts simply yield null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on its string literal, so a tag that is not a String, or is
            // the tag of another layout, falls through to that case's throw.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/couple_element_view_0".equals(tag)) {
                        return new com.fenleren.android.evaluation.databinding.WebPanelBindingImpl(component, view);
                    }
                    // Throwing here instead of returning null means a registered layout whose root
                    // tag does not match fails at bind time, and the message includes the received
                    // tag.
                    throw new IllegalArgumentException("The tag for couple_element_view is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/couple_view_0".equals(tag)) {
                        return new com.fenleren.android.evaluation.databinding.WebImagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for couple_view is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/couples_fragment_0".equals(tag)) {
                        // Binding class names here do not follow the layout names, so each pairing
                        // has to be looked up in this switch rather than inferred from either
                        // name.
                        return new FlowPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for couples_fragment is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/drag_drop_fragment_0".equals(tag)) {
                        return new FlowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drag_drop_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/drag_element_view_0".equals(tag)) {
                        return new com.fenleren.android.evaluation.databinding.IconTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drag_element_view is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/dropzone_view_0".equals(tag)) {
                        // For example, a view from dropzone_view tagged "layout/dropzone_view_0"
                        // reaches index 6 and gets a WebViewBindingImpl, while the same view
                        // tagged "layout/dropzone_view_1" throws below.
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dropzone_view is invalid. Received: " + tag);
                }
                case  7: {
                    // The literal must match the layout name exactly as it is spelled in
                    // ResourceIds.Layout, including empty_exercice, or every bind of this layout
                    // throws.
                    if("layout/empty_exercice_fragment_0".equals(tag)) {
                        return new TextLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_exercice_fragment is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/enonce_fragment_0".equals(tag)) {
                        return new ButtonScrollBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for enonce_fragment is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/evaluation_checkbox_0".equals(tag)) {
                        return new CheckBoxWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for evaluation_checkbox is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/evaluation_end_fragment_0".equals(tag)) {
                        // evaluation_end_fragment, evaluation_failed_fragment and
                        // evaluation_succeeded_fragment take indices 10, 11 and 12 and use three
                        // distinct binding classes.
                        return new ScrollActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for evaluation_end_fragment is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/evaluation_failed_fragment_0".equals(tag)) {
                        return new ScrollButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for evaluation_failed_fragment is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/evaluation_succeeded_fragment_0".equals(tag)) {
                        return new EvaluationFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for evaluation_succeeded_fragment is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/identify_element_view_0".equals(tag)) {
                        return new EvaluationTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for identify_element_view is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/identify_fragment_0".equals(tag)) {
                        // identify_element_view (13) and identify_fragment (14) are separate
                        // entries, each with its own tag and binding class.
                        return new ScrollFlowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for identify_fragment is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/inputs_fragment_0".equals(tag)) {
                        return new FormWithButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inputs_fragment is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/nested_qcm_fragment_0".equals(tag)) {
                        // nested_qcm_fragment (16), qcm_exercise_layout (21) and qcm_fragment (22)
                        // each map to a different binding class.
                        return new ScrollLinearBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nested_qcm_fragment is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/ordered_answer_view_0".equals(tag)) {
                        return new SummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ordered_answer_view is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/ordered_element_view_0".equals(tag)) {
                        return new LabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ordered_element_view is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/ordered_fragment_0".equals(tag)) {
                        return new FlowPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ordered_fragment is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/precise_answer_fragment_0".equals(tag)) {
                        // A null tag was already rejected above with a RuntimeException, so
                        // reaching this throw means the tag was present but differs from
                        // "layout/precise_answer_fragment_0".
                        return new InputScrollBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for precise_answer_fragment is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/qcm_exercise_layout_0".equals(tag)) {
                        return new LinearBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qcm_exercise_layout is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/qcm_fragment_0".equals(tag)) {
                        return new ScrollContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qcm_fragment is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/questions_fragment_0".equals(tag)) {
                        return new NestedCardActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for questions_fragment is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/related_question_0".equals(tag)) {
                        // related_question (24) and related_subquestion (25) use two separate
                        // classes, ConstraintTextRowBindingImpl and ConstraintTextRowBindingImpl2,
                        // so their bindings are not interchangeable.
                        return new ConstraintTextRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for related_question is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/related_subquestion_0".equals(tag)) {
                        return new ConstraintTextRowBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for related_subquestion is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/sorting_answer_view_0".equals(tag)) {
                        return new TitleSubtitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sorting_answer_view is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/sorting_element_view_0".equals(tag)) {
                        return new SingleTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sorting_element_view is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/sorting_fragment_0".equals(tag)) {
                        // The sorting_* layouts take indices 26 to 28, in the same alphabetical
                        // order as the table, just as the ordered_* layouts take 17 to 19.
                        return new FlowScrollBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sorting_fragment is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/subscribe_for_correction_fragment_0".equals(tag)) {
                        // Index 29 is the highest in the table, and only the static block writes
                        // to the private table, so no larger index can reach this switch.
                        return new ImageButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscribe_for_correction_fragment is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when the id is not in the table, because every case either returns
        // or throws.
        return null;
    }

    /**
     * This overload handles layouts bound from several root views. Null or empty input gives null,
     * and for a registered layout an untagged first view throws.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // The length check keeps views[0] below from going out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        if(DataBinderMapperImpl.layoutIds.get(layoutId) > 0) {
            // Only views[0] has its tag read here.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


    /**
     * For example, "layout/qcm_fragment_0" loses its 7-character prefix and 2-character suffix to
     * become "qcm_fragment". That field's int value is returned because the table holds it.
     */
    @Override
    public int getLayoutId(String tag) {
        // A bound layout's root tag is "layout/<name>_0", and each name is a field of ResourceIds.Layout.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        try {
            // getField finds only public fields, and getInt(null) reads the field as a static
            // value.
            int layoutId = ResourceIds.Layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists but whose id is not registered still gives 0, which matches
            // getDataBinder returning null for that id.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException are both
            // ReflectiveOperationException, so a name with no matching public field, or an
            // inaccessible one, yields 0 instead of an exception.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Array position is the variable id: 0 is "_all", 1 is "evaluation" and 2 is "item". The
        // array is rebuilt on each call.
        String[] names = {"_all", "evaluation", "item"};
        // Negative ids and ids of 3 or more return null instead of throwing
        // ArrayIndexOutOfBoundsException.
        return localId >= 0 && localId < names.length ? names[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list with fresh mapper instances, the base-adapters mapper first
        // and then the common module's mapper. A capacity of 2 matches the two entries.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenleren.android.common.DataBinderMapperImpl());
        return result;
    }
}
