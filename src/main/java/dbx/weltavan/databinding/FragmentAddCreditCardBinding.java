/*
 * Declares the view references and static entry points for the card-entry screen, whose layout
 * holds a title bar and a web view container. As a data binding, it delegates inflation and
 * binding to ViewDataBinding, which builds the concrete binding object for this layout. The
 * overloads without a component fall back to the default component from DataBindingUtil.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.webview.BaseWebViewLayout;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentAddCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebViewLayout paymentWebviewLayout;

  @NonNull
  public final TitleBarSubView toolbar;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected FragmentAddCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebViewLayout paymentWebviewLayout, TitleBarSubView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentWebviewLayout = paymentWebviewLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default one registered with DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for it, typed
    // to this class.
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, null, false, component);
  }

  public static FragmentAddCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id, and the result is cast because it is declared with a
    // more general type.
    return (FragmentAddCreditCardBinding)bind(component, view, R.layout.fragment_add_credit_card);
  }
}
