/*
 * Produces a binding for item_favor_list_add, either by inflating the layout or by wrapping a view
 * that is already inflated. The short overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Those pass the layout id to ViewDataBinding.inflateInternal or
 * to bind. No view fields are exposed, so the binding carries only the root and the component.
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
 * Data-binding base for item_favor_list_add. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemFavorListAddBindingImpl.
 */
public abstract class ItemFavorListAddBinding extends ViewDataBinding {
  protected ItemFavorListAddBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // The concrete subclass passes a local field count of 0, because nothing in this layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFavorListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavorListAddBinding>inflateInternal(inflater, R.layout.item_favor_list_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavorListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout params are not generated from
    // any parent.
    return ViewDataBinding.<ItemFavorListAddBinding>inflateInternal(inflater, R.layout.item_favor_list_add, null, false, component);
  }

  public static ItemFavorListAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavorListAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavorListAddBinding)bind(component, view, R.layout.item_favor_list_add);
  }
}
