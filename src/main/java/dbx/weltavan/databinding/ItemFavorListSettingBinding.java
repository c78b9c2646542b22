/*
 * Provides the entry points and the one field for the item_favor_list_setting binding. That field
 * wraps an included item_recommend_address layout as a nested ItemRecommendAddressBinding. The
 * inflate and bind overloads without a component fill in DataBindingUtil's default component. They
 * delegate to the deprecated overloads, which call inflateInternal or bind with the layout id. The
 * concrete subclass sets the nested binding once, in the constructor.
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

/**
 * Data-binding base for item_favor_list_setting. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemFavorListSettingBindingImpl.
 */
public abstract class ItemFavorListSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemRecommendAddressBinding favorListCardView;

  protected ItemFavorListSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemRecommendAddressBinding favorListCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorListCardView = favorListCardView;
  }

  @NonNull
  public static ItemFavorListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is inflated against root to get its layout params, and it is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemFavorListSettingBinding>inflateInternal(inflater, R.layout.item_favor_list_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavorListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFavorListSettingBinding>inflateInternal(inflater, R.layout.item_favor_list_setting, null, false, component);
  }

  public static ItemFavorListSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavorListSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavorListSettingBinding)bind(component, view, R.layout.item_favor_list_setting);
  }
}
