/*
 * Gives typed access to the three RecyclerViews of view_wheel_picker_v9 through the data-binding
 * runtime. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and call the overloads that take one. Those pass the layout id to inflateInternal or
 * to ViewDataBinding.bind, and the result is built as ViewWheelPickerV9BindingImpl. The three
 * fields are set once in the constructor and never change.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import dbx.weltavan.R;

/**
 * Data-binding base for view_wheel_picker_v9. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ViewWheelPickerV9BindingImpl.
 */
public abstract class ViewWheelPickerV9Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * The three lists arrive in layout slot order 1, 2, 3 from the subclass. _localFieldCount is the
   * number of observed fields, which is zero for this layout.
   */
  protected ViewWheelPickerV9Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      RecyclerView recyclerView2,
      RecyclerView recyclerView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
  }

  @NonNull
  public static ViewWheelPickerV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component on each call and delegates with root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWheelPickerV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to the runtime as given, so no separate addView is needed.
    return ViewDataBinding.<ViewWheelPickerV9Binding>inflateInternal(inflater, R.layout.view_wheel_picker_v9, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWheelPickerV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWheelPickerV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root comes back detached and without container layout params.
    return ViewDataBinding.<ViewWheelPickerV9Binding>inflateInternal(inflater, R.layout.view_wheel_picker_v9, null, false, component);
  }

  public static ViewWheelPickerV9Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWheelPickerV9Binding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a ViewDataBinding chosen by the layout id, which is narrowed here; the
    // view must come from view_wheel_picker_v9.
    return (ViewWheelPickerV9Binding)bind(component, view, R.layout.view_wheel_picker_v9);
  }
}
