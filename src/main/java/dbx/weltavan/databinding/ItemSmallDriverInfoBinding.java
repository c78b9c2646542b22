/*
 * Binds the small driver-info item layout, whose root is a ConstraintLayout holding a divider, an
 * icon, a circular driver image and three text views. inflate hands the new root to bind, which
 * looks up each child by id in order and throws naming the first one it cannot find. The root is
 * exposed twice: through getRoot and through the constraintLayout2 field, which hold the same
 * object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSmallDriverInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Declared as a plain View, so bind accepts any view type under dividerLine.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivJapanCallCarIcon;

  @NonNull
  public final TextView rideCarCarVendorSub;

  /**
   * A CircleImageView from the de.hdodenhof library; bind's generic lookup casts to this type, so
   * a view of another type at this id throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView rideCarDriverIconSub;

  @NonNull
  public final TextView rideCarDriverNameSub;

  @NonNull
  public final TextView rideCarDriverScoreSub;

  private ItemSmallDriverInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View dividerLine,
      @NonNull ImageView ivJapanCallCarIcon, @NonNull TextView rideCarCarVendorSub,
      @NonNull CircleImageView rideCarDriverIconSub, @NonNull TextView rideCarDriverNameSub,
      @NonNull TextView rideCarDriverScoreSub) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.dividerLine = dividerLine;
    this.ivJapanCallCarIcon = ivJapanCallCarIcon;
    this.rideCarCarVendorSub = rideCarCarVendorSub;
    this.rideCarDriverIconSub = rideCarDriverIconSub;
    this.rideCarDriverNameSub = rideCarDriverNameSub;
    this.rideCarDriverScoreSub = rideCarDriverScoreSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root is returned, then adds it to parent by hand when
    // asked; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_small_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallDriverInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraintLayout2 is the root itself, not a child looked up by id, so it needs no null
      // check. This cast runs before any lookup, so a wrong root type fails with a
      // ClassCastException before any missing-id exception.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      // From here on, id always holds the id being looked up, so the code after the block can name
      // the one that was missing.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_japan_call_car_icon;
      ImageView ivJapanCallCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJapanCallCarIcon == null) {
        break missingId;
      }

      id = R.id.rideCarCarVendorSub;
      TextView rideCarCarVendorSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarCarVendorSub == null) {
        break missingId;
      }

      id = R.id.rideCarDriverIconSub;
      CircleImageView rideCarDriverIconSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverIconSub == null) {
        break missingId;
      }

      id = R.id.rideCarDriverNameSub;
      TextView rideCarDriverNameSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverNameSub == null) {
        break missingId;
      }

      id = R.id.rideCarDriverScoreSub;
      TextView rideCarDriverScoreSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverScoreSub == null) {
        break missingId;
      }

      return new ItemSmallDriverInfoBinding((ConstraintLayout) rootView, constraintLayout2,
          dividerLine, ivJapanCallCarIcon, rideCarCarVendorSub, rideCarDriverIconSub,
          rideCarDriverNameSub, rideCarDriverScoreSub);
    }
    // Only reached through a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
