/*
 * Binds an account screen layout to an AccountViewModel. The constructor maps the inflated view
 * tree into thirty slots, including ten item_setting layouts and a notification count layout, and
 * hands them to the ProfileContentBinding base. Setting the content model, or a change in any
 * observed LiveData or child binding, ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, reads only the LiveData whose bits are set,
 * and pushes text, visibility and a click listener into the views. Included bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.fenleren.android.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenleren.android.R;
import com.fenleren.android.account.AccountViewModel;
import com.fenleren.android.common.presentation.ViewExtensionsKt;
import com.fenleren.android.summary.error.User;
import com.fenleren.android.myschool.button.ui.MySchoolButtonView;

/**
 * After construction, every read and write of dirtyFlags happens inside synchronized (this), so
 * setters and change handlers can run on another thread than the one executing the bindings.
 */
public class AccountPageBinding extends ProfileContentBinding {

    /**
     * Describes which slots hold included layouts: slot 1 gets the notification_count_layout
     * binding in slot 19, and slot 5 gets ten item_setting bindings in slots 9 to 18.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that take no binding expression to slots 20 to 29, so mapBindings can place
     * those views in the bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final FrameLayout frameLayout;
    private final ConstraintLayout constraintLayout;
    private final LinearLayout linearLayout;
    /**
     * Created on first need in executeBindings and reused on later passes, with its view model
     * swapped each time it is rebound.
     */
    private AccountPageClickListener clickListener;
    /**
     * Bit set of pending work. Bits 0 to 18 match the local field ids used in onFieldChange (id n
     * sets 1 << n), bit 19 (524288) marks a new content model, and bit 20 (1048576) marks a full
     * refresh.
     */
    private long dirtyFlags;

    static {
        // Thirty slots, with index 0 being the root FrameLayout; the same 30 is passed to
        // mapBindings in the constructor, so the two counts must stay equal.
        INCLUDES = new ViewDataBinding.IncludedLayouts(30);
        INCLUDES.setIncludes(1, new String[]{"notification_count_layout"}, new int[]{19}, new int[]{R.layout.notification_count_layout});
        INCLUDES.setIncludes(5, new String[]{"item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting"}, new int[]{9, 10, 11, 12, 13, 14, 15, 16, 17, 18}, new int[]{R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting});
        VIEWS_WITH_IDS = new SparseIntArray();
        SparseIntArray viewsWithIds = VIEWS_WITH_IDS;
        viewsWithIds.put(R.id.dashboardScrollView, 20);
        viewsWithIds.put(R.id.premiumTextView, 21);
        viewsWithIds.put(R.id.premiumImageViewContainer, 22);
        viewsWithIds.put(R.id.premiumImageView, 23);
        viewsWithIds.put(R.id.openOffersButton, 24);
        viewsWithIds.put(R.id.logoutButton, 25);
        viewsWithIds.put(R.id.supportPhoneNumber, 26);
        viewsWithIds.put(R.id.changeProfileTextView, 27);
        viewsWithIds.put(R.id.guidelineStart, 28);
        viewsWithIds.put(R.id.guidelineEnd, 29);
    }

