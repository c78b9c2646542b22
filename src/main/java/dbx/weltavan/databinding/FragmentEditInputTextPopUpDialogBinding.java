/*
 * Declares the views of the text input pop-up layout as fields, along with the static factories
 * that create a binding for it. The inflate overloads build a fresh tree from
 * R.layout.fragment_edit_input_text_pop_up_dialog. The bind overloads wrap a tree that already
 * exists. In both cases a concrete subclass fills the five fields once, and they never change
 * afterwards. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to their longer forms.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public abstract class FragmentEditInputTextPopUpDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final TextInputEditText editInputContent;

  @NonNull
  public final TextInputLayout tlEditCardName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * This constructor is the only place the five views are assigned. The subclass supplies them
   * from the views it has mapped, along with the count of observable fields for the base class.
   */
  protected FragmentEditInputTextPopUpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BelowPrimaryButton belowPrimaryButton,
      TextInputEditText editInputContent, TextInputLayout tlEditCardName, TextView tvContent,
      TitleBarView viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPrimaryButton = belowPrimaryButton;
    this.editInputContent = editInputContent;
    this.tlEditCardName = tlEditCardName;
    this.tvContent = tvContent;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentEditInputTextPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root lends layout params, and attachToRoot decides
    // whether the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditInputTextPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the pop-up layout and returns the binding for its root, so the
    // caller never looks up views by id itself.
    return ViewDataBinding.<FragmentEditInputTextPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_input_text_pop_up_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditInputTextPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditInputTextPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned tree stays detached. The caller adds getRoot()
    // to a container when it is needed.
    return ViewDataBinding.<FragmentEditInputTextPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_input_text_pop_up_dialog, null, false, component);
  }

  public static FragmentEditInputTextPopUpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditInputTextPopUpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an existing view, creating it if necessary. The cast assumes the
    // view's layout is fragment_edit_input_text_pop_up_dialog.
    return (FragmentEditInputTextPopUpDialogBinding)bind(component, view, R.layout.fragment_edit_input_text_pop_up_dialog);
  }
}
