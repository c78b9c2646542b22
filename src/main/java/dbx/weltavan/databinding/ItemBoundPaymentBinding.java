/*
 * Gives typed access to the views of the item_bound_payment layout. Each inflate overload builds
 * the view tree from that layout and passes its root to bind. bind looks up six child views by id
 * and keeps them, with the root, in final fields. If a lookup finds nothing, bind throws a
 * NullPointerException naming the missing id, and a root that is not a ConstraintLayout fails the
 * cast in bind.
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

public final class ItemBoundPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndIcon;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvExpiredHint;

  @NonNull
  public final View viewDisableOverlay;

  /**
   * Private, so instances come only from bind, after every one of the six views has been found
   * non-null.
   */
  private ItemBoundPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndIcon, @NonNull ImageView ivCardIcon, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvExpiredHint,
      @NonNull View viewDisableOverlay) {
    this.rootView = rootView;
    this.imgEndIcon = imgEndIcon;
    this.ivCardIcon = ivCardIcon;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvExpiredHint = tvExpiredHint;
    this.viewDisableOverlay = viewDisableOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoundPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoundPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root layout params from
    // parent, and it returns the layout's own root rather than parent, so bind gets the right
    // view; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_bound_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoundPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id;
    // the success path returns inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.img_end_icon;
      ImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_expired_hint;
      TextView tvExpiredHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredHint == null) {
        break missingId;
      }

      id = R.id.view_disable_overlay;
      View viewDisableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableOverlay == null) {
        break missingId;
      }

      return new ItemBoundPaymentBinding((ConstraintLayout) rootView, imgEndIcon, ivCardIcon,
          tvCardName, tvCardNumber, tvExpiredHint, viewDisableOverlay);
    }
    // getResourceName gives the full resource name, so a missing card name view is reported with a
    // name ending in id/tv_card_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
