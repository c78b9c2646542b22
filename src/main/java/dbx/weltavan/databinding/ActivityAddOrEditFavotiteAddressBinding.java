/*
 * Binds the favourite-address layout to typed view fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and passes all of them to the private
 * constructor. An instance only holds these references and keeps no other state. A missing child
 * stops the lookup and raises an exception naming that id, so a successful bind leaves every field
 * non-null. The root must be a LinearLayout, because bind casts it without a check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dbx.weltavan.R;
import dbx.weltavan.views.LocationSmartHintView;

public final class ActivityAddOrEditFavotiteAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ImageView imgDelAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMyLocPin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llChosenAddress;

  @NonNull
  public final LinearLayout llChosenLandmark;

  /**
   * A project-specific view type; the view found at lshv_smart_hint_view must be of this class, or
   * assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final LocationSmartHintView lshvSmartHintView;

  @NonNull
  public final RelativeLayout rlFullMapContentLayout;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final RelativeLayout tbToolbar;

  @NonNull
  public final TextView tvChosenLandmark;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View vCenterView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddOrEditFavotiteAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edAddress, @NonNull FloatingActionButton fabMyLocation,
      @NonNull ImageView imgDelAddress, @NonNull ImageView ivBack, @NonNull ImageView ivMyLocPin,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llChosenAddress,
      @NonNull LinearLayout llChosenLandmark, @NonNull LocationSmartHintView lshvSmartHintView,
      @NonNull RelativeLayout rlFullMapContentLayout, @NonNull RecyclerView rvSearchList,
      @NonNull RelativeLayout tbToolbar, @NonNull TextView tvChosenLandmark,
      @NonNull TextView tvToolbarTitle, @NonNull View vCenterView) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.fabMyLocation = fabMyLocation;
    this.imgDelAddress = imgDelAddress;
    this.ivBack = ivBack;
    this.ivMyLocPin = ivMyLocPin;
    this.linearLayout = linearLayout;
    this.llChosenAddress = llChosenAddress;
    this.llChosenLandmark = llChosenLandmark;
    this.lshvSmartHintView = lshvSmartHintView;
    this.rlFullMapContentLayout = rlFullMapContentLayout;
    this.rvSearchList = rvSearchList;
    this.tbToolbar = tbToolbar;
    this.tvChosenLandmark = tvChosenLandmark;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vCenterView = vCenterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrEditFavotiteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditFavotiteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the parent only supplies layout params.
    // Attaching is done separately below, so bind still receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_add_or_edit_favotite_address, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditFavotiteAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was not
      // found. For example, if ed_address is present but fab_my_location is missing, id holds
      // R.id.fab_my_location when the block is left.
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

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      RelativeLayout tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_chosen_landmark;
      TextView tvChosenLandmark = ViewBindings.findChildViewById(rootView, id);
      if (tvChosenLandmark == null) {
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

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddOrEditFavotiteAddressBinding((LinearLayout) rootView, edAddress,
          fabMyLocation, imgDelAddress, ivBack, ivMyLocPin, linearLayout, llChosenAddress,
          llChosenLandmark, lshvSmartHintView, rlFullMapContentLayout, rvSearchList, tbToolbar,
          tvChosenLandmark, tvToolbarTitle, vCenterView);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
