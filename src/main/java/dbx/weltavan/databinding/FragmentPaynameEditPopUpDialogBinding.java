/*
 * Declares the typed fields for the payment-name edit pop-up: a primary button, the card-name text
 * field and a title bar. It also declares the static inflate and bind entry points. All entry
 * points reach ViewDataBinding's shared helpers with the layout id fixed to
 * fragment_payname_edit_pop_up_dialog. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

/**
 * Data-binding base for fragment_payname_edit_pop_up_dialog. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to FragmentPaynameEditPopUpDialogBindingImpl.
 */
public abstract class FragmentPaynameEditPopUpDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final EditText editCardName;

  @NonNull
  public final TitleBarView viewPopupTitle;

  protected FragmentPaynameEditPopUpDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      BelowPrimaryButton belowPrimaryButton,
      EditText editCardName,
      TitleBarView viewPopupTitle) {
    // The subclass passes 0 here because the layout tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPrimaryButton = belowPrimaryButton;
    this.editCardName = editCardName;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentPaynameEditPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaynameEditPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root. Otherwise root only shapes the layout
    // params.
    return ViewDataBinding.<FragmentPaynameEditPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_payname_edit_pop_up_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaynameEditPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, adding the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaynameEditPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<FragmentPaynameEditPopUpDialogBinding>inflateInternal(inflater, R.layout.fragment_payname_edit_pop_up_dialog, null, false, component);
  }

  public static FragmentPaynameEditPopUpDialogBinding bind(@NonNull View view) {
    // This overload has no @NonNull. The view should be the root of a
    // fragment_payname_edit_pop_up_dialog inflation, since the layout id is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaynameEditPopUpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the shared helper's ViewDataBinding result to this layout's binding type.
    return (FragmentPaynameEditPopUpDialogBinding)bind(component, view, R.layout.fragment_payname_edit_pop_up_dialog);
  }
}
