/*
 * Holds typed references to the icon, text and container views of the item_ride_option layout.
 * inflate builds the layout and passes the root to bind. bind resolves twelve children by ID in a
 * fixed order, takes the root itself as constraintLayout, and returns a new holder or throws
 * naming the first absent ID. Callers read the public fields directly, and the holder keeps no
 * other state.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRideOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCarIcon;

  /**
   * The same object as rootView, because bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView fee;

  @NonNull
  public final ImageView ivCarTypeIcon;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSpecialCarTypeIcon;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvMeterFare;

  @NonNull
  public final TextView tvQuotationFare;

  @NonNull
  public final TextView tvQuotationHint;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final ConstraintLayout wordingLayout;

  private ItemRideOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCarIcon, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView fee, @NonNull ImageView ivCarTypeIcon, @NonNull ImageView ivForward,
      @NonNull ImageView ivInfo, @NonNull ImageView ivSpecialCarTypeIcon,
      @NonNull TextView tvCarType, @NonNull TextView tvMeterFare, @NonNull TextView tvQuotationFare,
      @NonNull TextView tvQuotationHint, @NonNull TextView tvRate,
      @NonNull ConstraintLayout wordingLayout) {
    this.rootView = rootView;
    this.clCarIcon = clCarIcon;
    this.constraintLayout = constraintLayout;
    this.fee = fee;
    this.ivCarTypeIcon = ivCarTypeIcon;
    this.ivForward = ivForward;
    this.ivInfo = ivInfo;
    this.ivSpecialCarTypeIcon = ivSpecialCarTypeIcon;
    this.tvCarType = tvCarType;
    this.tvMeterFare = tvMeterFare;
    this.tvQuotationFare = tvQuotationFare;
    this.tvQuotationHint = tvQuotationHint;
    this.tvRate = tvRate;
    this.wordingLayout = wordingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent provide layout params while bind still receives the
    // inflated root. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_ride_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideOptionBinding bind(@NonNull View rootView) {
    // Holds the ID under test and stays set on a failed lookup. For example, a layout missing both
    // iv_info and tv_rate reports iv_info, because it is tried first.
    int id;
    missingId: {
      id = R.id.cl_car_icon;
      // findChildViewById searches below rootView and returns null instead of throwing when the ID
      // is absent.
      ConstraintLayout clCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (clCarIcon == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException before any further
      // lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.iv_car_type_icon;
      ImageView ivCarTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_special_car_type_icon;
      ImageView ivSpecialCarTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialCarTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_meter_fare;
      TextView tvMeterFare = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterFare == null) {
        break missingId;
      }

      id = R.id.tv_quotation_fare;
      TextView tvQuotationFare = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationFare == null) {
        break missingId;
      }

      id = R.id.tv_quotation_hint;
      TextView tvQuotationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationHint == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.wording_layout;
      ConstraintLayout wordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordingLayout == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, and both casts see the same object.
      return new ItemRideOptionBinding((ConstraintLayout) rootView, clCarIcon, constraintLayout,
          fee, ivCarTypeIcon, ivForward, ivInfo, ivSpecialCarTypeIcon, tvCarType, tvMeterFare,
          tvQuotationFare, tvQuotationHint, tvRate, wordingLayout);
    }
    // Only the break paths reach here; getResourceName maps the int ID to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
