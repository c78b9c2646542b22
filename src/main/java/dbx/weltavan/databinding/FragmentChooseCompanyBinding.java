/*
 * Abstract data-binding base for the company-choice screen. It holds five views as final fields
 * plus a bindable handlers reference, and leaves setHandlers and the binding cycle to a subclass.
 * Every static inflate and bind method goes through ViewDataBinding, using either the default
 * component or one passed in. The data-binding library then resolves the concrete class from the
 * fragment_choose_company layout id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentChooseCompanyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flProgressLoading;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvCompanyDetail;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TextView tvSigningNotDetail;

  @Bindable
  protected ChooseCompanyFragment mHandlers;

  protected FragmentChooseCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgressLoading, ProgressBar loadingBar, RecyclerView rvCompanyDetail,
      TitleBarSubView titleBarSubView, TextView tvSigningNotDetail) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgressLoading = flProgressLoading;
    this.loadingBar = loadingBar;
    this.rvCompanyDetail = rvCompanyDetail;
    this.titleBarSubView = titleBarSubView;
    this.tvSigningNotDetail = tvSigningNotDetail;
  }

  public abstract void setHandlers(@Nullable ChooseCompanyFragment handlers);

  @Nullable
  public ChooseCompanyFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates the layout, attaching it to parent only when attachToParent is true,
    // and returns the binding typed for that layout.
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root comes back detached.
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, null, false, component);
  }

  @NonNull
  public static FragmentChooseCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing view by the fragment_choose_company layout id and casts
    // the result to this type.
    return (FragmentChooseCompanyBinding)bind(component, view, R.layout.fragment_choose_company);
  }
}
