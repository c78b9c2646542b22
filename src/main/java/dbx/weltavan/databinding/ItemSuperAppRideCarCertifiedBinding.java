/*
 * Binds the item_super_app_ride_car_certified layout, a ConstraintLayout root with three required
 * ImageViews and one TextView. inflate builds the tree and bind checks each id in the order
 * iv_certified1, iv_certified2, iv_certified3, tv_certified_amount. bind throws at the first id
 * not found; otherwise it passes all four views to the private constructor.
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

public final class ItemSuperAppRideCarCertifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCertified1;

  @NonNull
  public final ImageView ivCertified2;

  @NonNull
  public final ImageView ivCertified3;

  @NonNull
  public final TextView tvCertifiedAmount;

  /**
   * Each field is a plain assignment of a view found by bind. Nothing is copied, so the binding
   * and the view hierarchy share the same objects.
   */
  private ItemSuperAppRideCarCertifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCertified1, @NonNull ImageView ivCertified2,
      @NonNull ImageView ivCertified3, @NonNull TextView tvCertifiedAmount) {
    this.rootView = rootView;
    this.ivCertified1 = ivCertified1;
    this.ivCertified2 = ivCertified2;
    this.ivCertified3 = ivCertified3;
    this.tvCertifiedAmount = tvCertifiedAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_super_app_ride_car_certified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarCertifiedBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_certified2 is missing, the first lookup succeeds and id is then set to
    // iv_certified2. That lookup returns null, and the break carries the id to the throw, so
    // iv_certified3 and tv_certified_amount are never looked up.
    missingId: {
      id = R.id.iv_certified1;
      ImageView ivCertified1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCertified1 == null) {
        break missingId;
      }

      id = R.id.iv_certified2;
      ImageView ivCertified2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCertified2 == null) {
        break missingId;
      }

      id = R.id.iv_certified3;
      ImageView ivCertified3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCertified3 == null) {
        break missingId;
      }

      id = R.id.tv_certified_amount;
      TextView tvCertifiedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifiedAmount == null) {
        break missingId;
      }

      return new ItemSuperAppRideCarCertifiedBinding((ConstraintLayout) rootView, ivCertified1,
          ivCertified2, ivCertified3, tvCertifiedAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
