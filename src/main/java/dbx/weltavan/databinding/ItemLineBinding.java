/*
 * Entry points for the item_line layout, built on the data-binding library rather than plain view
 * binding. Every inflate and bind overload passes R.layout.item_line to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent. The class is abstract and declares no views; the
 * library picks the concrete type from the layout id, and ItemLineBindingImpl fills that role.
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

public abstract class ItemLineBinding extends ViewDataBinding {
  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The overload without a component passes the default component, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.inflate(inflater, R.layout.item_line, root, attachToRoot, component)}
   */
  @NonNull
  @Deprecated
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLineBinding>inflateInternal(inflater, R.layout.item_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.inflate(inflater, R.layout.item_line, null, false, component)}
   */
  @NonNull
  @Deprecated
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLineBinding>inflateInternal(inflater, R.layout.item_line, null, false, component);
  }

  public static ItemLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.bind(view, R.layout.item_line, component)}
   */
  @Deprecated
  public static ItemLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind(component, view, layoutId), whose parameter
    // order differs from this class's own bind. That difference is why this is not a recursive
    // call.
    return (ItemLineBinding)bind(component, view, R.layout.item_line);
  }

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ItemLineBindingImpl
   * passes 0.
   */
  protected ItemLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
