/*
 * Binds the fragment_housekeeping_entrance layout. Either inflate overload builds the view tree
 * and passes its root to bind, which looks up every required child by ID and stores it in a final
 * public field; getRoot returns the root ConstraintLayout. An instance exists only when every
 * lookup has succeeded; otherwise bind throws a NullPointerException naming the first missing ID.
 * Two included layouts are exposed as nested ItemHousekeepingNextStepBinding objects rather than
 * plain views. The object only holds references, so reading a field always shows the live view's
 * current state.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.DropdownOptionsView;
import dbx.weltavan.v9.base.widget.EmptyHousekeepingView;

public final class FragmentHousekeepingEntranceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind and read through getRoot rather
   * than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View advancedEmptyGray;

  @NonNull
  public final RecyclerView advancedSettingItems;

  @NonNull
  public final ConstraintLayout advancedSettings;

  /**
   * A MaterialCheckBox, so it has a checked state of its own beyond being clickable.
   */
  @NonNull
  public final MaterialCheckBox advancedSettingsArrow;

  @NonNull
  public final View advancedSettingsBackground;

  @NonNull
  public final ConstraintLayout advancedSettingsCountView;

  @NonNull
  public final TextView advancedSettingsCounts;

  @NonNull
  public final TextView advancedSettingsTitle;

  @NonNull
  public final DropdownOptionsView areaView;

  @NonNull
  public final ImageView back;

  /**
   * A binding of an included layout, not a View: its getRoot gives the included view, and its
   * fields give the views inside it.
   */
  @NonNull
  public final ItemHousekeepingNextStepBinding bottomCtaView;

  @NonNull
  public final DropdownOptionsView cityView;

  @NonNull
  public final CardView cleanAreaView;

  @NonNull
  public final EmptyHousekeepingView emptyDiscount;

  @NonNull
  public final TextView feeInfo;

  @NonNull
  public final TextView fixedTitle;

  @NonNull
  public final ConstraintLayout fixedTitleView;

  /**
   * The same binding type as bottomCtaView, but it wraps a separate include, so its views are
   * distinct instances from the ones under bottomCtaView.
   */
  @NonNull
  public final ItemHousekeepingNextStepBinding floatCtaView;

  /**
   * Guideline is a ConstraintLayout helper that only positions constraints and draws nothing.
   */
  @NonNull
  public final Guideline guidelineCenterParent;

  @NonNull
  public final ConstraintLayout housekeepingEmptyOptions;

  @NonNull
  public final TextView housekeepingEntranceIntro;

  @NonNull
  public final TextView housekeepingEntranceTitle;

  @NonNull
  public final ConstraintLayout housekeepingOptions;

  @NonNull
  public final CardView housekeepingOptionsCard;

  @NonNull
  public final ImageButton info;

  @NonNull
  public final DropdownOptionsView planView;

  @NonNull
  public final RecyclerView rvCleanArea;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found through R.id.titleBar, the same ID constant that FragmentInvoiceDonateBinding maps to a
   * TitleBarSubView; each lookup stays inside its own binding's root, so the shared ID does not
   * clash.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private FragmentHousekeepingEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View advancedEmptyGray, @NonNull RecyclerView advancedSettingItems,
      @NonNull ConstraintLayout advancedSettings, @NonNull MaterialCheckBox advancedSettingsArrow,
      @NonNull View advancedSettingsBackground,
      @NonNull ConstraintLayout advancedSettingsCountView, @NonNull TextView advancedSettingsCounts,
      @NonNull TextView advancedSettingsTitle, @NonNull DropdownOptionsView areaView,
      @NonNull ImageView back, @NonNull ItemHousekeepingNextStepBinding bottomCtaView,
      @NonNull DropdownOptionsView cityView, @NonNull CardView cleanAreaView,
      @NonNull EmptyHousekeepingView emptyDiscount, @NonNull TextView feeInfo,
      @NonNull TextView fixedTitle, @NonNull ConstraintLayout fixedTitleView,
      @NonNull ItemHousekeepingNextStepBinding floatCtaView, @NonNull Guideline guidelineCenterParent,
      @NonNull ConstraintLayout housekeepingEmptyOptions,
      @NonNull TextView housekeepingEntranceIntro, @NonNull TextView housekeepingEntranceTitle,
      @NonNull ConstraintLayout housekeepingOptions, @NonNull CardView housekeepingOptionsCard,
      @NonNull ImageButton info, @NonNull DropdownOptionsView planView,
      @NonNull RecyclerView rvCleanArea, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.advancedEmptyGray = advancedEmptyGray;
    this.advancedSettingItems = advancedSettingItems;
    this.advancedSettings = advancedSettings;
    this.advancedSettingsArrow = advancedSettingsArrow;
    this.advancedSettingsBackground = advancedSettingsBackground;
    this.advancedSettingsCountView = advancedSettingsCountView;
    this.advancedSettingsCounts = advancedSettingsCounts;
    this.advancedSettingsTitle = advancedSettingsTitle;
    this.areaView = areaView;
    this.back = back;
    this.bottomCtaView = bottomCtaView;
    this.cityView = cityView;
    this.cleanAreaView = cleanAreaView;
    this.emptyDiscount = emptyDiscount;
    this.feeInfo = feeInfo;
    this.fixedTitle = fixedTitle;
    this.fixedTitleView = fixedTitleView;
    this.floatCtaView = floatCtaView;
    this.guidelineCenterParent = guidelineCenterParent;
    this.housekeepingEmptyOptions = housekeepingEmptyOptions;
    this.housekeepingEntranceIntro = housekeepingEntranceIntro;
    this.housekeepingEntranceTitle = housekeepingEntranceTitle;
    this.housekeepingOptions = housekeepingOptions;
    this.housekeepingOptionsCard = housekeepingOptionsCard;
    this.info = info;
    this.planView = planView;
    this.rvCleanArea = rvCleanArea;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout, so callers get the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_* attributes are dropped and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching. This makes LayoutInflater
    // return the layout's own root rather than the parent, which is what bind needs, while a
    // non-null parent still supplies layout params. The attach step is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_housekeeping_entrance, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHousekeepingEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if both area_view and back are absent, the
      // block exits at area_view and only that ID is reported.
      id = R.id.advanced_empty_gray;
      // findChildViewById is generic, so this assignment casts the result. A view with this ID but
      // an incompatible type throws ClassCastException here rather than the NullPointerException
      // below.
      View advancedEmptyGray = ViewBindings.findChildViewById(rootView, id);
      if (advancedEmptyGray == null) {
        break missingId;
      }

      id = R.id.advanced_setting_items;
      RecyclerView advancedSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingItems == null) {
        break missingId;
      }

      id = R.id.advanced_settings;
      ConstraintLayout advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }

      id = R.id.advanced_settings_arrow;
      MaterialCheckBox advancedSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsArrow == null) {
        break missingId;
      }

      id = R.id.advanced_settings_background;
      View advancedSettingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsBackground == null) {
        break missingId;
      }

      id = R.id.advanced_settings_count_view;
      ConstraintLayout advancedSettingsCountView = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsCountView == null) {
        break missingId;
      }

      id = R.id.advanced_settings_counts;
      TextView advancedSettingsCounts = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsCounts == null) {
        break missingId;
      }

      id = R.id.advanced_settings_title;
      TextView advancedSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsTitle == null) {
        break missingId;
      }

      id = R.id.area_view;
      DropdownOptionsView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_cta_view;
      // The include is first found as a plain View, then wrapped by its own binding so the views
      // inside it can be reached.
      View bottomCtaView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtaView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining lookups, so its
      // work inside the include happens at this point in the order.
      ItemHousekeepingNextStepBinding bottomCtaBinding = ItemHousekeepingNextStepBinding.bind(bottomCtaView);

      id = R.id.city_view;
      DropdownOptionsView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.clean_area_view;
      CardView cleanAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cleanAreaView == null) {
        break missingId;
      }

      id = R.id.empty_discount;
      EmptyHousekeepingView emptyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (emptyDiscount == null) {
        break missingId;
      }

      id = R.id.fee_info;
      TextView feeInfo = ViewBindings.findChildViewById(rootView, id);
      if (feeInfo == null) {
        break missingId;
      }

      id = R.id.fixed_title;
      TextView fixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixedTitle == null) {
        break missingId;
      }

      id = R.id.fixed_title_view;
      ConstraintLayout fixedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fixedTitleView == null) {
        break missingId;
      }

      id = R.id.float_cta_view;
      View floatCtaView = ViewBindings.findChildViewById(rootView, id);
      if (floatCtaView == null) {
        break missingId;
      }
      // Bound from float_cta_view's own subtree, so this binding's fields never point at views
      // under bottom_cta_view.
      ItemHousekeepingNextStepBinding floatCtaBinding = ItemHousekeepingNextStepBinding.bind(floatCtaView);

      id = R.id.guideline_center_parent;
      Guideline guidelineCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterParent == null) {
        break missingId;
      }

      id = R.id.housekeeping_empty_options;
      ConstraintLayout housekeepingEmptyOptions = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingEmptyOptions == null) {
        break missingId;
      }

      id = R.id.housekeeping_entrance_intro;
      TextView housekeepingEntranceIntro = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingEntranceIntro == null) {
        break missingId;
      }

      id = R.id.housekeeping_entrance_title;
      TextView housekeepingEntranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingEntranceTitle == null) {
        break missingId;
      }

      id = R.id.housekeeping_options;
      ConstraintLayout housekeepingOptions = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingOptions == null) {
        break missingId;
      }

      id = R.id.housekeeping_options_card;
      CardView housekeepingOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingOptionsCard == null) {
        break missingId;
      }

      id = R.id.info;
      ImageButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.plan_view;
      DropdownOptionsView planView = ViewBindings.findChildViewById(rootView, id);
      if (planView == null) {
        break missingId;
      }

      id = R.id.rv_clean_area;
      RecyclerView rvCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (rvCleanArea == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The cast assumes the layout's root is
      // a ConstraintLayout; any other root type throws ClassCastException here, after all the
      // child lookups have passed.
      return new FragmentHousekeepingEntranceBinding((ConstraintLayout) rootView,
          advancedEmptyGray, advancedSettingItems, advancedSettings, advancedSettingsArrow,
          advancedSettingsBackground, advancedSettingsCountView, advancedSettingsCounts,
          advancedSettingsTitle, areaView, back, bottomCtaBinding, cityView, cleanAreaView,
          emptyDiscount, feeInfo, fixedTitle, fixedTitleView, floatCtaBinding, guidelineCenterParent,
          housekeepingEmptyOptions, housekeepingEntranceIntro, housekeepingEntranceTitle,
          housekeepingOptions, housekeepingOptionsCard, info, planView, rvCleanArea, scrollView,
          titleBar);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "dbx.weltavan:id/back" when back is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, and later views are never checked, so restoring one
    // missing view can expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
