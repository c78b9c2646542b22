/*
 * Holds typed references to the views of the view_payment_company_setting_item_layout layout,
 * whose root must be a ConstraintLayout. Both inflate overloads inflate that layout and end in
 * bind, and bind can also be called on a view that is already inflated. bind looks up seven ids in
 * a fixed order and wraps the company_info view in its own ViewCompanyInfoBinding. It throws a
 * NullPointerException naming the first id it cannot find, so a returned instance never holds a
 * null field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewPaymentCompanySettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompanyModified;

  /**
   * This is a nested binding, not a raw view. bind found the company_info view and handed it to
   * ViewCompanyInfoBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ViewCompanyInfoBinding companyInfo;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivCompanyArrow;

  @NonNull
  public final ConstraintLayout paymentSettingItemCreditView;

  @NonNull
  public final TextView tvCompanyModified;

  @NonNull
  public final TextView tvPayTitle;

  private ViewPaymentCompanySettingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompanyModified, @NonNull ViewCompanyInfoBinding companyInfo,
      @NonNull FrameLayout flItem, @NonNull ImageView ivCompanyArrow,
      @NonNull ConstraintLayout paymentSettingItemCreditView, @NonNull TextView tvCompanyModified,
      @NonNull TextView tvPayTitle) {
    this.rootView = rootView;
    this.clCompanyModified = clCompanyModified;
    this.companyInfo = companyInfo;
    this.flItem = flItem;
    this.ivCompanyArrow = ivCompanyArrow;
    this.paymentSettingItemCreditView = paymentSettingItemCreditView;
    this.tvCompanyModified = tvCompanyModified;
    this.tvPayTitle = tvPayTitle;
  }

  /**
   * Returns the exact view that bind received, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static ViewPaymentCompanySettingItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentCompanySettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Attaching happens by
    // hand below, and the method still returns a binding for the inflated root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_payment_company_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentCompanySettingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null and breaks out of
    // this labeled block, id still holds the id that was missing. The checks run top to bottom, so
    // the first gap is the one reported.
    missingId: {
      id = R.id.clCompanyModified;
      ConstraintLayout clCompanyModified = ViewBindings.findChildViewById(rootView, id);
      if (clCompanyModified == null) {
        break missingId;
      }

      id = R.id.company_info;
      View companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives null.
      ViewCompanyInfoBinding binding_companyInfo = ViewCompanyInfoBinding.bind(companyInfo);

      id = R.id.flItem;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.ivCompanyArrow;
      ImageView ivCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyArrow == null) {
        break missingId;
      }

      id = R.id.paymentSettingItemCreditView;
      ConstraintLayout paymentSettingItemCreditView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSettingItemCreditView == null) {
        break missingId;
      }

      id = R.id.tvCompanyModified;
      TextView tvCompanyModified = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyModified == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ViewPaymentCompanySettingItemLayoutBinding((ConstraintLayout) rootView,
          clCompanyModified, binding_companyInfo, flItem, ivCompanyArrow,
          paymentSettingItemCreditView, tvCompanyModified, tvPayTitle);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tvPayTitle gives a message ending in id/tvPayTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
