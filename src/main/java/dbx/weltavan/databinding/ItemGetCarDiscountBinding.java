/*
 * Binds one inflated item_get_car_discount layout. The inflate overloads inflate it and pass the
 * root to bind, which requires four children and builds the instance only when all are found,
 * otherwise throwing with the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemGetCarDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView discountGoto;

  @NonNull
  public final TextView discountPmmsg;

  @NonNull
  public final LinearLayout llGetCarDiscount;

  @NonNull
  public final ImageView shopAvatar;

  /**
   * Private; bind passes discountGoto and shopAvatar, both ImageView, in this order, so swapping
   * them would compile but cross the fields.
   */
  private ItemGetCarDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView discountGoto, @NonNull TextView discountPmmsg,
      @NonNull LinearLayout llGetCarDiscount, @NonNull ImageView shopAvatar) {
    this.rootView = rootView;
    this.discountGoto = discountGoto;
    this.discountPmmsg = discountPmmsg;
    this.llGetCarDiscount = llGetCarDiscount;
    this.shopAvatar = shopAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetCarDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. The inflater
   * itself never attaches, so bind always receives the layout root.
   */
  @NonNull
  public static ItemGetCarDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_get_car_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetCarDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount_goto;
      ImageView discountGoto = ViewBindings.findChildViewById(rootView, id);
      if (discountGoto == null) {
        break missingId;
      }

      id = R.id.discount_pmmsg;
      TextView discountPmmsg = ViewBindings.findChildViewById(rootView, id);
      if (discountPmmsg == null) {
        break missingId;
      }

      id = R.id.ll_get_car_discount;
      LinearLayout llGetCarDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llGetCarDiscount == null) {
        break missingId;
      }

      id = R.id.shop_avatar;
      ImageView shopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopAvatar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new ItemGetCarDiscountBinding((LinearLayout) rootView, discountGoto, discountPmmsg,
          llGetCarDiscount, shopAvatar);
    }
    // Example: if only shop_avatar is absent, the first three lookups pass, id is
    // R.id.shop_avatar, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
