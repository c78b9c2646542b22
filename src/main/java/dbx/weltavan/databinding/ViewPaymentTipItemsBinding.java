/*
 * Collects the thirteen named views of the view_payment_tip_items layout into final fields. These
 * include two app views, AvailableDiscountItemView and PaymentSettingCreditItemView, a
 * ConstraintLayout Group and a plain View. Both inflate overloads inflate the layout and call
 * bind, which may also be called on an already inflated view. bind resolves the ids one after
 * another and throws a NullPointerException with the name of the first missing one. Otherwise it
 * casts the root to ConstraintLayout and builds the binding, so no field is ever null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView;
import dbx.weltavan.v9.payment.views.PaymentSettingCreditItemView;

public final class ViewPaymentTipItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvailableDiscountItemView availableDiscountView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references, and it still needs its id in this layout or bind throws.
   */
  @NonNull
  public final Group carTipGroup;

  @NonNull
  public final AppCompatCheckBox cbEnterTip;

  @NonNull
  public final ConstraintLayout clPayTip;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llMinus;

  @NonNull
  public final LinearLayout llPlus;

  /**
   * Here the id paymentSettingItemCreditView resolves to a PaymentSettingCreditItemView, while the
   * other payment setting bindings type the same id name as ConstraintLayout. Each binding's field
   * type follows its own layout.
   */
  @NonNull
  public final PaymentSettingCreditItemView paymentSettingItemCreditView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneySymbol;

  @NonNull
  public final TextView tvPaymentDiscount;

  @NonNull
  public final TextView tvTipHint;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  private ViewPaymentTipItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvailableDiscountItemView availableDiscountView, @NonNull Group carTipGroup,
      @NonNull AppCompatCheckBox cbEnterTip, @NonNull ConstraintLayout clPayTip,
      @NonNull ImageView ivMinus, @NonNull LinearLayout llMinus, @NonNull LinearLayout llPlus,
      @NonNull PaymentSettingCreditItemView paymentSettingItemCreditView,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneySymbol,
      @NonNull TextView tvPaymentDiscount, @NonNull TextView tvTipHint, @NonNull View vLine) {
    this.rootView = rootView;
    this.availableDiscountView = availableDiscountView;
    this.carTipGroup = carTipGroup;
    this.cbEnterTip = cbEnterTip;
    this.clPayTip = clPayTip;
    this.ivMinus = ivMinus;
    this.llMinus = llMinus;
    this.llPlus = llPlus;
    this.paymentSettingItemCreditView = paymentSettingItemCreditView;
    this.tvMoney = tvMoney;
    this.tvMoneySymbol = tvMoneySymbol;
    this.tvPaymentDiscount = tvPaymentDiscount;
    this.tvTipHint = tvTipHint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentTipItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentTipItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent by hand only when attachToParent is true.
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_payment_tip_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentTipItemsBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so breaking out of this labeled block leaves it naming the
    // view that was not found. Later ids are never checked after a miss.
    missingId: {
      id = R.id.available_discount_view;
      // The result is cast to the declared type on assignment. A view of another class under this
      // id throws ClassCastException rather than taking the missing-id path.
      AvailableDiscountItemView availableDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (availableDiscountView == null) {
        break missingId;
      }

      id = R.id.carTipGroup;
      Group carTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (carTipGroup == null) {
        break missingId;
      }

      id = R.id.cbEnterTip;
      AppCompatCheckBox cbEnterTip = ViewBindings.findChildViewById(rootView, id);
      if (cbEnterTip == null) {
        break missingId;
      }

      id = R.id.clPayTip;
      ConstraintLayout clPayTip = ViewBindings.findChildViewById(rootView, id);
      if (clPayTip == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.llMinus;
      LinearLayout llMinus = ViewBindings.findChildViewById(rootView, id);
      if (llMinus == null) {
        break missingId;
      }

      id = R.id.llPlus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      id = R.id.paymentSettingItemCreditView;
      PaymentSettingCreditItemView paymentSettingItemCreditView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSettingItemCreditView == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneySymbol;
      TextView tvMoneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySymbol == null) {
        break missingId;
      }

      id = R.id.tvPaymentDiscount;
      TextView tvPaymentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDiscount == null) {
        break missingId;
      }

      id = R.id.tvTipHint;
      TextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Neighbouring parameters of the same
      // type, such as llMinus and llPlus or the four TextViews, would still compile if swapped and
      // would bind the wrong views.
      return new ViewPaymentTipItemsBinding((ConstraintLayout) rootView, availableDiscountView,
          carTipGroup, cbEnterTip, clPayTip, ivMinus, llMinus, llPlus, paymentSettingItemCreditView,
          tvMoney, tvMoneySymbol, tvPaymentDiscount, tvTipHint, vLine);
    }
    // Reached only by a break. The message ends with the missing id's resource name, for example
    // one ending in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
