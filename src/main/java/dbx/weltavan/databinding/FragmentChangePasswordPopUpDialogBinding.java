/*
 * Declares the data-binding holder for the change-password pop-up. It holds two
 * TextInputEditTexts, two TextInputLayouts, two TextViews, a title bar and a primary button. It
 * declares no bindable property, so callers only read views from it. The static inflate and bind
 * factories give the layout resource to the ViewDataBinding base class, which produces the
 * concrete subclass. The shorter overloads supply the default binding component.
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

public abstract class FragmentChangePasswordPopUpDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final TextInputEditText editNewPassword;

  @NonNull
  public final TextInputEditText editNewPasswordAgain;

  @NonNull
  public final TextInputLayout tlNewPassword;

  @NonNull
  public final TextInputLayout tlNewPasswordAgain;

  /**
   * tvNewPasswordError and tvNewPasswordErrorAgain are plain TextViews separate from the
   * TextInputLayouts, so any text shown in them must be set on these views directly.
   */
  @NonNull
  public final TextView tvNewPasswordError;

  @NonNull
  public final TextView tvNewPasswordErrorAgain;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Takes the eight views in field order after the base arguments. The super call first stores the
   * component, the root and the local field count.
   */
  protected FragmentChangePasswordPopUpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BelowPrimaryButton belowPrimaryButton,
      TextInputEditText editNewPassword, TextInputEditText editNewPasswordAgain,
      TextInputLayout tlNewPassword, TextInputLayout tlNewPasswordAgain,
      TextView tvNewPasswordError, TextView tvNewPasswordErrorAgain, TitleBarView viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPrimaryButton = belowPrimaryButton;
    this.editNewPassword = editNewPassword;
    this.editNewPasswordAgain = editNewPasswordAgain;
    this.tlNewPassword = tlNewPassword;
    this.tlNewPasswordAgain = tlNewPasswordAgain;
    this.tvNewPasswordError = tvNewPasswordError;
    this.tvNewPasswordErrorAgain = tvNewPasswordErrorAgain;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentChangePasswordPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentChangePasswordPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_change_password_pop_up_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return ViewDataBinding.<FragmentChangePasswordPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_change_password_pop_up_dialog, null, false, component);
  }

  public static FragmentChangePasswordPopUpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordPopUpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_change_password_pop_up_dialog, because the base
    // lookup chooses the binding class by that layout id.
    return (FragmentChangePasswordPopUpDialogBinding)bind(component, view, R.layout.fragment_change_password_pop_up_dialog);
  }
}
