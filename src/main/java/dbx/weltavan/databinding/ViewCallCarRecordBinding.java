/*
 * Declares the typed fields for the view_call_car_record data-binding layout: an EmptyContentView,
 * a ProgressBar, a RecyclerView and the nested binding of an included layout. The class is
 * abstract, and its static inflate and bind methods go through the data binding library, which
 * returns an instance of a concrete subclass for this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so they behave like the deprecated ones
 * called with the default component.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;

public abstract class ViewCallCarRecordBinding extends ViewDataBinding {
  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * A binding rather than a View; its views are reached through tvLayout and its root through
   * tvLayout.getRoot().
   */
  @NonNull
  public final ViewTopSectionTextBinding tvLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass shown here
   * passes 1.
   */
  protected ViewCallCarRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyContentView emptyContentView, ProgressBar loadingBar, RecyclerView rvRecord,
      ViewTopSectionTextBinding tvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContentView = emptyContentView;
    this.loadingBar = loadingBar;
    this.rvRecord = rvRecord;
    this.tvLayout = tvLayout;
  }

  @NonNull
  public static ViewCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, so the fields are set before
    // this returns.
    return ViewDataBinding.<ViewCallCarRecordBinding>inflateInternal(inflater, R.layout.view_call_car_record, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCallCarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCallCarRecordBinding>inflateInternal(inflater, R.layout.view_call_car_record, null, false, component);
  }

  /**
   * The view must be the root of a view_call_car_record tree, because the layout id passed on is
   * fixed.
   */
  public static ViewCallCarRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   */
  @Deprecated
  public static ViewCallCarRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCallCarRecordBinding)bind(component, view, R.layout.view_call_car_record);
  }
}
