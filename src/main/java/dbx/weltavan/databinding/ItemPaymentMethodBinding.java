/*
 * Binds the item layout for one payment method. inflate or bind finds an icon ImageView and two
 * TextViews under a ConstraintLayout root and keeps them in final fields.
 * FragmentPaymentMethodBottomSheetBinding.bind calls this bind on its view_payment_selected child,
 * so these three ids must exist there as well as in a standalone item. A missing child stops
 * construction with a NullPointerException that names it.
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

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final TextView tvPaymentExpired;

  @NonNull
  public final TextView tvPaymentName;

  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPaymentIcon, @NonNull TextView tvPaymentExpired,
      @NonNull TextView tvPaymentName) {
    this.rootView = rootView;
    this.ivPaymentIcon = ivPaymentIcon;
    this.tvPaymentExpired = tvPaymentExpired;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout attributes as
    // LayoutParams; addView below appends the root only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // The order is icon, then the expired text, then the name text; if tv_payment_expired and
    // tv_payment_name are both absent, only tv_payment_expired is reported, because the block is
    // left at the first failure.
    missingId: {
      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.tv_payment_expired;
      TextView tvPaymentExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentExpired == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, ivPaymentIcon,
          tvPaymentExpired, tvPaymentName);
    }
    // Only a break reaches here; with the name text missing, the resource name ends in
    // id/tv_payment_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
