/*
 * Exposes two views of the fragment_super_app_add_credit_card layout, a TitleBarSubView and a
 * BaseWebViewLayout, as final fields of an abstract data binding. Every static inflate and bind
 * overload ends in the data binding library's inflateInternal or bind with this layout's id. When
 * the caller gives no binding component, DataBindingUtil's default component is used. The library
 * then builds the concrete subclass, which fills these fields through the protected constructor.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dbx.weltavan.v9.base.webview.BaseWebViewLayout;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

@SuppressWarnings("unchecked")
public abstract class FragmentSuperAppAddCreditCardBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TitleBarSubView superAppAddCreditCardToolBar;

  @NonNull
  public final BaseWebViewLayout superAppPaymentWebViewLayout;

  /**
   * Only a subclass calls this. The local field count goes to ViewDataBinding and sets how many
   * observable fields it can track; the subclass in this package passes 0.
   */
  protected FragmentSuperAppAddCreditCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarSubView superAppAddCreditCardToolBar,
      BaseWebViewLayout superAppPaymentWebViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superAppAddCreditCardToolBar = superAppAddCreditCardToolBar;
    this.superAppPaymentWebViewLayout = superAppPaymentWebViewLayout;
  }

  @NonNull
  public static FragmentSuperAppAddCreditCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSuperAppAddCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperAppAddCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (FragmentSuperAppAddCreditCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_super_app_add_credit_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSuperAppAddCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSuperAppAddCreditCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_super_app_add_credit_card, null, false, component);
  }

  public static FragmentSuperAppAddCreditCardBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuperAppAddCreditCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout, because its id is what lets the library
    // choose the matching binding class for the cast.
    return (FragmentSuperAppAddCreditCardBinding)bind(component, view, dbx.weltavan.R.layout.fragment_super_app_add_credit_card);
  }
}
