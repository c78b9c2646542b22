/*
 * Declares the abstract data-binding class for the special-requirement item, whose single bound
 * view is a CheckBox. It holds the bindable SpecOrderOptObj variable, while its subclass decides
 * how setting that variable updates the view. Each inflate and bind overload passes
 * R.layout.item_sp_requirement to ViewDataBinding, which creates the concrete binding. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.SpecOrderOptObj;

public abstract class ItemSpRequirementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxForSpRequirement;

  /**
   * Backing field for the spOption variable; only the subclass setter writes it, and getSpOption
   * returns it unchanged, possibly null.
   */
  @Bindable
  protected SpecOrderOptObj mSpOption;

  protected ItemSpRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxForSpRequirement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxForSpRequirement = checkboxForSpRequirement;
  }

  /**
   * Implemented in ItemSpRequirementBindingImpl, which stores the value and schedules a rebind of
   * the checkbox.
   */
  public abstract void setSpOption(@Nullable SpecOrderOptObj spOption);

  @Nullable
  public SpecOrderOptObj getSpOption() {
    return mSpOption;
  }

  @NonNull
  public static ItemSpRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the generated binding for it; root and
    // attachToRoot are handled by the library, not here.
    return ViewDataBinding.<ItemSpRequirementBinding>inflateInternal(inflater, R.layout.item_sp_requirement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpRequirementBinding>inflateInternal(inflater, R.layout.item_sp_requirement, null, false, component);
  }

  public static ItemSpRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpRequirementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_sp_requirement; a view from another layout
    // gives a binding of a different class.
    return (ItemSpRequirementBinding)bind(component, view, R.layout.item_sp_requirement);
  }
}
