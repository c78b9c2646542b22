/*
 * Abstract data-binding class for a lost-record item. It exposes the record's contact text, the
 * meter-on and meter-off texts with their layouts, the record container, and an included driver
 * section as an ItemRecordDriverBinding. A concrete subclass passes the views through the
 * protected constructor, and this class only stores them. All static inflate and bind overloads
 * route to ViewDataBinding with R.layout.item_lost_record. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent.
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

public abstract class ItemLostRecordBinding extends ViewDataBinding {
  /**
   * Nested binding for the included driver layout, so its views are reached through driverLayout
   * rather than directly from this class.
   */
  @NonNull
  public final ItemRecordDriverBinding driverLayout;

  @NonNull
  public final TextView itemRecordContact;

  @NonNull
  public final TextView itemRecordMeterOff;

  @NonNull
  public final LinearLayout itemRecordMeterOffLayout;

  @NonNull
  public final TextView itemRecordMeterOn;

  @NonNull
  public final LinearLayout itemRecordMeterOnLayout;

  @NonNull
  public final LinearLayout recordContainer;

  protected ItemLostRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemRecordDriverBinding driverLayout, TextView itemRecordContact, TextView itemRecordMeterOff,
      LinearLayout itemRecordMeterOffLayout, TextView itemRecordMeterOn,
      LinearLayout itemRecordMeterOnLayout, LinearLayout recordContainer) {
    // Java requires the superclass constructor first. The seven view references are stored after
    // it and never change, since the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.driverLayout = driverLayout;
    this.itemRecordContact = itemRecordContact;
    this.itemRecordMeterOff = itemRecordMeterOff;
    this.itemRecordMeterOffLayout = itemRecordMeterOffLayout;
    this.itemRecordMeterOn = itemRecordMeterOn;
    this.itemRecordMeterOnLayout = itemRecordMeterOnLayout;
    this.recordContainer = recordContainer;
  }

  @NonNull
  public static ItemLostRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload without a component passes the default component, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.inflate(inflater, R.layout.item_lost_record, root, attachToRoot, component)}
   */
  @NonNull
  @Deprecated
  public static ItemLostRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLostRecordBinding>inflateInternal(inflater, R.layout.item_lost_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLostRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.inflate(inflater, R.layout.item_lost_record, null, false, component)}
   */
  @NonNull
  @Deprecated
  public static ItemLostRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the returned binding's root is not
    // added to any view group.
    return ViewDataBinding.<ItemLostRecordBinding>inflateInternal(inflater, R.layout.item_lost_record, null, false, component);
  }

  public static ItemLostRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@code DataBindingUtil.bind(view, R.layout.item_lost_record, component)}
   */
  @Deprecated
  public static ItemLostRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static ViewDataBinding.bind(component, view, layoutId). The
    // layout id lets the library select the matching concrete binding class, which is then cast to
    // this type.
    return (ItemLostRecordBinding)bind(component, view, R.layout.item_lost_record);
  }
}
