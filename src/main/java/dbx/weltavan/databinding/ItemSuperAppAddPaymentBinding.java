/*
 * Declares the data-binding type for item_super_app_add_payment, exposing the root
 * ConstraintLayout and four child views as final fields set by the subclass constructor. Every
 * inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with this layout
 * id, so callers receive the concrete binding for that layout. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public abstract class ItemSuperAppAddPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCreditCard;

  @NonNull
  public final ImageView ivBoundPaymentCommandIcon;

  @NonNull
  public final ImageView ivBoundPaymentLogo;

  @NonNull
  public final TextView tvBoundPayDepiction;

  @NonNull
  public final TextView tvBoundPayTitle;

  /**
   * _localFieldCount is the number of observed fields passed to ViewDataBinding; the view
   * arguments are stored as they are given.
   */
  protected ItemSuperAppAddPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCreditCard, ImageView ivBoundPaymentCommandIcon,
      ImageView ivBoundPaymentLogo, TextView tvBoundPayDepiction, TextView tvBoundPayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreditCard = clCreditCard;
    this.ivBoundPaymentCommandIcon = ivBoundPaymentCommandIcon;
    this.ivBoundPaymentLogo = ivBoundPaymentLogo;
    this.tvBoundPayDepiction = tvBoundPayDepiction;
    this.tvBoundPayTitle = tvBoundPayTitle;
  }

  @NonNull
  public static ItemSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot adds the view to
    // root.
    return ViewDataBinding.<ItemSuperAppAddPaymentBinding>inflateInternal(inflater, R.layout.item_super_app_add_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied.
    return ViewDataBinding.<ItemSuperAppAddPaymentBinding>inflateInternal(inflater, R.layout.item_super_app_add_payment, null, false, component);
  }

  public static ItemSuperAppAddPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperAppAddPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind finds the binding for this layout id on view; the cast fails if the result
    // is of a different type.
    return (ItemSuperAppAddPaymentBinding)bind(component, view, R.layout.item_super_app_add_payment);
  }
}
