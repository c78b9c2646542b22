/*
 * Binds the item_coupon_section layout, a title text view and a divider. Unlike the other item
 * bindings, it inflates straight into a parent the caller must supply. That parent then serves as
 * the binding's root, and bind searches beneath it for both views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCouponSectionBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind receives, not a fixed layout
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView couponListTitle;

  @NonNull
  public final View vDivider;

  private ItemCouponSectionBinding(@NonNull View rootView, @NonNull TextView couponListTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.couponListTitle = couponListTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so binding against parent
    // afterwards finds them among its descendants.
    inflater.inflate(R.layout.item_coupon_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCouponSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_list_title;
      TextView couponListTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponListTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemCouponSectionBinding(rootView, couponListTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
