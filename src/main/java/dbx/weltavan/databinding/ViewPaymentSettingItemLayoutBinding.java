/*
 * Wraps the view_payment_setting_item_layout layout, exposing four views plus a nested
 * ViewCreditCardInfoBinding for its credit_car_info view. The inflate overloads build the view
 * tree and call bind. bind checks five ids in sequence and throws a NullPointerException naming
 * the first one absent, so every field of a returned binding is set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewPaymentSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built in bind by passing the credit_car_info view to ViewCreditCardInfoBinding.bind. The field
   * name follows that id, not the nested binding's class name.
   */
  @NonNull
  public final ViewCreditCardInfoBinding creditCarInfo;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ConstraintLayout paymentSettingItemCreditView;

  @NonNull
  public final TextView tvModified;

  @NonNull
  public final TextView tvPayTitle;

  private ViewPaymentSettingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCreditCardInfoBinding creditCarInfo, @NonNull FrameLayout flItem,
      @NonNull ConstraintLayout paymentSettingItemCreditView, @NonNull TextView tvModified,
      @NonNull TextView tvPayTitle) {
    this.rootView = rootView;
    this.creditCarInfo = creditCarInfo;
    this.flItem = flItem;
    this.paymentSettingItemCreditView = paymentSettingItemCreditView;
    this.tvModified = tvModified;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done below, so the binding wraps the inflated
    // root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentSettingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. A break therefore reports exactly the view that was
    // missing, and checking stops there.
    missingId: {
      id = R.id.credit_car_info;
      View creditCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditCarInfo == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives the found view.
      ViewCreditCardInfoBinding binding_creditCarInfo = ViewCreditCardInfoBinding.bind(creditCarInfo);

      id = R.id.flItem;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.paymentSettingItemCreditView;
      ConstraintLayout paymentSettingItemCreditView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSettingItemCreditView == null) {
        break missingId;
      }

      id = R.id.tvModified;
      TextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewPaymentSettingItemLayoutBinding((ConstraintLayout) rootView,
          binding_creditCarInfo, flItem, paymentSettingItemCreditView, tvModified, tvPayTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
