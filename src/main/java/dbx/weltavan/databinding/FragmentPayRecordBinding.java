/*
 * Base data-binding type for the fragment_pay_record layout. It exposes the root
 * TopSectionRecyclerViewLayout as recyclerLayout. The inflate and bind overloads without a
 * component argument fill in DataBindingUtil's default component and call the deprecated overloads
 * that take one. Those overloads hand the layout id to the ViewDataBinding library, which creates
 * the binding, and the result is returned as this type. Construction passes the component, root
 * and local field count up to ViewDataBinding, then stores the recycler layout.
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

public abstract class FragmentPayRecordBinding extends ViewDataBinding {
  @NonNull
  public final TopSectionRecyclerViewLayout recyclerLayout;

  protected FragmentPayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopSectionRecyclerViewLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerLayout = recyclerLayout;
  }

  @NonNull
  public static FragmentPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload, using the default component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayRecordBinding>inflateInternal(inflater, R.layout.fragment_pay_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no root and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the returned binding's root is the layout's own top
    // view.
    return ViewDataBinding.<FragmentPayRecordBinding>inflateInternal(inflater, R.layout.fragment_pay_record, null, false, component);
  }

  @NonNull
  public static FragmentPayRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this view and layout; the cast relies on it being a
    // subclass of this type.
    return (FragmentPayRecordBinding)bind(component, view, R.layout.fragment_pay_record);
  }
}
