/*
 * Declares the data-binding holder for the business signing transaction screen. It holds a
 * TextInputEditText, a TextInputLayout, a title bar, a divider view and a submit button, plus a
 * bindable handlers reference to the fragment. The static inflate and bind factories pass the
 * layout resource to the ViewDataBinding base class, which supplies the concrete subclass. The
 * shorter overloads only add the default binding component. Storing the handlers is abstract, and
 * getHandlers returns the protected field directly.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment;

public abstract class FragmentBusinessSigningTransactionV9Binding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSigningTransaction;

  @NonNull
  public final BelowPrimaryButton submitButton;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextInputLayout tlSigningTransaction;

  @NonNull
  public final View vLine;

  /**
   * Null until setHandlers runs; getHandlers returns it unchanged.
   */
  @Bindable
  protected BusinessSigningTransactionV9Fragment mHandlers;

  /**
   * The super call must come first and records the component, the root and the local field count.
   * The five view references are then fixed for the binding's life.
   */
  protected FragmentBusinessSigningTransactionV9Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etSigningTransaction,
      BelowPrimaryButton submitButton, TitleBarView titleBarView, TextInputLayout tlSigningTransaction,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSigningTransaction = etSigningTransaction;
    this.submitButton = submitButton;
    this.titleBarView = titleBarView;
    this.tlSigningTransaction = tlSigningTransaction;
    this.vLine = vLine;
  }

  /**
   * Concrete subclasses implement the store; code outside the hierarchy has no other way to set
   * mHandlers.
   */
  public abstract void setHandlers(
      @Nullable BusinessSigningTransactionV9Fragment handlers);

  @Nullable
  public BusinessSigningTransactionV9Fragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentBusinessSigningTransactionV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningTransactionV9Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_business_signing_transaction_v9 under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentBusinessSigningTransactionV9Binding>inflateInternal(inflater, R.layout.fragment_business_signing_transaction_v9, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessSigningTransactionV9Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningTransactionV9Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the inflated view is not attached, so the caller must add getRoot() itself.
    return ViewDataBinding.<FragmentBusinessSigningTransactionV9Binding>inflateInternal(inflater, R.layout.fragment_business_signing_transaction_v9, null, false, component);
  }

  public static FragmentBusinessSigningTransactionV9Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessSigningTransactionV9Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the same layout, because the base lookup
    // chooses the binding class by that layout id.
    return (FragmentBusinessSigningTransactionV9Binding)bind(component, view, R.layout.fragment_business_signing_transaction_v9);
  }
}
