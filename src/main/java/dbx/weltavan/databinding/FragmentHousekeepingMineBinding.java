/*
 * Binds the fragment_housekeeping_mine layout. bind resolves each required child by ID under the
 * root and throws a NullPointerException at the first one missing; inflate always ends in bind.
 * This layout has no included layouts, so every field is a plain view taken straight from the
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentHousekeepingMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton coupon;

  @NonNull
  public final View couponOption;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView greetings;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CardView housekeepingOptionsCard;

  @NonNull
  public final ImageButton order;

  @NonNull
  public final View orderOption;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every view
   * has been found.
   */
  private FragmentHousekeepingMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageButton coupon, @NonNull View couponOption, @NonNull View divider,
      @NonNull TextView greetings, @NonNull ImageView headerImage,
      @NonNull CardView housekeepingOptionsCard, @NonNull ImageButton order,
      @NonNull View orderOption) {
    this.rootView = rootView;
    this.back = back;
    this.coupon = coupon;
    this.couponOption = couponOption;
    this.divider = divider;
    this.greetings = greetings;
    this.headerImage = headerImage;
    this.housekeepingOptionsCard = housekeepingOptionsCard;
    this.order = order;
    this.orderOption = orderOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousekeepingMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container; the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousekeepingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind; the parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_housekeeping_mine, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousekeepingMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order decides which ID is reported. If coupon and order are both absent, only coupon
      // appears in the message.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageButton coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.coupon_option;
      View couponOption = ViewBindings.findChildViewById(rootView, id);
      if (couponOption == null) {
        break missingId;
      }

      // R.id.divider is the same constant the payment detail binding looks up; the search is
      // confined to this root, so the two layouts do not interfere.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.greetings;
      TextView greetings = ViewBindings.findChildViewById(rootView, id);
      if (greetings == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The same ID and the same CardView type that the entrance binding uses, resolved separately
      // inside this layout's own root.
      id = R.id.housekeeping_options_card;
      CardView housekeepingOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (housekeepingOptionsCard == null) {
        break missingId;
      }

      id = R.id.order;
      ImageButton order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_option;
      View orderOption = ViewBindings.findChildViewById(rootView, id);
      if (orderOption == null) {
        break missingId;
      }

      // Runs only after every lookup has passed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentHousekeepingMineBinding((ConstraintLayout) rootView, back, coupon,
          couponOption, divider, greetings, headerImage, housekeepingOptionsCard, order,
          orderOption);
    }
    // The name has the form "package:id/entry", for example "dbx.weltavan:id/order_option".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
