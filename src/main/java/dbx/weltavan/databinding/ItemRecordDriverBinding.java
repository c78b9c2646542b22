/*
 * Declares the typed view fields of the item_record_driver layout for the data-binding runtime,
 * plus static entry points that inflate or bind that layout. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout ID. The runtime then
 * builds the concrete subclass, which locates the views and passes them to the protected
 * constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemRecordDriverBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDriverView;

  @NonNull
  public final TextView tvItemCarDriverName;

  @NonNull
  public final TextView tvItemCarInfo;

  @NonNull
  public final TextView tvItemCarNo;

  @NonNull
  public final TextView tvItemCarNum;

  @NonNull
  public final TextView tvItemCarType;

  @NonNull
  public final TextView tvItemCost;

  @NonNull
  public final TextView tvItemMissionType;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Subclasses pass views already located in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected ItemRecordDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDriverView, TextView tvItemCarDriverName, TextView tvItemCarInfo,
      TextView tvItemCarNo, TextView tvItemCarNum, TextView tvItemCarType, TextView tvItemCost,
      TextView tvItemMissionType, TextView tvItemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDriverView = llDriverView;
    this.tvItemCarDriverName = tvItemCarDriverName;
    this.tvItemCarInfo = tvItemCarInfo;
    this.tvItemCarNo = tvItemCarNo;
    this.tvItemCarNum = tvItemCarNum;
    this.tvItemCarType = tvItemCarType;
    this.tvItemCost = tvItemCost;
    this.tvItemMissionType = tvItemMissionType;
    this.tvItemTime = tvItemTime;
  }

  @NonNull
  public static ItemRecordDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime creates for it,
    // typed as this class.
    return ViewDataBinding.<ItemRecordDriverBinding>inflateInternal(inflater, R.layout.item_record_driver, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is created detached, with no parent layout params.
    return ViewDataBinding.<ItemRecordDriverBinding>inflateInternal(inflater, R.layout.item_record_driver, null, false, component);
  }

  @NonNull
  public static ItemRecordDriverBinding bind(@NonNull View view) {
    // Routes to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordDriverBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class registered for item_record_driver and builds it over the
    // given view.
    return (ItemRecordDriverBinding)bind(component, view, R.layout.item_record_driver);
  }
}
