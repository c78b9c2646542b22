/*
 * Declares the data-binding holder for the verification layout: a web-view container plus a nested
 * title binding. The inflate and bind overloads all call ViewDataBinding helpers with this
 * layout's resource ID. Overloads without a component argument pass DataBindingUtil's default
 * component, and the deprecated ones accept one explicitly.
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

public abstract class FragmentVerify3dBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebViewLayout baseWebViewLayout;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  /**
   * The constructor is protected, so instances come from a subclass created by the data-binding
   * helpers.
   */
  protected FragmentVerify3dBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebViewLayout baseWebViewLayout, ViewPopupTitleBinding viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebViewLayout = baseWebViewLayout;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentVerify3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerify3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentVerify3dBinding>inflateInternal(inflater, R.layout.fragment_verify_3d, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerify3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerify3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and never attaches.
    return ViewDataBinding.<FragmentVerify3dBinding>inflateInternal(inflater, R.layout.fragment_verify_3d, null, false, component);
  }

  @NonNull
  public static FragmentVerify3dBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentVerify3dBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the view with this layout ID, and the result is cast
    // to this type.
    return (FragmentVerify3dBinding)bind(component, view, R.layout.fragment_verify_3d);
  }
}
