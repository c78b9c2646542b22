/*
 * Wraps the activity_business_signing_record_detail layout so its thirteen child views can be used
 * as typed fields, one of them held as a nested ItemRecordDriverBinding, without repeated id
 * lookups. Both inflate methods build the view tree and pass its root to bind. bind is the only
 * caller of the private constructor: it finds every required id in turn and either returns an
 * instance with every field filled or throws. getRoot returns the same top-level RelativeLayout
 * that bind received.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityBusinessSigningRecordDetailBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a RelativeLayout because bind casts it to that type; getRoot
   * returns this exact instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDetailRemark;

  /**
   * Holds the binding built over the view found under driver_layout, not that View itself, so the
   * nested layout's views are reached through this object.
   */
  @NonNull
  public final ItemRecordDriverBinding driverLayout;

  @NonNull
  public final ImageView ivDetailBack;

  @NonNull
  public final RelativeLayout rlDetailDownAddress;

  @NonNull
  public final RelativeLayout rlDetailUpAddress;

  @NonNull
  public final Toolbar signingToolbar;

  @NonNull
  public final TextView tvDetailDown;

  @NonNull
  public final TextView tvDetailDownAddress;

  @NonNull
  public final TextView tvDetailDownTime;

  @NonNull
  public final TextView tvDetailUp;

  @NonNull
  public final TextView tvDetailUpAddress;

  @NonNull
  public final TextView tvDetailUpTime;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so an instance only exists after bind has found every view; it stores the references
   * and checks nothing itself.
   */
  private ActivityBusinessSigningRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDetailRemark, @NonNull ItemRecordDriverBinding driverLayout,
      @NonNull ImageView ivDetailBack, @NonNull RelativeLayout rlDetailDownAddress,
      @NonNull RelativeLayout rlDetailUpAddress, @NonNull Toolbar signingToolbar,
      @NonNull TextView tvDetailDown, @NonNull TextView tvDetailDownAddress,
      @NonNull TextView tvDetailDownTime, @NonNull TextView tvDetailUp,
      @NonNull TextView tvDetailUpAddress, @NonNull TextView tvDetailUpTime,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnDetailRemark = btnDetailRemark;
    this.driverLayout = driverLayout;
    this.ivDetailBack = ivDetailBack;
    this.rlDetailDownAddress = rlDetailDownAddress;
    this.rlDetailUpAddress = rlDetailUpAddress;
    this.signingToolbar = signingToolbar;
    this.tvDetailDown = tvDetailDown;
    this.tvDetailDownAddress = tvDetailDownAddress;
    this.tvDetailDownTime = tvDetailDownTime;
    this.tvDetailUp = tvDetailUp;
    this.tvDetailUpAddress = tvDetailUpAddress;
    this.tvDetailUpTime = tvDetailUpTime;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the call returns the
    // layout's own root, which bind needs, rather than the parent; a non-null parent still lets
    // the inflater create matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_business_signing_record_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still names the missing view. The checks stop at the first absent view, so
    // only that one is reported, in the order listed here.
    missingId: {
      id = R.id.btn_detail_remark;
      // The generic lookup's result is cast to the declared variable type at this assignment, so a
      // view with this id but of another class fails here with ClassCastException rather than by
      // breaking out.
      Button btnDetailRemark = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailRemark == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      ItemRecordDriverBinding binding_driverLayout = ItemRecordDriverBinding.bind(driverLayout);

      id = R.id.iv_detail_back;
      ImageView ivDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBack == null) {
        break missingId;
      }

      id = R.id.rl_detail_down_address;
      RelativeLayout rlDetailDownAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailDownAddress == null) {
        break missingId;
      }

      id = R.id.rl_detail_up_address;
      RelativeLayout rlDetailUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailUpAddress == null) {
        break missingId;
      }

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.tv_detail_down;
      TextView tvDetailDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDown == null) {
        break missingId;
      }

      id = R.id.tv_detail_down_address;
      TextView tvDetailDownAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDownAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_down_time;
      TextView tvDetailDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDownTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_up;
      TextView tvDetailUp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUp == null) {
        break missingId;
      }

      id = R.id.tv_detail_up_address;
      TextView tvDetailUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUpAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_up_time;
      TextView tvDetailUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUpTime == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child view was found.
      return new ActivityBusinessSigningRecordDetailBinding((RelativeLayout) rootView,
          btnDetailRemark, binding_driverLayout, ivDetailBack, rlDetailDownAddress,
          rlDetailUpAddress, signingToolbar, tvDetailDown, tvDetailDownAddress, tvDetailDownTime,
          tvDetailUp, tvDetailUpAddress, tvDetailUpTime, tvRemark);
    }
    // Reached only through a break; getResourceName turns the numeric id into a
    // "package:type/entry" name, so the message names the layout entry that is missing instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
