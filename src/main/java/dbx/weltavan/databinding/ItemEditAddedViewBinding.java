/*
 * Declares the data-binding type for the item_edit_added_view layout. It has fields for a
 * ClearEditText, two ImageViews, a ConstraintLayout and a TextView, each set once in the
 * constructor. The static inflate and bind methods only choose the binding component and pass the
 * layout id. The data binding library inflates or maps the views and returns an instance, which is
 * cast to this type.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ClearEditText;

/**
 * Abstract: ItemEditAddedViewBindingImpl supplies the dirty-flag and binding logic, while callers
 * hold references of this type.
 */
public abstract class ItemEditAddedViewBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText editAddress;

  @NonNull
  public final ImageView imageAdded;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ConstraintLayout mainCallCarLayout;

  @NonNull
  public final TextView textCarRidingStats;

  /**
   * _localFieldCount goes straight to ViewDataBinding. ItemEditAddedViewBindingImpl passes 0
   * because it observes no fields.
   */
  protected ItemEditAddedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText editAddress, ImageView imageAdded, ImageView imageFlag,
      ConstraintLayout mainCallCarLayout, TextView textCarRidingStats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAddress = editAddress;
    this.imageAdded = imageAdded;
    this.imageFlag = imageFlag;
    this.mainCallCarLayout = mainCallCarLayout;
    this.textCarRidingStats = textCarRidingStats;
  }

  @NonNull
  public static ItemEditAddedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever binding component was set through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_edit_added_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemEditAddedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to create. The parent and attach flag behave
    // as for LayoutInflater.
    return ViewDataBinding.<ItemEditAddedViewBinding>inflateInternal(inflater, R.layout.item_edit_added_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditAddedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_edit_added_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemEditAddedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditAddedViewBinding>inflateInternal(inflater, R.layout.item_edit_added_view, null, false, component);
  }

  public static ItemEditAddedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemEditAddedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check and build the binding for view; the cast assumes the
    // result is this type.
    return (ItemEditAddedViewBinding)bind(component, view, R.layout.item_edit_added_view);
  }
}
