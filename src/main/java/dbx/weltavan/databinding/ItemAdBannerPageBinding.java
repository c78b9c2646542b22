/*
 * Declares the data-binding base for a banner page item with a single ImageFilterView field,
 * leaving the rebind logic to a subclass. Each inflate and bind overload either fills in the
 * default binding component from DataBindingUtil or passes the given one on. ViewDataBinding then
 * inflates or binds item_ad_banner_page and returns the binding instance.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public abstract class ItemAdBannerPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivBanner;

  /**
   * Sets up the superclass with the binding component, the root and the count of observed fields
   * before storing the banner image view.
   */
  protected ItemAdBannerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static ItemAdBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; whether the view is attached
    // follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdBannerPageBinding>inflateInternal(inflater, R.layout.item_ad_banner_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemAdBannerPageBinding>inflateInternal(inflater, R.layout.item_ad_banner_page, null, false, component);
  }

  public static ItemAdBannerPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdBannerPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout's binding to build for this view, and the
    // result is cast to this type.
    return (ItemAdBannerPageBinding)bind(component, view, R.layout.item_ad_banner_page);
  }
}