    public AccountPageBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 30-slot array that the private
        // constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, INCLUDES, VIEWS_WITH_IDS));
    }

    private AccountPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 19 as the local field count, one for each id handled in onFieldChange. The slots
        // are passed by position, so the order of these casts must match the base constructor's
        // parameter order.
        super(bindingComponent, view, 19, (TwoLineItemBinding) bindings[18], (ImageView) bindings[2], (TextView) bindings[27], (TwoLineItemBinding) bindings[10], (NestedScrollView) bindings[20], (TwoLineItemBinding) bindings[11], (TextView) bindings[3], (Guideline) bindings[29], (Guideline) bindings[28], (TwoLineItemBinding) bindings[17], (AppCompatButton) bindings[25], (TwoLineItemBinding) bindings[13], (MySchoolButtonView) bindings[8], (AvatarBinding) bindings[19], (TwoLineItemBinding) bindings[15], (AppCompatButton) bindings[24], (TwoLineItemBinding) bindings[12], (TwoLineItemBinding) bindings[9], (ImageView) bindings[23], (ShimmerFrameLayout) bindings[22], (LinearLayout) bindings[5], (AppCompatTextView) bindings[21], (AppCompatButton) bindings[7], (TwoLineItemBinding) bindings[14], (TwoLineItemBinding) bindings[16], (TextView) bindings[26], (TextView) bindings[4]);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows this to
        // the full-refresh bit.
        this.dirtyFlags = -1;
        // Each included binding is registered as a child with setContainedBinding, and each
        // directly bound view has the tag that mapBindings used to find it cleared.
        setContainedBinding(this.headerLayout);
        this.avatarImage.setTag(null);
        setContainedBinding(this.scoreLayout);
        setContainedBinding(this.emailItemLayout);
        this.titleText.setTag(null);
        setContainedBinding(this.rowLayout);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[6];
        this.linearLayout.setTag(null);
        setContainedBinding(this.statusLayout);
        this.schoolButton.setTag(null);
        setContainedBinding(this.notificationCountView);
        setContainedBinding(this.cardLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.contentLayout);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        setContainedBinding(this.detailLayout);
        setContainedBinding(this.subscriptionsItemLayout);
        this.hintText.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // Schedules the first pass so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with the full-refresh bit alone. Every LiveData mask in
        // executeBindings includes this bit, so the next pass recomputes everything and also sets
        // the static titles.
        synchronized (this) {
            this.dirtyFlags = 1048576;
        }
        // Children are invalidated before the rebind request, so their own next pass also starts
        // from scratch.
        this.contentLayout.invalidateAll();
        this.scoreLayout.invalidateAll();
        this.emailItemLayout.invalidateAll();
        this.footerLayout.invalidateAll();
        this.statusLayout.invalidateAll();
        this.detailLayout.invalidateAll();
        this.cardLayout.invalidateAll();
        this.subscriptionsItemLayout.invalidateAll();
        this.rowLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        this.notificationCountView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding, or any of the eleven included bindings, still has
        // unprocessed bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentLayout.hasPendingBindings() || this.scoreLayout.hasPendingBindings() || this.emailItemLayout.hasPendingBindings() || this.footerLayout.hasPendingBindings() || this.statusLayout.hasPendingBindings() || this.detailLayout.hasPendingBindings() || this.cardLayout.hasPendingBindings() || this.subscriptionsItemLayout.hasPendingBindings() || this.rowLayout.hasPendingBindings() || this.headerLayout.hasPendingBindings() || this.notificationCountView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setContentModel(AccountViewModel accountViewModel) {
        // Stores the model before marking bit 19, so the pass this triggers reads the new one. A
        // null model makes every LiveData read in executeBindings fall back to null, false or 0,
        // and leaves the avatar without a click listener.
        this.mContentModel = accountViewModel;
        synchronized (this) {
            this.dirtyFlags |= 524288;
        }
        // Notifies observers of this binding with property id 13 before asking for a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each included binding, so the LiveData they observe follows this
        // lifecycle too.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
        this.scoreLayout.setLifecycleOwner(lifecycleOwner);
        this.emailItemLayout.setLifecycleOwner(lifecycleOwner);
        this.footerLayout.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
        this.detailLayout.setLifecycleOwner(lifecycleOwner);
        this.cardLayout.setLifecycleOwner(lifecycleOwner);
        this.subscriptionsItemLayout.setLifecycleOwner(lifecycleOwner);
        this.rowLayout.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.notificationCountView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object to its handler by local field id. Ids 0, 1, 5,
        // 7, 9, 10, 13 and 18 are the LiveData registered in executeBindings; the other eleven are
        // included bindings. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProfileState((MutableLiveData) object, fieldId);
            case 1:
                return onChangeProfileName((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSettingItemOne((TwoLineItemBinding) object, fieldId);
            case 3:
                return onChangeSettingItemTwo((TwoLineItemBinding) object, fieldId);
            case 4:
                return onChangeAvatarViewModel((AvatarBinding) object, fieldId);
            case 5:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 6:
                return onChangeSettingItemThree((TwoLineItemBinding) object, fieldId);
            case 7:
                return onChangeViewModelText((MutableLiveData) object, fieldId);
            case 8:
                return onChangeSettingItemFour((TwoLineItemBinding) object, fieldId);
            case 9:
                return onChangeViewModelFlag((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 11:
                return onChangeSettingItemFive((TwoLineItemBinding) object, fieldId);
            case 12:
                return onChangeSettingItemSix((TwoLineItemBinding) object, fieldId);
            case 13:
                return onChangeViewModelCount((MutableLiveData) object, fieldId);
            case 14:
                return onChangeSettingItemSeven((TwoLineItemBinding) object, fieldId);
            case 15:
                return onChangeSettingItemEight((TwoLineItemBinding) object, fieldId);
            case 16:
                return onChangeSettingItemNine((TwoLineItemBinding) object, fieldId);
            case 17:
                return onChangeSettingItemTen((TwoLineItemBinding) object, fieldId);
            case 18:
                return onChangeViewModelRank((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only when fieldId is 0: it ORs its own bit into dirtyFlags and returns
     * true. Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeProfileState(MutableLiveData<User> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeProfileName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSettingItemOne(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSettingItemTwo(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeAvatarViewModel(AvatarBinding avatarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSettingItemThree(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeSettingItemFour(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelFlag(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeSettingItemFive(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeSettingItemSix(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 8192 is the one executeBindings tests with mask 1581056 (1572864 + 8192) before reading
     * getPremium.
     */
    private boolean onChangeViewModelCount(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeSettingItemSeven(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeSettingItemEight(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        return true;
    }

    private boolean onChangeSettingItemNine(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        return true;
    }

    private boolean onChangeSettingItemTen(TwoLineItemBinding twoLineItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Bit 262144 is tested with mask 1835008 (1572864 + 262144) before getRankLabel is read.
     */
    private boolean onChangeViewModelRank(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 262144;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes a snapshot and clears the flags under the lock. A change that arrives while views
        // are being updated then sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountViewModel accountViewModel = this.mContentModel;
        User user;
        String email;
        String aboutSubtitle;
        int credentialSectionsVisibility;
        int createCredentialVisibility;
        String hintString;
        AccountPageClickListener accountPageClickListener;
        String titleString;
        int studentSectionsVisibility;
        boolean hintVisible;
        String fullName;
        int subscriptionVisibility;
        boolean actionButtonVisible;
        boolean contentVisible;
        // 1844899 is the union of bits 19 and 20 with the eight LiveData bits (1, 2, 32, 128, 512,
        // 1024, 8192, 262144). When none of these are set, for example after a change in an
        // included binding alone, every value keeps its default and every view setter before the
        // executeBindingsOn calls is skipped.
        if ((1844899 & dirty) != 0) {
            // Example: when only the user LiveData changes, dirty is 1. This block tests 1572865
            // (bits 0, 19 and 20), so it runs, while the other LiveData blocks are skipped.
            if ((dirty & 1572865) != 0) {
                MutableLiveData<User> userLiveData = accountViewModel != null ? accountViewModel.getUser() : null;
                // Registers the user LiveData under local field id 0, so its later changes reach
                // onChangeProfileState.
                updateLiveDataRegistration(0, userLiveData);
                user = userLiveData != null ? userLiveData.getValue() : null;
                boolean parent;
                boolean parentForHint;
                // A null user leaves email and name null and counts as not a parent, so the
                // student sections stay visible and the hint shows.
                if (user != null) {
                    email = user.getEmail();
                    parent = user.isParent();
                    parentForHint = user.isParent();
                    fullName = user.getFullName();
                } else {
                    email = null;
                    parent = false;
                    parentForHint = false;
                    fullName = null;
                }
                if ((dirty & 1572865) != 0) {
                    dirty |= parent ? 67108864 : 33554432;
                }
                // Parents get 8 (View.GONE) for the student sections; everyone else gets 0
                // (View.VISIBLE).
                studentSectionsVisibility = parent ? 8 : 0;
                hintVisible = !parentForHint;
            } else {
                user = null;
                email = null;
                studentSectionsVisibility = 0;
                hintVisible = false;
                fullName = null;
            }
            // The click listener is rebuilt only when the model was set or everything was
            // invalidated. It stays null when there is no model, and passing null to
            // setOnClickListener removes the avatar's click handler.
            if ((dirty & 1572864) == 0 || accountViewModel == null) {
                accountPageClickListener = null;
            } else {
                // One listener instance is reused across passes; setAccountViewModel swaps the
                // model it forwards to.
                AccountPageClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new AccountPageClickListener();
                    this.clickListener = listener;
                }
                accountPageClickListener = listener.setAccountViewModel(accountViewModel);
            }
            if ((dirty & 1572866) != 0) {
                MutableLiveData<String> aboutLiveData = accountViewModel != null ? accountViewModel.getVersionLabel() : null;
                updateLiveDataRegistration(1, aboutLiveData);
                aboutSubtitle = aboutLiveData != null ? aboutLiveData.getValue() : null;
            } else {
                aboutSubtitle = null;
            }
            if ((dirty & 1572896) != 0) {
                MutableLiveData<Boolean> actionButtonLiveData = accountViewModel != null ? accountViewModel.getLoading() : null;
                updateLiveDataRegistration(5, actionButtonLiveData);
                // safeUnbox turns a missing Boolean into false, so a LiveData with no value hides
                // the action button.
                actionButtonVisible = ViewDataBinding.safeUnbox(actionButtonLiveData != null ? actionButtonLiveData.getValue() : null);
            } else {
                actionButtonVisible = false;
            }
            if ((dirty & 1572992) != 0) {
                MutableLiveData<String> titleLiveData = accountViewModel != null ? accountViewModel.getFirstName() : null;
                updateLiveDataRegistration(7, titleLiveData);
                titleString = titleLiveData != null ? titleLiveData.getValue() : null;
            } else {
                titleString = null;
            }
            if ((dirty & 1573376) != 0) {
                LiveData<Boolean> hasCredentialsLiveData = accountViewModel != null ? accountViewModel.getHasEmail() : null;
                updateLiveDataRegistration(9, hasCredentialsLiveData);
                // A LiveData with no value counts as having no email, which shows the
                // create-credential item.
                boolean hasCredentials = ViewDataBinding.safeUnbox(hasCredentialsLiveData != null ? hasCredentialsLiveData.getValue() : null);
                if ((dirty & 1573376) != 0) {
                    if (hasCredentials) {
                        dirty = dirty | 16777216 | 268435456;
                    } else {
                        dirty = dirty | 8388608 | 134217728;
                    }
                }
                // Example: hasEmail true gives 0 for the email and password items and 8 for the
                // create-credential item; false swaps them. Once this block runs, the two groups
                // always have opposite visibility.
                credentialSectionsVisibility = hasCredentials ? 0 : 8;
                createCredentialVisibility = hasCredentials ? 8 : 0;
            } else {
                createCredentialVisibility = 0;
                credentialSectionsVisibility = 0;
            }
            if ((dirty & 1573888) != 0) {
                MutableLiveData<Boolean> contentLiveData = accountViewModel != null ? accountViewModel.getVisible() : null;
                updateLiveDataRegistration(10, contentLiveData);
                contentVisible = ViewDataBinding.safeUnbox(contentLiveData != null ? contentLiveData.getValue() : null);
            } else {
                contentVisible = false;
            }
            if ((dirty & 1581056) != 0) {
                LiveData<Boolean> subscriptionLiveData = accountViewModel != null ? accountViewModel.getPremium() : null;
                updateLiveDataRegistration(13, subscriptionLiveData);
                boolean subscriptionVisible = ViewDataBinding.safeUnbox(subscriptionLiveData != null ? subscriptionLiveData.getValue() : null);
                if ((dirty & 1581056) != 0) {
                    dirty |= subscriptionVisible ? 4194304 : 2097152;
                }
                // A true premium value shows the subscriptions item (0); false or missing hides it
                // (8).
                subscriptionVisibility = subscriptionVisible ? 0 : 8;
            } else {
                subscriptionVisibility = 0;
            }
            // 1835008 is bit 18 plus bits 19 and 20, so the rank label is reread on its own
            // change, on a new model or on a full refresh.
            if ((dirty & 1835008) != 0) {
                MutableLiveData<String> hintLiveData = accountViewModel != null ? accountViewModel.getRankLabel() : null;
                updateLiveDataRegistration(18, hintLiveData);
                hintString = hintLiveData != null ? hintLiveData.getValue() : null;
            } else {
                hintString = null;
            }
        } else {
            hintVisible = false;
            subscriptionVisibility = 0;
            accountPageClickListener = null;
            user = null;
            email = null;
            studentSectionsVisibility = 0;
            aboutSubtitle = null;
            actionButtonVisible = false;
            fullName = null;
            contentVisible = false;
            titleString = null;
            createCredentialVisibility = 0;
            credentialSectionsVisibility = 0;
            hintString = null;
        }
        // Static titles come from string resources and are set only on a full refresh, since
        // nothing observed changes them.
        if ((dirty & 1048576) != 0) {
            Resources resources = getRoot().getResources();
            this.headerLayout.setTitle(resources.getString(R.string.about));
            this.scoreLayout.setTitle(resources.getString(R.string.create_credential_title));
            this.emailItemLayout.setTitle(resources.getString(R.string.account_page_email_section));
            this.rowLayout.setTitle(resources.getString(R.string.account_panel_help_link));
            this.statusLayout.setTitle(resources.getString(R.string.account_page_my_parent_section));
            this.cardLayout.setTitle(resources.getString(R.string.document_offline_access_button));
            this.footerLayout.setTitle(resources.getString(R.string.account_page_password_section));
            this.contentLayout.setTitle(resources.getString(R.string.account_page_personal_details_section));
            this.detailLayout.setTitle(resources.getString(R.string.account_page_cursus_section));
            this.subscriptionsItemLayout.setTitle(resources.getString(R.string.subscription));
        }
        if ((dirty & 1572866) != 0) {
            this.headerLayout.setSubtitle(aboutSubtitle);
        }
        if ((dirty & 1572864) != 0) {
            this.avatarImage.setOnClickListener(accountPageClickListener);
        }
        // All user-derived views update together because they share bit 0. statusLayout,
        // detailLayout, cardLayout and schoolButton share one visibility value.
        if ((dirty & 1572865) != 0) {
            ViewExtensionsKt.setAvatar(this.avatarImage, user);
            this.emailItemLayout.setSubtitle(email);
            this.statusLayout.getRoot().setVisibility(studentSectionsVisibility);
            this.schoolButton.setVisibility(studentSectionsVisibility);
            this.cardLayout.getRoot().setVisibility(studentSectionsVisibility);
            this.contentLayout.setSubtitle(fullName);
            this.detailLayout.getRoot().setVisibility(studentSectionsVisibility);
            ViewExtensionsKt.setVisible(this.hintText, hintVisible);
        }
        // The create-credential item and the email and password items are updated together from
        // one hasEmail read.
        if ((dirty & 1573376) != 0) {
            this.scoreLayout.getRoot().setVisibility(createCredentialVisibility);
            this.emailItemLayout.getRoot().setVisibility(credentialSectionsVisibility);
            this.footerLayout.getRoot().setVisibility(credentialSectionsVisibility);
        }
        if ((dirty & 1572992) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirty & 1573888) != 0) {
            ViewExtensionsKt.setVisible(this.linearLayout, contentVisible);
        }
        if ((dirty & 1572896) != 0) {
            ViewExtensionsKt.setVisible(this.actionButton, actionButtonVisible);
        }
        if ((dirty & 1581056) != 0) {
            this.subscriptionsItemLayout.getRoot().setVisibility(subscriptionVisibility);
        }
        if ((dirty & 1835008) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintString);
        }
        // Included bindings run their own passes after this one, so the titles, subtitles and
        // visibilities just set on them reach their views in the same call.
        executeBindingsOn(this.contentLayout);
        executeBindingsOn(this.scoreLayout);
        executeBindingsOn(this.emailItemLayout);
        executeBindingsOn(this.footerLayout);
        executeBindingsOn(this.statusLayout);
        executeBindingsOn(this.detailLayout);
        executeBindingsOn(this.cardLayout);
        executeBindingsOn(this.subscriptionsItemLayout);
        executeBindingsOn(this.rowLayout);
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.notificationCountView);
    }

    /**
     * Forwards clicks on the avatar to the view model's showMenu, passing along the clicked view.
     */
    public static class AccountPageClickListener implements View.OnClickListener {
        private AccountViewModel accountViewModel;

        /**
         * Returns null for a null model, which executeBindings then hands to setOnClickListener.
         * Otherwise it returns this, so the call can be used inline.
         */
        public AccountPageClickListener setAccountViewModel(AccountViewModel viewModel) {
            this.accountViewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Expects setAccountViewModel to have been called with a non-null model before any
            // click arrives.
            this.accountViewModel.showMenu(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the contentModel variable is accepted. Any other id returns false, telling the
        // caller this layout does not declare it.
        if (com.fenleren.android.BR.contentModel == variableId) {
            setContentModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
