/*
 * Declares the typed view fields of item_task_list_setting for data binding, together with its
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and both bind overloads end in ViewDataBinding.bind with it. The overloads without a
 * component only add DataBindingUtil.getDefaultComponent(). The constructor is protected, so the
 * two view fields are set only by the generated subclass.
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
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarDriverActionView;

/**
 * Data-binding base for item_task_list_setting. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemTaskListSettingBindingImpl.
 */
public abstract class ItemTaskListSettingBinding extends ViewDataBinding {
  @NonNull
  public final View viewDivideLine;

  @NonNull
  public final SuperAppRideCarDriverActionView viewDriverAction;

  protected ItemTaskListSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View viewDivideLine,
      SuperAppRideCarDriverActionView viewDriverAction) {
    // _localFieldCount is the number of observable fields the base class tracks. The subclass
    // passes 0 because the layout binds no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDivideLine = viewDivideLine;
    this.viewDriverAction = viewDriverAction;
  }

  @NonNull
  public static ItemTaskListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, so attaching to root happens during inflation
    // rather than through a separate addView.
    return ViewDataBinding.<ItemTaskListSettingBinding>inflateInternal(inflater, R.layout.item_task_list_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and false, so the root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<ItemTaskListSettingBinding>inflateInternal(inflater, R.layout.item_task_list_setting, null, false, component);
  }

  public static ItemTaskListSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskListSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_task_list_setting, because the library
    // picks the binding class by this layout id.
    return (ItemTaskListSettingBinding)bind(component, view, R.layout.item_task_list_setting);
  }
}
