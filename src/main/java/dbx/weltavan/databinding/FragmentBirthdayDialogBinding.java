/*
 * Declares the typed view fields of the fragment_birthday_dialog layout for the data binding
 * library rather than plain view binding. The class is abstract and extends ViewDataBinding, and
 * instances come from ViewDataBinding's inflateInternal and bind helpers for that layout ID. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take an explicit component. Unlike the view-binding classes in this
 * package, no ID checks appear here; the views are handed to the protected constructor.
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

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker;

public abstract class FragmentBirthdayDialogBinding extends ViewDataBinding {
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final WeltaVanNumberPicker numberPicker;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the four views
   * are stored as given, without null checks here.
   */
  protected FragmentBirthdayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelowPrimaryButton belowPrimaryButton, WeltaVanNumberPicker numberPicker,
      TextView tvContent, TitleBarView viewPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowPrimaryButton = belowPrimaryButton;
    this.numberPicker = numberPicker;
    this.tvContent = tvContent;
    this.viewPopupTitle = viewPopupTitle;
  }

  @NonNull
  public static FragmentBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to inflateInternal, unlike the view-binding classes, which
    // always inflate unattached and add the root afterward.
    return ViewDataBinding.<FragmentBirthdayDialogBinding>inflateInternal(inflater, R.layout.fragment_birthday_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, using the given component.
    return ViewDataBinding.<FragmentBirthdayDialogBinding>inflateInternal(inflater, R.layout.fragment_birthday_dialog, null, false, component);
  }

  public static FragmentBirthdayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBirthdayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for R.layout.fragment_birthday_dialog, so the
    // result is cast back to this class.
    return (FragmentBirthdayDialogBinding)bind(component, view, R.layout.fragment_birthday_dialog);
  }
}
