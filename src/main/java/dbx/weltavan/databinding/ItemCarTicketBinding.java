/*
 * Gives typed access to the car-ticket item layout: a nested ConstraintLayout, a Guideline, an
 * icon and four TextViews under a ConstraintLayout root. Either inflate overload builds the tree
 * and calls bind. bind checks the seven children one at a time in declaration order and builds the
 * binding only when all exist; otherwise it throws naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCarTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCarTicketDiscount;

  /**
   * A Guideline draws nothing but is still a required view here; a layout without it fails
   * binding.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCarTicketPrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpiring;

  @NonNull
  public final TextView tvTitle;

  private ItemCarTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCarTicketDiscount, @NonNull Guideline guideLine,
      @NonNull ImageView ivIcon, @NonNull TextView tvCarTicketPrice,
      @NonNull TextView tvDescription, @NonNull TextView tvExpiring, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCarTicketDiscount = clCarTicketDiscount;
    this.guideLine = guideLine;
    this.ivIcon = ivIcon;
    this.tvCarTicketPrice = tvCarTicketPrice;
    this.tvDescription = tvDescription;
    this.tvExpiring = tvExpiring;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the row is added to it only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarTicketBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each lookup sets id first, so the error reports the earliest absent view in this order. With
    // tvDescription and tvTitle both missing, the message names tvDescription, and tvExpiring and
    // tvTitle are never searched.
    missingId: {
      id = R.id.clCarTicketDiscount;
      ConstraintLayout clCarTicketDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clCarTicketDiscount == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCarTicketPrice;
      TextView tvCarTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTicketPrice == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpiring;
      TextView tvExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiring == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every find returned non-null; the cast then requires a ConstraintLayout
      // root.
      return new ItemCarTicketBinding((ConstraintLayout) rootView, clCarTicketDiscount, guideLine,
          ivIcon, tvCarTicketPrice, tvDescription, tvExpiring, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
