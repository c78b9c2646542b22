/*
 * Declares the data-binding class for the view_special_requirement layout: five public final view
 * fields and a set of static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout ID, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so those calls return a subclass;
 * ViewSpecialRequirementBindingImpl maps the layout's views into this constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

@SuppressWarnings("unused")
public abstract class ViewSpecialRequirementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout areaToShowSpRequirement;

  @NonNull
  public final ImageView buttonToTogglePanel;

  @NonNull
  public final RecyclerView spRequirementList;

  @NonNull
  public final TextView textServiceDescForFemaleOnly;

  @NonNull
  public final TextView textView3;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observed fields, and
   * ViewSpecialRequirementBindingImpl passes 0.
   */
  protected ViewSpecialRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout areaToShowSpRequirement, ImageView buttonToTogglePanel,
      RecyclerView spRequirementList, TextView textServiceDescForFemaleOnly, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaToShowSpRequirement = areaToShowSpRequirement;
    this.buttonToTogglePanel = buttonToTogglePanel;
    this.spRequirementList = spRequirementList;
    this.textServiceDescForFemaleOnly = textServiceDescForFemaleOnly;
    this.textView3 = textView3;
  }

  /**
   * root and attachToRoot go straight to inflateInternal, so they keep LayoutInflater's meaning.
   * This differs from the ViewBinding classes, which always inflate unattached and add the view by
   * hand.
   */
  @NonNull
  public static ViewSpecialRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply a specific binding component instead of the
   * default.
   */
  @Deprecated
  @NonNull
  public static ViewSpecialRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialRequirementBinding>inflateInternal(inflater, R.layout.view_special_requirement, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the default component is passed through the deprecated
   * two-argument overload.
   */
  @NonNull
  public static ViewSpecialRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpecialRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialRequirementBinding>inflateInternal(inflater, R.layout.view_special_requirement, null, false, component);
  }

  /**
   * Expects a view already inflated from view_special_requirement. The layout ID passed below lets
   * the data-binding lookup pick the matching binding class.
   */
  public static ViewSpecialRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpecialRequirementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ViewSpecialRequirementBinding)bind(component, view, R.layout.view_special_requirement);
  }
}
