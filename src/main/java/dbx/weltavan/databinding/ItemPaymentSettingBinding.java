/*
 * Gives typed access to the item_payment_setting layout through five public view fields and static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_payment_setting, and both bind overloads end in ViewDataBinding's bind with the
 * same id, so that layout id is the only link between this class and its layout. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. The constructor is protected and only stores views that a
 * subclass has already found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import dbx.weltavan.R;

/**
 * Data-binding base for item_payment_setting. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPaymentSettingBindingImpl.
 */
public abstract class ItemPaymentSettingBinding extends ViewDataBinding {
  /**
   * Like the four fields below, this is assigned once in the constructor and cannot be reassigned,
   * so it stays the same view for the life of the binding.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvPaymentInfo;

  @NonNull
  public final TextView tvPaymentName;

  protected ItemPaymentSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialCardView cardView,
      ImageView ivPayIcon,
      TextView tvExpired,
      TextView tvPaymentInfo,
      TextView tvPaymentName) {
    // The local field count goes to the base class unchanged; the subclass passes 0 because
    // nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivPayIcon = ivPayIcon;
    this.tvExpired = tvExpired;
    this.tvPaymentInfo = tvPaymentInfo;
    this.tvPaymentName = tvPaymentName;
  }

  @NonNull
  public static ItemPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentSettingBinding>inflateInternal(inflater, R.layout.item_payment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<ItemPaymentSettingBinding>inflateInternal(inflater, R.layout.item_payment_setting, null, false, component);
  }

  public static ItemPaymentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentSettingBinding)bind(component, view, R.layout.item_payment_setting);
  }
}
