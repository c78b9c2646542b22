/*
 * Declares the data-binding type for fragment_edit_sex_pop_up_dialog: an abstract ViewDataBinding
 * holding the title bar, content text, radio group with male and female buttons, and the primary
 * button as public fields. Its static inflate and bind overloads all hand off to ViewDataBinding
 * with this layout's ID. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public abstract class FragmentEditSexPopUpDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RadioButton rbSexFemale;

  @NonNull
  public final RadioButton rbSexMale;

  @NonNull
  public final RadioGroup rgSexGroup;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Subclasses pass the root and the child views they have already located, and _localFieldCount
   * goes straight to ViewDataBinding. FragmentEditSexPopUpDialogBindingImpl passes 0, since this
   * layout observes no fields.
   */
  protected FragmentEditSexPopUpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelowPrimaryButton belowPrimaryButton, RadioButton rbSexFemale, RadioButton rbSexMale,
      RadioGroup rgSexGroup, TextView tvContent, TitleBarView viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPrimaryButton = belowPrimaryButton;
    this.rbSexFemale = rbSexFemale;
    this.rbSexMale = rbSexMale;
    this.rgSexGroup = rgSexGroup;
    this.tvContent = tvContent;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentEditSexPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate but with an explicit binding component; root and
   * attachToRoot go unchanged to inflateInternal, so attaching is left to it.
   */
  @Deprecated
  @NonNull
  public static FragmentEditSexPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSexPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_sex_pop_up_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditSexPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditSexPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSexPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_sex_pop_up_dialog, null, false, component);
  }

  @NonNull
  public static FragmentEditSexPopUpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditSexPopUpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding for the given layout ID; the cast assumes it
    // is this layout's binding and otherwise fails with ClassCastException.
    return (FragmentEditSexPopUpDialogBinding)bind(component, view, R.layout.fragment_edit_sex_pop_up_dialog);
  }
}
