/*
 * Wraps the location picker layout's view tree in one object that holds a typed, final reference
 * to each view the screen needs, so callers reach those views without looking them up again.
 * Callers either use inflate, which builds the tree from the layout resource and passes its root
 * to bind, or call bind directly on a tree they already hold. bind resolves 23 children by id in a
 * fixed order and takes the root itself as one more field. It either returns a binding with every
 * reference filled or throws, naming the first id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dbx.weltavan.R;
import dbx.weltavan.views.LocationInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind, after all of its views have been found.
 */
public final class ActivityLocationPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as suplFullSlidingPanelLayout, because bind passes
   * rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMyLocPin;

  @NonNull
  public final ImageView ivPicLocIcon;

  @NonNull
  public final LocationInfoBlockView libvLocationInfoBlockView;

  @NonNull
  public final LinearLayout llOrderCarTabFullLayout;

  @NonNull
  public final LocationSmartHintView lshvSmartHintView;

  @NonNull
  public final LinearLayout rlAddHintLayout;

  @NonNull
  public final RelativeLayout rlFullMapContentLayout;

  @NonNull
  public final LinearLayout rlPickLocFullLayout;

  @NonNull
  public final RelativeLayout rlSlidingContent;

  @NonNull
  public final RecyclerView rvLocInfoList;

  /**
   * Not found by id. bind casts the root itself into this field, so it always refers to the same
   * LinearLayout as getRoot().
   */
  @NonNull
  public final LinearLayout suplFullSlidingPanelLayout;

  @NonNull
  public final RelativeLayout tbToolbar;

  @NonNull
  public final TextView tvEmptyDataHint;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView tvOrderCarByFavTab;

  @NonNull
  public final TextView tvOrderCarByNearbyTab;

  @NonNull
  public final TextView tvOrderCarByRecordTab;

  @NonNull
  public final TextView tvPicLocHint;

  @NonNull
  public final TextView tvPicLocTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Declared as plain View, so any class of view carrying this id passes the type check in bind.
   */
  @NonNull
  public final View vCenterView;

  /**
   * Private, so bind is the only caller. By the time bind calls it, bind has already null-checked
   * every argument.
   */
  private ActivityLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabMyLocation, @NonNull ImageView ivBack,
      @NonNull ImageView ivMyLocPin, @NonNull ImageView ivPicLocIcon,
      @NonNull LocationInfoBlockView libvLocationInfoBlockView,
      @NonNull LinearLayout llOrderCarTabFullLayout,
      @NonNull LocationSmartHintView lshvSmartHintView, @NonNull LinearLayout rlAddHintLayout,
      @NonNull RelativeLayout rlFullMapContentLayout, @NonNull LinearLayout rlPickLocFullLayout,
      @NonNull RelativeLayout rlSlidingContent, @NonNull RecyclerView rvLocInfoList,
      @NonNull LinearLayout suplFullSlidingPanelLayout, @NonNull RelativeLayout tbToolbar,
      @NonNull TextView tvEmptyDataHint, @NonNull TextView tvGpsHint,
      @NonNull TextView tvOrderCarByFavTab, @NonNull TextView tvOrderCarByNearbyTab,
      @NonNull TextView tvOrderCarByRecordTab, @NonNull TextView tvPicLocHint,
      @NonNull TextView tvPicLocTitle, @NonNull TextView tvToolbarTitle,
      @NonNull View vCenterView) {
    this.rootView = rootView;
    this.fabMyLocation = fabMyLocation;
    this.ivBack = ivBack;
    this.ivMyLocPin = ivMyLocPin;
    this.ivPicLocIcon = ivPicLocIcon;
    this.libvLocationInfoBlockView = libvLocationInfoBlockView;
    this.llOrderCarTabFullLayout = llOrderCarTabFullLayout;
    this.lshvSmartHintView = lshvSmartHintView;
    this.rlAddHintLayout = rlAddHintLayout;
    this.rlFullMapContentLayout = rlFullMapContentLayout;
    this.rlPickLocFullLayout = rlPickLocFullLayout;
    this.rlSlidingContent = rlSlidingContent;
    this.rvLocInfoList = rvLocInfoList;
    this.suplFullSlidingPanelLayout = suplFullSlidingPanelLayout;
    this.tbToolbar = tbToolbar;
    this.tvEmptyDataHint = tvEmptyDataHint;
    this.tvGpsHint = tvGpsHint;
    this.tvOrderCarByFavTab = tvOrderCarByFavTab;
    this.tvOrderCarByNearbyTab = tvOrderCarByNearbyTab;
    this.tvOrderCarByRecordTab = tvOrderCarByRecordTab;
    this.tvPicLocHint = tvPicLocHint;
    this.tvPicLocTitle = tvPicLocTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vCenterView = vCenterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent-specific layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since attaching calls parent.addView on
   * it.
   */
  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true the inflater would
    // return parent instead of the layout's own root, and bind would then search and cast the
    // wrong view. Giving parent here still lets the root's layout params be built for that parent,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id in id before its lookup, so a null result can break out with id
   * already naming that view. Example: if iv_back and tv_gps_hint are both absent, fab_my_location
   * is found, id becomes R.id.iv_back, that lookup returns null and the exception names iv_back,
   * never tv_gps_hint.
   */
  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return at the end of this block is the only normal way out. Every break falls through to
    // the throw after the block.
    missingId: {
      id = R.id.fab_my_location;
      // The result is cast to the declared type where it is assigned. A view that has the right id
      // but a different class throws ClassCastException here instead of being reported as missing.
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_my_loc_pin;
      ImageView ivMyLocPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocPin == null) {
        break missingId;
      }

      id = R.id.iv_pic_loc_icon;
      ImageView ivPicLocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPicLocIcon == null) {
        break missingId;
      }

      id = R.id.libv_location_info_block_view;
      LocationInfoBlockView libvLocationInfoBlockView = ViewBindings.findChildViewById(rootView, id);
      if (libvLocationInfoBlockView == null) {
        break missingId;
      }

      id = R.id.ll_order_car_tab_full_layout;
      LinearLayout llOrderCarTabFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCarTabFullLayout == null) {
        break missingId;
      }

      id = R.id.lshv_smart_hint_view;
      LocationSmartHintView lshvSmartHintView = ViewBindings.findChildViewById(rootView, id);
      if (lshvSmartHintView == null) {
        break missingId;
      }

      id = R.id.rl_add_hint_layout;
      LinearLayout rlAddHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAddHintLayout == null) {
        break missingId;
      }

      id = R.id.rl_full_map_content_layout;
      RelativeLayout rlFullMapContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFullMapContentLayout == null) {
        break missingId;
      }

      id = R.id.rl_pick_loc_full_layout;
      LinearLayout rlPickLocFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPickLocFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_sliding_content;
      RelativeLayout rlSlidingContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSlidingContent == null) {
        break missingId;
      }

      id = R.id.rv_loc_info_list;
      RecyclerView rvLocInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocInfoList == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check, because the child search
      // starts below rootView and would not match it. If rootView is not a LinearLayout, this cast
      // throws ClassCastException before the remaining ids are checked.
      LinearLayout suplFullSlidingPanelLayout = (LinearLayout) rootView;

      id = R.id.tb_toolbar;
      RelativeLayout tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_hint;
      TextView tvEmptyDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataHint == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tv_order_car_by_fav_tab;
      TextView tvOrderCarByFavTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCarByFavTab == null) {
        break missingId;
      }

      id = R.id.tv_order_car_by_nearby_tab;
      TextView tvOrderCarByNearbyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCarByNearbyTab == null) {
        break missingId;
      }

      id = R.id.tv_order_car_by_record_tab;
      TextView tvOrderCarByRecordTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCarByRecordTab == null) {
        break missingId;
      }

      id = R.id.tv_pic_loc_hint;
      TextView tvPicLocHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPicLocHint == null) {
        break missingId;
      }

      id = R.id.tv_pic_loc_title;
      TextView tvPicLocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicLocTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_center_view;
      View vCenterView = ViewBindings.findChildViewById(rootView, id);
      if (vCenterView == null) {
        break missingId;
      }

      // All 23 looked-up views are non-null here. rootView is cast again for the root field and is
      // the same object as suplFullSlidingPanelLayout.
      return new ActivityLocationPickerBinding((LinearLayout) rootView, fabMyLocation, ivBack,
          ivMyLocPin, ivPicLocIcon, libvLocationInfoBlockView, llOrderCarTabFullLayout,
          lshvSmartHintView, rlAddHintLayout, rlFullMapContentLayout, rlPickLocFullLayout,
          rlSlidingContent, rvLocInfoList, suplFullSlidingPanelLayout, tbToolbar, tvEmptyDataHint,
          tvGpsHint, tvOrderCarByFavTab, tvOrderCarByNearbyTab, tvOrderCarByRecordTab, tvPicLocHint,
          tvPicLocTitle, tvToolbarTitle, vCenterView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing iv_back produces the message "Missing required view with ID:
    // dbx.weltavan:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with a null view, which keeps the @NonNull promise on every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
