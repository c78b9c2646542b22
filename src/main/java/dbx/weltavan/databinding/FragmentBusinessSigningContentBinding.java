/*
 * Exposes four typed views of a data-binding layout as public fields and offers static inflate and
 * bind entry points backed by the AndroidX data binding library. Each overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent and forwards to the deprecated overload
 * that takes one. That overload passes this layout's id so the library can create the concrete
 * binding. The abstract class only stores the views it is handed;
 * FragmentBusinessSigningContentBindingImpl locates them and handles rebinding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.ServiceTitleView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentBusinessSigningContentBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton btnDetailRemark;

  @NonNull
  public final LinearLayout llBusinessSigningDetailsBlock;

  @NonNull
  public final ServiceTitleView paymentTitle;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  /**
   * Subclasses pass views they have already located; _localFieldCount goes to the base class,
   * which sizes its observed-field tracking from it.
   */
  protected FragmentBusinessSigningContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BelowPrimaryButton btnDetailRemark,
      LinearLayout llBusinessSigningDetailsBlock, ServiceTitleView paymentTitle,
      TitleBarSubView titleBarSubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetailRemark = btnDetailRemark;
    this.llBusinessSigningDetailsBlock = llBusinessSigningDetailsBlock;
    this.paymentTitle = paymentTitle;
    this.titleBarSubView = titleBarSubView;
  }

  @NonNull
  public static FragmentBusinessSigningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessSigningContentBinding>inflateInternal(inflater, R.layout.fragment_business_signing_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessSigningContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the result comes back detached from any parent.
    return ViewDataBinding.<FragmentBusinessSigningContentBinding>inflateInternal(inflater, R.layout.fragment_business_signing_content, null, false, component);
  }

  public static FragmentBusinessSigningContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessSigningContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_business_signing_content, so the
    // library returns this binding type.
    return (FragmentBusinessSigningContentBinding)bind(component, view, R.layout.fragment_business_signing_content);
  }
}
