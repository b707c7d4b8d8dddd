/*
 * Binds a form's EditText and submit button to a FillInViewModel. setViewModel and the three
 * LiveData change callbacks each OR a bit into dirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the lock, re-reads only the LiveData whose bits are set,
 * re-registers them as observed fields 0 to 2, and pushes the values into the views. Text typed
 * into the EditText flows back through the inverse listener into the model's current input, which
 * in turn marks the text dirty again.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.evaluation.EvaluationStates;
import com.fenleren.android.evaluation.ResourceIds;
import com.fenleren.android.evaluation.exercise.FillInViewModel;

public class FormWithButtonBindingImpl extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Created once by executeBindings and then rebound to each new view model instead of being
     * replaced.
     */
    private ClickHandler clickHandler;
    /**
     * Two-way path for the EditText: it copies the edited text into the view model's currentInput.
     * Nothing is written when the model or that LiveData is null.
     */
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String source = TextViewBindingAdapter.getTextString(FormWithButtonBindingImpl.this.editText);
            FillInViewModel viewModel = FormWithButtonBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> currentInput = viewModel.getCurrentInput();
                if (currentInput != null) {
                    currentInput.setValue(source);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-rebind bit 16.
     */
    private long dirtyFlags = -1;

    /**
     * Forwards button clicks to the bound view model's onClick.
     */
    public static class ClickHandler implements View.OnClickListener {
        private FillInViewModel model;

        /**
         * Returns null for a null model, so executeBindings then sets a null click listener and
         * the button has no handler.
         */
        public ClickHandler bind(FillInViewModel value) {
            this.model = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onClick(view);
        }
    }

    static {
        // Views held only by id fill slots 3 to 6. Slots 0 to 2 come from the views' binding tags.
        viewsWithIds.put(ResourceIds.Id.constraintLayout, 3);
        viewsWithIds.put(ResourceIds.Id.linearLayout, 4);
        viewsWithIds.put(ResourceIds.Id.gridLayout, 5);
        viewsWithIds.put(ResourceIds.Id.radioGroup, 6);
    }

    private FormWithButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields and matches registration slots 0 to 2 in
        // executeBindings. bindings[0] is the ScrollView root.
        super(bindingComponent, root, 3, (EditText) bindings[1], (RadioGroup) bindings[6], (AppCompatButton) bindings[2], (GridLayout) bindings[5], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4], (ScrollView) bindings[0]);
        // The EditText, button and ScrollView were found by tag, so their tags are cleared once
        // captured.
        this.editText.setTag(null);
        this.button.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FormWithButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit. Every mask tested in executeBindings includes it, so the
            // next pass refreshes all views. It also attaches the text watcher, which happens only
            // on this bit.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(FillInViewModel viewModel) {
        // The field is written before the flag so the next pass sees the new model. Bit 8
        // refreshes the click handler, enabled state, text and visibility, but not the text
        // watcher.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(EvaluationStates.STATE_FINISHED);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the can-submit
        // LiveData, 1 the current input and 2 the finished flag. Returning true asks the base
        // class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(LiveData<Boolean> p, int fieldId) {
        // Only notifications whose field id equals EvaluationStates.STATE_IDLE mark the slot
        // dirty. Any other id returns false, so no rebind follows.
        if (fieldId != EvaluationStates.STATE_IDLE) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(MutableLiveData<String> r, int fieldId) {
        if (fieldId != EvaluationStates.STATE_IDLE) {
            return false;
        }
        synchronized (this) {
            // Bit 2 refreshes only the EditText's text.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVisible(MutableLiveData<Boolean> r, int fieldId) {
        if (fieldId != EvaluationStates.STATE_IDLE) {
            return false;
        }
        synchronized (this) {
            // Bit 4 refreshes only the button's visibility.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    // Dirty bits: 1 can-submit data, 2 current input, 4 finished state, 8 view model, 16 full rebind
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Copy then clear under the lock, so changes that arrive during this pass set fresh
            // bits and schedule another rebind instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FillInViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        boolean canSubmit = false;
        String title = null;
        int visible = 0;
        // 31 covers all five bits. For example, after setViewModel the flags are 8, and 8 & 24, 8
        // & 25, 8 & 26 and 8 & 28 are all non-zero, so every value is recomputed.
        if ((j & 31) != 0) {
            if ((j & 24) != 0 && viewModel != null) {
                ClickHandler handler = this.clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                }
                clickHandler = handler.bind(viewModel);
            }
            if ((j & 25) != 0) {
                LiveData<Boolean> canSubmitLiveData = null;
                if (viewModel != null) {
                    canSubmitLiveData = viewModel.getCanSubmit();
                }
                // Registering at slot 0 observes the current LiveData in place of the previous
                // one. With a null model it passes null and nothing is observed there.
                updateLiveDataRegistration(0, canSubmitLiveData);
                // safeUnbox turns a null Boolean into false, so the button is disabled when there
                // is no model or no value.
                canSubmit = ViewDataBinding.safeUnbox(canSubmitLiveData != null ? canSubmitLiveData.getValue() : null);
            }
            if ((j & 26) != 0) {
                MutableLiveData<String> inputLiveData = null;
                if (viewModel != null) {
                    inputLiveData = viewModel.getCurrentInput();
                }
                updateLiveDataRegistration(1, inputLiveData);
                if (inputLiveData != null) {
                    // With a null model or LiveData, title stays null and the EditText is cleared.
                    title = inputLiveData.getValue();
                }
            }
            long j2 = j & 28;
            if (j2 != 0) {
                MutableLiveData<Boolean> finishedLiveData = null;
                if (viewModel != null) {
                    finishedLiveData = viewModel.getFinished();
                }
                updateLiveDataRegistration(2, finishedLiveData);
                // A missing finished value counts as false, which leaves the button visible.
                boolean finished = ViewDataBinding.safeUnbox(finishedLiveData != null ? finishedLiveData.getValue() : null);
                if (j2 != 0) {
                    j |= finished ? 64L : 32L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so a finished exercise removes the
                // button from the layout.
                if (finished) {
                    visible = 8;
                } else {
                    visible = 0;
                }
            }
        }
        // For example, a current-input change sets 2, and 2 & 26 is 2, so only the text is
        // rewritten, while 2 & 25 and 2 & 28 are zero.
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.editText, title);
        }
        if ((j & 16) != 0) {
            // Attached only on a full rebind, so the watcher is installed once and not on every
            // pass.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.inverseBindingListener);
        }
        if ((j & 25) != 0) {
            this.button.setEnabled(canSubmit);
        }
        if ((j & 24) != 0) {
            this.button.setOnClickListener(clickHandler);
        }
        if ((j & 28) != 0) {
            this.button.setVisibility(visible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model is set only through setViewModel.
        return false;
    }
}
