/*
 * Declares the data-binding type for fragment_call_car_record and exposes its
 * TopSectionRecyclerViewLayout. Every factory funnels into ViewDataBinding: the inflate variants
 * call inflateInternal with the layout id, and the bind variants call the static bind with the
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import dbx.weltavan.v9.record.view.TopSectionRecyclerViewLayout;

/**
 * Data-binding base for fragment_call_car_record. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to FragmentCallCarRecordBindingImpl.
 */
public abstract class FragmentCallCarRecordBinding extends ViewDataBinding {
  @NonNull
  public final TopSectionRecyclerViewLayout recyclerLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding. recyclerLayout arrives already cast by the subclass.
   */
  protected FragmentCallCarRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TopSectionRecyclerViewLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerLayout = recyclerLayout;
  }

  @NonNull
  public static FragmentCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_call_car_record and returns the binding for the
    // new tree, typed by the explicit type argument.
    return ViewDataBinding.<FragmentCallCarRecordBinding>inflateInternal(inflater, R.layout.fragment_call_car_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallCarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallCarRecordBinding>inflateInternal(inflater, R.layout.fragment_call_car_record, null, false, component);
  }

  public static FragmentCallCarRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallCarRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_call_car_record tree, since the layout id
    // passed here decides which binding is built for it.
    return (FragmentCallCarRecordBinding)bind(component, view, R.layout.fragment_call_car_record);
  }
}
