/*
 * Declares the views of the customer dialog layout as fields, together with static entry points
 * that produce a binding for them. The inflate overloads build a new view tree from
 * R.layout.fragment_customer_dialog through inflateInternal. The bind overloads attach a binding
 * to a view that has already been inflated. Every route ends in a concrete subclass that fills all
 * eight fields once, in its constructor. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public abstract class FragmentCustomerDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPaymentButton;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * The fields are final and are set only here, so a binding keeps the same view objects for its
   * whole life. _localFieldCount tells the base class how many observable fields it must track
   * listeners for.
   */
  protected FragmentCustomerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelowPrimaryButton belowPaymentButton, ConstraintLayout clInfo, View divider3,
      TextView tvCustomer, TextView tvCustomerTitle, TextView tvPhone, TextView tvPhoneTitle,
      TitleBarView viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPaymentButton = belowPaymentButton;
    this.clInfo = clInfo;
    this.divider3 = divider3;
    this.tvCustomer = tvCustomer;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the top inflated view, and attachToRoot decides whether that
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into this call, so R.layout.fragment_customer_dialog is the
    // only layout this binding is built from.
    return ViewDataBinding.<FragmentCustomerDialogBinding>inflateInternal(inflater, R.layout.fragment_customer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree whose top view has no layout params from a
    // parent, so the caller must add it somewhere.
    return ViewDataBinding.<FragmentCustomerDialogBinding>inflateInternal(inflater, R.layout.fragment_customer_dialog, null, false, component);
  }

  public static FragmentCustomerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for an existing view and creates one if needed. The cast
    // only holds when the view was inflated from fragment_customer_dialog.
    return (FragmentCustomerDialogBinding)bind(component, view, R.layout.fragment_customer_dialog);
  }
}
