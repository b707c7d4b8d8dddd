/*
 * Turns inflated views into data-binding objects for this module's layouts. A static table maps
 * each layout resource id to a case number from 1 to 35. getDataBinder looks up that number,
 * checks the root view's tag against the one expected string, and builds the paired binding class.
 * getLayoutId does the reverse, from tag string to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding variable ids through InnerBrLookup. Both lookup tables live in
 * nested holder classes.
 */
package com.fenleren.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.fenleren.android.databinding.AccountPageBinding;
import com.fenleren.android.databinding.AvatarBinding2;
import com.fenleren.android.databinding.AvatarBindingImpl;
import com.fenleren.android.databinding.CaptionTextBindingImpl;
import com.fenleren.android.databinding.CategoriesBinding;
import com.fenleren.android.databinding.CategoryProgressBindingImpl;
import com.fenleren.android.databinding.CategoryProgressBindingImpl2;
import com.fenleren.android.databinding.CourseContentBinding;
import com.fenleren.android.databinding.CoursesProgressBindingImpl;
import com.fenleren.android.databinding.CoursesTabsBindingImpl;
import com.fenleren.android.databinding.DocumentHeaderBinding;
import com.fenleren.android.databinding.DocumentListBindingImpl;
import com.fenleren.android.databinding.DocumentScrollBindingImpl;
import com.fenleren.android.databinding.DocumentTitleBinding;
import com.fenleren.android.databinding.EmailSettingsBinding;
import com.fenleren.android.databinding.ForgottenPasswordBindingImpl;
import com.fenleren.android.databinding.LevelHeaderBindingImpl;
import com.fenleren.android.databinding.LevelSelectionBindingImpl;
import com.fenleren.android.databinding.LoginBindingImpl;
import com.fenleren.android.databinding.NotificationAvatarBindingImpl;
import com.fenleren.android.databinding.NumberingTitleBinding;
import com.fenleren.android.databinding.PasswordBinding;
import com.fenleren.android.databinding.PersonalInfoBinding;
import com.fenleren.android.databinding.PlainTextBindingImpl;
import com.fenleren.android.databinding.PremiumRubyRuleBindingImpl;
import com.fenleren.android.databinding.PremiumSubscriptionPageBinding;
import com.fenleren.android.databinding.RecyclerBindingImpl;
import com.fenleren.android.databinding.SubscriptionBindingImpl;
import com.fenleren.android.databinding.SubscriptionBindingImpl2;
import com.fenleren.android.databinding.SubscriptionDetailsBinding;
import com.fenleren.android.databinding.SubscriptionListBinding;
import com.fenleren.android.databinding.SubscriptionToggleBinding;
import com.fenleren.android.databinding.SubscriptionsItemBinding;
import com.fenleren.android.databinding.ToolbarContentBindingImpl;
import com.fenleren.android.databinding.TwoLineItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Layouts from other modules are
 * handled by the mappers listed in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers used in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, which is why numbering starts at 1 and 0 means
   * the layout is not handled here. A capacity of 35 matches the 35 entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // Adding a layout takes three matching edits: an entry here with the next free number, a case
    // with that number in getDataBinder, and its tag in InnerLayoutIdLookup.
    layoutIds.put(R.layout.account_activity, 1);
    layoutIds.put(R.layout.activity_categories, 2);
    layoutIds.put(R.layout.activity_courses, 3);
    layoutIds.put(R.layout.activity_no_ruby_warning, 4);
    layoutIds.put(R.layout.activity_ruby_rules, 5);
    layoutIds.put(R.layout.android_subscription_activity, 6);
    layoutIds.put(R.layout.avatar_layout, 7);
    layoutIds.put(R.layout.categories_content, 8);
    layoutIds.put(R.layout.content_courses, 9);
    layoutIds.put(R.layout.document_fragment, 10);
    layoutIds.put(R.layout.document_list_category, 11);
    layoutIds.put(R.layout.document_list_header, 12);
    layoutIds.put(R.layout.document_list_item, 13);
    layoutIds.put(R.layout.email_confirmation_activity, 14);
    layoutIds.put(R.layout.faq_answer, 15);
    layoutIds.put(R.layout.faq_question, 16);
    layoutIds.put(R.layout.forgotten_password_activity, 17);
    layoutIds.put(R.layout.fragment_category_selection, 18);
    layoutIds.put(R.layout.item_setting, 19);
    layoutIds.put(R.layout.level_item, 20);
    layoutIds.put(R.layout.level_progress_layout, 21);
    layoutIds.put(R.layout.level_selection_activity, 22);
    layoutIds.put(R.layout.login_activity, 23);
    layoutIds.put(R.layout.notification_count_layout, 24);
    layoutIds.put(R.layout.other_subscription_activity, 25);
    layoutIds.put(R.layout.parent_subscription_activity, 26);
    layoutIds.put(R.layout.progress_layout, 27);
    layoutIds.put(R.layout.subscription_activity, 28);
    layoutIds.put(R.layout.subscription_in_signup_activity, 29);
    layoutIds.put(R.layout.subscriptions_activity, 30);
    layoutIds.put(R.layout.subscriptions_item, 31);
    layoutIds.put(R.layout.update_avatar_activity, 32);
    layoutIds.put(R.layout.update_email_activity, 33);
    layoutIds.put(R.layout.update_password_activity, 34);
    // The highest number is 35, and the switch in getDataBinder has one case for each number from
    // 1 to 35.
    layoutIds.put(R.layout.update_personal_info_activity, 35);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.login_activity maps to 23, so case 23 runs and builds LoginBindingImpl. A
    // layout id missing from the table gives 0, skips the whole block and reaches return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file that was inflated plus a variant suffix; each case below
      // accepts only the _0 variant.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout on an untagged view throws rather than returning null, because there is
        // no tag to check against.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws IllegalArgumentException with the layout
      // name and the tag received. No case falls through to the next.
      switch(localizedLayoutId) {
        // Example: a view inflated from account_activity with tag "layout/account_activity_0" gets
        // an AccountPageBinding; any other non-null tag throws.
        case  1: {
          if("layout/account_activity_0".equals(tag)) {
            return new AccountPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_categories_0".equals(tag)) {
            return new CategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_categories is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_courses_0".equals(tag)) {
            return new CourseContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_courses is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_no_ruby_warning_0".equals(tag)) {
            // Binding class names do not follow the layout names, so the pairing in this switch is
            // the only place that ties each layout to its class.
            return new DocumentTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_ruby_warning is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_ruby_rules_0".equals(tag)) {
            return new PremiumRubyRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ruby_rules is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/android_subscription_activity_0".equals(tag)) {
            return new SubscriptionBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for android_subscription_activity is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/avatar_layout_0".equals(tag)) {
            // avatar_layout binds with NotificationAvatarBindingImpl, while
            // notification_count_layout (case 24) uses AvatarBindingImpl, and
            // update_avatar_activity (case 32) uses AvatarBinding2.
            return new NotificationAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_layout is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/categories_content_0".equals(tag)) {
            return new CoursesTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categories_content is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/content_courses_0".equals(tag)) {
            return new CoursesProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_courses is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/document_fragment_0".equals(tag)) {
            return new DocumentScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/document_list_category_0".equals(tag)) {
            return new DocumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_category is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/document_list_header_0".equals(tag)) {
            return new DocumentHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_header is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/document_list_item_0".equals(tag)) {
            return new NumberingTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_item is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/email_confirmation_activity_0".equals(tag)) {
            return new ToolbarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_confirmation_activity is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/faq_answer_0".equals(tag)) {
            return new PlainTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_answer is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/faq_question_0".equals(tag)) {
            return new CaptionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_question is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/forgotten_password_activity_0".equals(tag)) {
            return new ForgottenPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgotten_password_activity is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/fragment_category_selection_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_selection is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_setting_0".equals(tag)) {
            return new TwoLineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/level_item_0".equals(tag)) {
            return new LevelHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_item is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/level_progress_layout_0".equals(tag)) {
            // level_progress_layout uses CategoryProgressBindingImpl, and the separate
            // progress_layout (case 27) uses CategoryProgressBindingImpl2.
            return new CategoryProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_progress_layout is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/level_selection_activity_0".equals(tag)) {
            return new LevelSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_selection_activity is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/notification_count_layout_0".equals(tag)) {
            return new AvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_count_layout is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/other_subscription_activity_0".equals(tag)) {
            return new SubscriptionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for other_subscription_activity is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/parent_subscription_activity_0".equals(tag)) {
            return new SubscriptionToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_subscription_activity is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/progress_layout_0".equals(tag)) {
            return new CategoryProgressBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/subscription_activity_0".equals(tag)) {
            // subscription_activity uses SubscriptionBindingImpl, and
            // android_subscription_activity (case 6) uses SubscriptionBindingImpl2. The two
            // classes are not interchangeable between these layouts.
            return new SubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_activity is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/subscription_in_signup_activity_0".equals(tag)) {
            return new PremiumSubscriptionPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_in_signup_activity is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/subscriptions_activity_0".equals(tag)) {
            return new SubscriptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscriptions_activity is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/subscriptions_item_0".equals(tag)) {
            return new SubscriptionsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscriptions_item is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/update_avatar_activity_0".equals(tag)) {
            return new AvatarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for update_avatar_activity is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/update_email_activity_0".equals(tag)) {
            return new EmailSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_email_activity is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/update_password_activity_0".equals(tag)) {
            return new PasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_password_activity is invalid. Received: " + tag);
        }
        case  35: {
          // This is the last case. Its tag string must match the key for
          // update_personal_info_activity in InnerLayoutIdLookup.
          if("layout/update_personal_info_activity_0".equals(tag)) {
            return new PersonalInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_personal_info_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no table entry, since every case from 1 to 35 either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes the views as an array; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A known layout whose first view has no tag throws, just
      // as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 7 matches the seven mappers added: the library's base-adapters mapper plus six
    // mappers from other com.fenleren packages.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
    // Each call returns new mapper instances in a new list; nothing is cached between calls.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.fenleren.android.common.DataBinderMapperImpl());
    mappers.add(new com.fenleren.android.coursereader.DataBinderMapperImpl());
    mappers.add(new com.fenleren.android.evaluation.DataBinderMapperImpl());
    mappers.add(new com.fenleren.chapternavigation.DataBinderMapperImpl());
    mappers.add(new com.fenleren.signup.DataBinderMapperImpl());
    mappers.add(new com.fenleren.studentprofile.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so a caller cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/login_activity_0" gives R.layout.login_activity, while
    // "layout/login_activity_1" misses and returns 0. The Integer is unboxed only after the null
    // check, so a miss cannot throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not registered in InnerBrLookup return null, because SparseArray.get returns null for
    // missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested holder class, its table is built the first time convertBrIdToString reads sKeys,
   * not when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Maps BR variable ids to the variable names they stand for. A capacity of 9 matches the nine
     * entries.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

    static {
      // BR._all is the data-binding id that stands for every property of a bound object at once.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.contentModel, "contentModel");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.level, "level");
      sKeys.put(BR.levelInfo, "levelInfo");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder: each tag a case accepts maps back here to its
   * layout id, so the two lists must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, with the "layout/" prefix and the "_0" suffix. A capacity of 35
     * covers the 35 tags.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(35);

    static {
      sKeys.put("layout/account_activity_0", R.layout.account_activity);
      sKeys.put("layout/activity_categories_0", R.layout.activity_categories);
      sKeys.put("layout/activity_courses_0", R.layout.activity_courses);
      sKeys.put("layout/activity_no_ruby_warning_0", R.layout.activity_no_ruby_warning);
      sKeys.put("layout/activity_ruby_rules_0", R.layout.activity_ruby_rules);
      sKeys.put("layout/android_subscription_activity_0", R.layout.android_subscription_activity);
      sKeys.put("layout/avatar_layout_0", R.layout.avatar_layout);
      sKeys.put("layout/categories_content_0", R.layout.categories_content);
      sKeys.put("layout/content_courses_0", R.layout.content_courses);
      sKeys.put("layout/document_fragment_0", R.layout.document_fragment);
      sKeys.put("layout/document_list_category_0", R.layout.document_list_category);
      sKeys.put("layout/document_list_header_0", R.layout.document_list_header);
      sKeys.put("layout/document_list_item_0", R.layout.document_list_item);
      sKeys.put("layout/email_confirmation_activity_0", R.layout.email_confirmation_activity);
      sKeys.put("layout/faq_answer_0", R.layout.faq_answer);
      sKeys.put("layout/faq_question_0", R.layout.faq_question);
      sKeys.put("layout/forgotten_password_activity_0", R.layout.forgotten_password_activity);
      sKeys.put("layout/fragment_category_selection_0", R.layout.fragment_category_selection);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/level_item_0", R.layout.level_item);
      sKeys.put("layout/level_progress_layout_0", R.layout.level_progress_layout);
      sKeys.put("layout/level_selection_activity_0", R.layout.level_selection_activity);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/notification_count_layout_0", R.layout.notification_count_layout);
      sKeys.put("layout/other_subscription_activity_0", R.layout.other_subscription_activity);
      sKeys.put("layout/parent_subscription_activity_0", R.layout.parent_subscription_activity);
      sKeys.put("layout/progress_layout_0", R.layout.progress_layout);
      sKeys.put("layout/subscription_activity_0", R.layout.subscription_activity);
      sKeys.put("layout/subscription_in_signup_activity_0", R.layout.subscription_in_signup_activity);
      sKeys.put("layout/subscriptions_activity_0", R.layout.subscriptions_activity);
      sKeys.put("layout/subscriptions_item_0", R.layout.subscriptions_item);
      sKeys.put("layout/update_avatar_activity_0", R.layout.update_avatar_activity);
      sKeys.put("layout/update_email_activity_0", R.layout.update_email_activity);
      sKeys.put("layout/update_password_activity_0", R.layout.update_password_activity);
      sKeys.put("layout/update_personal_info_activity_0", R.layout.update_personal_info_activity);
    }
  }
}
