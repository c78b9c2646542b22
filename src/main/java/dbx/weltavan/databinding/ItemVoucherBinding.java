/*
 * Wraps the item_voucher layout, keeping typed references to its ConstraintLayout root and six
 * child views so callers need no repeated lookups. Both inflate overloads build the view tree and
 * end in bind(); callers can also pass an already inflated view straight to bind(). bind() checks
 * the children in a fixed order and builds an instance only when all six exist, so every field of
 * a returned object is non-null. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemVoucherBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like each public field here, this is set once by the private constructor, which only bind()
   * calls after all its lookups succeed, so it is never null.
   */
  public final TextView couponExpireHint;

  public final Button couponInfo;

  public final TextView couponPrice;

  public final TextView couponQuantity;

  public final TextView couponTitle;

  public final View dashLine;

  private ItemVoucherBinding(ConstraintLayout rootView, TextView couponExpireHint,
      Button couponInfo, TextView couponPrice, TextView couponQuantity, TextView couponTitle,
      View dashLine) {
    this.rootView = rootView;
    this.couponExpireHint = couponExpireHint;
    this.couponInfo = couponInfo;
    this.couponPrice = couponPrice;
    this.couponQuantity = couponQuantity;
    this.couponTitle = couponTitle;
    this.dashLine = dashLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ItemVoucherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
    // layout, not the parent, which is what bind() expects. A non-null parent still supplies
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVoucherBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block gives one exit for every failed lookup: break leaves id holding that
    // view's resource id and skips all later checks. For example, if coupon_info is absent, id
    // stays R.id.coupon_info and coupon_price onward is never searched.
    missingId: {
      id = R.id.coupon_expire_hint;
      TextView couponExpireHint = ViewBindings.findChildViewById(rootView, id);
      if (couponExpireHint == null) {
        break missingId;
      }

      id = R.id.coupon_info;
      Button couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.coupon_quantity;
      TextView couponQuantity = ViewBindings.findChildViewById(rootView, id);
      if (couponQuantity == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.dash_line;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, even after every lookup has passed.
      return new ItemVoucherBinding((ConstraintLayout) rootView, couponExpireHint, couponInfo,
          couponPrice, couponQuantity, couponTitle, dashLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
