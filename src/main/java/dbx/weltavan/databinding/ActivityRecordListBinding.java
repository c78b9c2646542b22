/*
 * Abstract data-binding class for the activity_record_list layout, which exposes the layout's
 * FragmentContainerView and offers static factories that either inflate that layout or bind a view
 * that already exists. Each inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands the work to
 * ViewDataBinding using R.layout.activity_record_list.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dbx.weltavan.R;

public abstract class ActivityRecordListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that the concrete subclass pulls out of the
   * mapped layout.
   */
  @NonNull
  public final FragmentContainerView recordFragmentContainer;

  protected ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView recordFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordFragmentContainer = recordFragmentContainer;
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, null, false, component);
  }

  public static ActivityRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.activity_record_list being of this
    // type.
    return (ActivityRecordListBinding)bind(component, view, R.layout.activity_record_list);
  }
}
