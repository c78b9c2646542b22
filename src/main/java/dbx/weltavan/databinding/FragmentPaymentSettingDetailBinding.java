/*
 * Declares the typed view fields for the payment-setting detail screen: rebind and unbind buttons,
 * a default checkbox, three images, a toolbar and three texts. It also declares the static entry
 * points that create a binding for that screen. Every entry point leads to ViewDataBinding's
 * inflateInternal or bind, with the layout id fixed to fragment_payment_setting_detail. The
 * overloads without a component argument fill in DataBindingUtil's default component. Subclasses
 * supply the views through the protected constructor.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Data-binding base for fragment_payment_setting_detail. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to FragmentPaymentSettingDetailBindingImpl.
 */
public abstract class FragmentPaymentSettingDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRebind;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final CheckBox cbSetDefault;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivPaymentImage;

  @NonNull
  public final TitleBarSubView toolbar;

  @NonNull
  public final TextView tvPaymentError;

  @NonNull
  public final TextView tvPaymentErrorHint;

  @NonNull
  public final TextView tvPaymentName;

  protected FragmentPaymentSettingDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnRebind,
      Button btnUnbind,
      CheckBox cbSetDefault,
      ImageView ivEdit,
      ImageView ivExpired,
      ImageView ivPaymentImage,
      TitleBarSubView toolbar,
      TextView tvPaymentError,
      TextView tvPaymentErrorHint,
      TextView tvPaymentName) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    // FragmentPaymentSettingDetailBindingImpl passes 0 because this layout has no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRebind = btnRebind;
    this.btnUnbind = btnUnbind;
    this.cbSetDefault = cbSetDefault;
    this.ivEdit = ivEdit;
    this.ivExpired = ivExpired;
    this.ivPaymentImage = ivPaymentImage;
    this.toolbar = toolbar;
    this.tvPaymentError = tvPaymentError;
    this.tvPaymentErrorHint = tvPaymentErrorHint;
    this.tvPaymentName = tvPaymentName;
  }

  @NonNull
  public static FragmentPaymentSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated form. It supplies DataBindingUtil's default component, which
    // stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Either way, the binding
    // returned is for the inflated layout.
    return ViewDataBinding.<FragmentPaymentSettingDetailBinding>inflateInternal(inflater, R.layout.fragment_payment_setting_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, exactly as the three-argument form does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params
    // until it is added somewhere.
    return ViewDataBinding.<FragmentPaymentSettingDetailBinding>inflateInternal(inflater, R.layout.fragment_payment_setting_detail, null, false, component);
  }

  public static FragmentPaymentSettingDetailBinding bind(@NonNull View view) {
    // The layout id passed along is fixed, so the view should be the root of a
    // fragment_payment_setting_detail inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSettingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the shared bind helper to this layout's
    // binding type.
    return (FragmentPaymentSettingDetailBinding)bind(component, view, R.layout.fragment_payment_setting_detail);
  }
}
