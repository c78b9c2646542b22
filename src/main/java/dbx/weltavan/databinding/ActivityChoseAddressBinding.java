/*
 * Binds the activity_chose_address layout to nineteen typed child views, which mix platform
 * widgets, AndroidX and Material components, and the app's own LandmarkInfoBlockView and
 * LocationSmartHintView. inflate builds the tree with LayoutInflater and hands the root to bind.
 * bind looks up each view by id in field order, casts the root to LinearLayout and passes
 * everything to the private constructor. Any absent id ends the scan with a NullPointerException
 * that names that id, so no partly filled instance is returned.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dbx.weltavan.R;
import dbx.weltavan.views.LandmarkInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;

public final class ActivityChoseAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ImageView imgDelAddress;

  @NonNull
  public final ImageView ivMyLocPin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llChosenAddress;

  @NonNull
  public final LinearLayout llChosenLandmark;

  @NonNull
  public final LocationSmartHintView lshvSmartHintView;

  @NonNull
  public final RelativeLayout rlFullMapContentLayout;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * Declared as a plain View, so bind accepts a view of any class under the shadow id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvChosenLandmark;

  @NonNull
  public final TextView tvTowIcon;

  /**
   * Also a plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View vCenterView;

  /**
   * The lookup result is assigned to this app-defined type. A view of another class under this id
   * fails with a ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final LandmarkInfoBlockView viewLandmarkInfoBlockView;

  /**
   * Takes the root and all nineteen views in field order. It is private, so bind is its only
   * caller.
   */
  private ActivityChoseAddressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
      @NonNull TextView appBarTitle, @NonNull NestedScrollView bottomSheet,
      @NonNull EditText edAddress, @NonNull FloatingActionButton fabMyLocation,
      @NonNull ImageView imgDelAddress, @NonNull ImageView ivMyLocPin,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llChosenAddress,
      @NonNull LinearLayout llChosenLandmark, @NonNull LocationSmartHintView lshvSmartHintView,
      @NonNull RelativeLayout rlFullMapContentLayout, @NonNull RecyclerView rvAddressList,
      @NonNull RecyclerView rvSearchList, @NonNull View shadow, @NonNull TextView tvChosenLandmark,
      @NonNull TextView tvTowIcon, @NonNull View vCenterView,
      @NonNull LandmarkInfoBlockView viewLandmarkInfoBlockView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.bottomSheet = bottomSheet;
    this.edAddress = edAddress;
    this.fabMyLocation = fabMyLocation;
    this.imgDelAddress = imgDelAddress;
    this.ivMyLocPin = ivMyLocPin;
    this.linearLayout = linearLayout;
    this.llChosenAddress = llChosenAddress;
    this.llChosenLandmark = llChosenLandmark;
    this.lshvSmartHintView = lshvSmartHintView;
    this.rlFullMapContentLayout = rlFullMapContentLayout;
    this.rvAddressList = rvAddressList;
    this.rvSearchList = rvSearchList;
    this.shadow = shadow;
    this.tvChosenLandmark = tvChosenLandmark;
    this.tvTowIcon = tvTowIcon;
    this.vCenterView = vCenterView;
    this.viewLandmarkInfoBlockView = viewLandmarkInfoBlockView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // the call still returns the root. Attaching here would return parent, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.activity_chose_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseAddressBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each null lookup breaks straight to the throw after this block. The return inside it is
    // reached only after all nineteen lookups succeed.
    missingId: {
      id = R.id.app_bar;
      // Assigning the result to Toolbar makes the call check the found view's class. A view of
      // another type under app_bar throws a ClassCastException, not the missing-view error.
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.ed_address;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.fab_my_location;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.img_del_address;
      ImageView imgDelAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgDelAddress == null) {
        break missingId;
      }

      id = R.id.iv_my_loc_pin;
      ImageView ivMyLocPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocPin == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_chosen_address;
      LinearLayout llChosenAddress = ViewBindings.findChildViewById(rootView, id);
      if (llChosenAddress == null) {
        break missingId;
      }

      id = R.id.ll_chosen_landmark;
      LinearLayout llChosenLandmark = ViewBindings.findChildViewById(rootView, id);
      if (llChosenLandmark == null) {
        break missingId;
      }

      id = R.id.lshv_smart_hint_view;
      LocationSmartHintView lshvSmartHintView = ViewBindings.findChildViewById(rootView, id);
      if (lshvSmartHintView == null) {
        break missingId;
      }

      id = R.id.rl_full_map_content_layout;
      RelativeLayout rlFullMapContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFullMapContentLayout == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_chosen_landmark;
      TextView tvChosenLandmark = ViewBindings.findChildViewById(rootView, id);
      if (tvChosenLandmark == null) {
        break missingId;
      }

      id = R.id.tv_tow_icon;
      TextView tvTowIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTowIcon == null) {
        break missingId;
      }

      id = R.id.v_center_view;
      View vCenterView = ViewBindings.findChildViewById(rootView, id);
      if (vCenterView == null) {
        break missingId;
      }

      id = R.id.view_landmark_info_block_view;
      LandmarkInfoBlockView viewLandmarkInfoBlockView = ViewBindings.findChildViewById(rootView, id);
      if (viewLandmarkInfoBlockView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class fails here
      // with a ClassCastException.
      return new ActivityChoseAddressBinding((LinearLayout) rootView, appBar, appBarTitle,
          bottomSheet, edAddress, fabMyLocation, imgDelAddress, ivMyLocPin, linearLayout,
          llChosenAddress, llChosenLandmark, lshvSmartHintView, rlFullMapContentLayout,
          rvAddressList, rvSearchList, shadow, tvChosenLandmark, tvTowIcon, vCenterView,
          viewLandmarkInfoBlockView);
    }
    // For example, with the first ten views found and lshv_smart_hint_view absent, id equals
    // R.id.lshv_smart_hint_view at the break, and its resource name goes into the message. The ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
