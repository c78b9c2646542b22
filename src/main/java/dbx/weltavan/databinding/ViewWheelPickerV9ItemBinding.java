/*
 * Gives typed access to one row of view_wheel_picker_v9_item: an llContainer LinearLayout and a
 * tvNumberPicker TextView. The overloads without a component fetch DataBindingUtil's default
 * component and forward to those that take one. Those pass the layout id to inflateInternal or
 * ViewDataBinding.bind, which build ViewWheelPickerV9ItemBindingImpl. Both fields are fixed once
 * the constructor runs.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import dbx.weltavan.R;

/**
 * Data-binding base for view_wheel_picker_v9_item. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ViewWheelPickerV9ItemBindingImpl.
 */
public abstract class ViewWheelPickerV9ItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvNumberPicker;

  /**
   * Views arrive from the subclass in slot order, container first and then text. _localFieldCount
   * is zero, since the layout observes nothing.
   */
  protected ViewWheelPickerV9ItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout llContainer,
      TextView tvNumberPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvNumberPicker = tvNumberPicker;
  }

  @NonNull
  public static ViewWheelPickerV9ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, and root and attachToRoot pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWheelPickerV9ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime receives attachToRoot as given, so no separate addView is needed after it.
    return ViewDataBinding.<ViewWheelPickerV9ItemBinding>inflateInternal(inflater, R.layout.view_wheel_picker_v9_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWheelPickerV9ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWheelPickerV9ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row is returned detached and without container layout params.
    return ViewDataBinding.<ViewWheelPickerV9ItemBinding>inflateInternal(inflater, R.layout.view_wheel_picker_v9_item, null, false, component);
  }

  public static ViewWheelPickerV9ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWheelPickerV9ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is narrowed to this type; the view must come from
    // view_wheel_picker_v9_item.
    return (ViewWheelPickerV9ItemBinding)bind(component, view, R.layout.view_wheel_picker_v9_item);
  }
}
