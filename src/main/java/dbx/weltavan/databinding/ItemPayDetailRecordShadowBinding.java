/*
 * Base type for item_pay_detail_record_shadow, a layout with no variables and no views with ids,
 * so it exposes nothing but the root inherited from ViewDataBinding. Its static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the matching concrete binding.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for item_pay_detail_record_shadow. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPayDetailRecordShadowBindingImpl.
 */
public abstract class ItemPayDetailRecordShadowBinding extends ViewDataBinding {
  /**
   * No view parameters, since the layout has no views with ids for subclasses to supply.
   */
  protected ItemPayDetailRecordShadowBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPayDetailRecordShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding machinery, so the tree comes back with its binding already
    // created. root only lends layout params unless attachToRoot is true.
    return ViewDataBinding.<ItemPayDetailRecordShadowBinding>inflateInternal(inflater, R.layout.item_pay_detail_record_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayDetailRecordShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is always null here, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemPayDetailRecordShadowBinding>inflateInternal(inflater, R.layout.item_pay_detail_record_shadow, null, false, component);
  }

  public static ItemPayDetailRecordShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayDetailRecordShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding creates, which is why the cast to this
    // type holds.
    return (ItemPayDetailRecordShadowBinding)bind(component, view, R.layout.item_pay_detail_record_shadow);
  }
}
