/*
 * Abstract binding for item_payment_promotion, holding the bank name, discount and period text
 * views. All creation goes through ViewDataBinding with the layout id, which builds the matching
 * concrete class. inflate and bind without a component argument forward with
 * DataBindingUtil.getDefaultComponent(); the overloads that take one are deprecated.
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

/**
 * Data-binding base for item_payment_promotion. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPaymentPromotionBindingImpl.
 */
public abstract class ItemPaymentPromotionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Subclasses pass the text views in bank name, discount, period order, matching the field order.
   */
  protected ItemPaymentPromotionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvBankName,
      TextView tvDiscount,
      TextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBankName = tvBankName;
    this.tvDiscount = tvDiscount;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static ItemPaymentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have their LayoutInflater meaning: root gives layout params, and with
    // attachToRoot true the tree is also added to it.
    return ViewDataBinding.<ItemPaymentPromotionBinding>inflateInternal(inflater, R.layout.item_payment_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is never attached.
    return ViewDataBinding.<ItemPaymentPromotionBinding>inflateInternal(inflater, R.layout.item_payment_promotion, null, false, component);
  }

  public static ItemPaymentPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type.
    return (ItemPaymentPromotionBinding)bind(component, view, R.layout.item_payment_promotion);
  }
}
