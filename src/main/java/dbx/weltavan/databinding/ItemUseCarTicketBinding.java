/*
 * Gives typed access to eleven views of item_use_car_ticket under a FrameLayout root: three
 * ConstraintLayouts, two ImageViews, a RadioButton and five TextViews. Both inflate overloads
 * create the tree and hand it to bind. Bind checks each id in the fixed order of the constructor's
 * parameters and builds the binding only after all eleven were found. Otherwise it throws, naming
 * the first id that failed. Callers reach every view through these final fields, never through
 * findViewById.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_use_car_ticket. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemUseCarTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each ConstraintLayout field is a container inside the item, exposed so callers can change its
   * visibility or listeners directly.
   */
  @NonNull
  public final ConstraintLayout clCarTicketDiscount;

  @NonNull
  public final ConstraintLayout clLiftLayout;

  @NonNull
  public final ConstraintLayout clRightLayout;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A RadioButton, not a plain view, so callers can read or set its checked state directly.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView tikInfoButton;

  @NonNull
  public final TextView tvCarTicketPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpiring;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemUseCarTicketBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCarTicketDiscount,
      @NonNull ConstraintLayout clLiftLayout,
      @NonNull ConstraintLayout clRightLayout,
      @NonNull ImageView ivIcon,
      @NonNull RadioButton radioButton,
      @NonNull ImageView tikInfoButton,
      @NonNull TextView tvCarTicketPrice,
      @NonNull TextView tvCount,
      @NonNull TextView tvExpiring,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCarTicketDiscount = clCarTicketDiscount;
    this.clLiftLayout = clLiftLayout;
    this.clRightLayout = clRightLayout;
    this.ivIcon = ivIcon;
    this.radioButton = radioButton;
    this.tikInfoButton = tikInfoButton;
    this.tvCarTicketPrice = tvCarTicketPrice;
    this.tvCount = tvCount;
    this.tvExpiring = tvExpiring;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUseCarTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUseCarTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets layout params be built for it. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_use_car_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUseCarTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookups follow the constructor's parameter order. For example, if ivIcon and tv_status are
      // both missing, the error names ivIcon, because its lookup comes fourth and tv_status comes
      // tenth.
      id = R.id.clCarTicketDiscount;
      ConstraintLayout clCarTicketDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clCarTicketDiscount == null) {
        break missingId;
      }

      id = R.id.cl_lift_layout;
      ConstraintLayout clLiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLiftLayout == null) {
        break missingId;
      }

      id = R.id.cl_right_layout;
      ConstraintLayout clRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRightLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tik_info_button;
      ImageView tikInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (tikInfoButton == null) {
        break missingId;
      }

      id = R.id.tvCarTicketPrice;
      TextView tvCarTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTicketPrice == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExpiring;
      TextView tvExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiring == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point. The root cast still throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ItemUseCarTicketBinding((FrameLayout) rootView, clCarTicketDiscount, clLiftLayout, clRightLayout, ivIcon, radioButton, tikInfoButton, tvCarTicketPrice, tvCount, tvExpiring, tvStatus, tvTitle);
    }
    // id still holds the first failed lookup, because every break follows its own assignment. The
    // message therefore names exactly one missing view, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
