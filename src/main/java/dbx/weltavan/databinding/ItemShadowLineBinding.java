/*
 * Gives data-binding access to the item_shadow_line layout, which exposes no view fields, only the
 * root held by ViewDataBinding. Every inflate and bind overload routes through inflateInternal or
 * ViewDataBinding.bind with that layout ID. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemShadowLineBinding extends ViewDataBinding {
  /**
   * Holds no state of its own and passes every argument straight to ViewDataBinding.
   */
  protected ItemShadowLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemShadowLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShadowLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_shadow_line and returns the binding the runtime builds for it.
    return ViewDataBinding.<ItemShadowLineBinding>inflateInternal(inflater, R.layout.item_shadow_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShadowLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShadowLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached: no parent and no attachment.
    return ViewDataBinding.<ItemShadowLineBinding>inflateInternal(inflater, R.layout.item_shadow_line, null, false, component);
  }

  @NonNull
  public static ItemShadowLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShadowLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by layout ID, and the runtime chooses the concrete class.
    return (ItemShadowLineBinding)bind(component, view, R.layout.item_shadow_line);
  }
}
