/*
 * Declares the abstract data binding for the fragment_super_app_add_payment layout. Its six views
 * are held as final fields: the root ConstraintLayout, a TitleBarSubView, a TextView, a
 * RecyclerView, an ErrorEmptyContentView and a ProgressBar. Each static inflate or bind overload
 * fills in DataBindingUtil's default component when none is passed. It then reaches the library's
 * inflateInternal or bind with this layout id. The library builds the concrete subclass, whose
 * constructor fills these fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentSuperAppAddPaymentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Holds the layout's root; the subclass in this package passes mapped slot 0 here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final dbx.weltavan.v9.base.widget.ErrorEmptyContentView emptyContentView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOtherPayment;

  @NonNull
  public final dbx.weltavan.v9.notification.views.TitleBarSubView toolbar;

  @NonNull
  public final android.widget.TextView tvSelectBoundPayment;

  /**
   * The views arrive already cast by the subclass and must be passed in this parameter order. The
   * fields are final, so each stays fixed for the life of the binding.
   */
  protected FragmentSuperAppAddPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      dbx.weltavan.v9.base.widget.ErrorEmptyContentView emptyContentView,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvOtherPayment,
      dbx.weltavan.v9.notification.views.TitleBarSubView toolbar,
      android.widget.TextView tvSelectBoundPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.emptyContentView = emptyContentView;
    this.progressBar = progressBar;
    this.rvOtherPayment = rvOtherPayment;
    this.toolbar = toolbar;
    this.tvSelectBoundPayment = tvSelectBoundPayment;
  }

  @NonNull
  public static FragmentSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (FragmentSuperAppAddPaymentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_super_app_add_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSuperAppAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false.
    return (FragmentSuperAppAddPaymentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_super_app_add_payment, null, false, component);
  }

  public static FragmentSuperAppAddPaymentBinding bind(@NonNull View view) {
    // The view must come from this layout for the library to return a binding of this type.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuperAppAddPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSuperAppAddPaymentBinding)bind(component, view, dbx.weltavan.R.layout.fragment_super_app_add_payment);
  }
}
