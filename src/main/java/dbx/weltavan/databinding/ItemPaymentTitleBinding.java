/*
 * Gives typed access to item_payment_title through one public TextView and static factories. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_payment_title, and
 * each bind overload ends in ViewDataBinding's bind with the same id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for item_payment_title. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPaymentTitleBindingImpl.
 */
public abstract class ItemPaymentTitleBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass located, and never reassigned.
   */
  @NonNull
  public final TextView tvDefaultTitle;

  protected ItemPaymentTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvDefaultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDefaultTitle = tvDefaultTitle;
  }

  @NonNull
  public static ItemPaymentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentTitleBinding>inflateInternal(inflater, R.layout.item_payment_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentTitleBinding>inflateInternal(inflater, R.layout.item_payment_title, null, false, component);
  }

  public static ItemPaymentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-typed result of ViewDataBinding's bind to this class.
    return (ItemPaymentTitleBinding)bind(component, view, R.layout.item_payment_title);
  }
}
