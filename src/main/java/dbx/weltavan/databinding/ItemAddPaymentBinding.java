/*
 * Declares the typed fields for an add-payment list item: an icon, a divider view, and content,
 * promotion-title and title texts. It also declares the static inflate and bind entry points for
 * that item. Every entry point calls ViewDataBinding's shared helpers with the layout id fixed to
 * item_add_payment. The overloads without a component argument use DataBindingUtil's default
 * component.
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
import dbx.weltavan.R;

/**
 * Data-binding base for item_add_payment. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemAddPaymentBindingImpl.
 */
public abstract class ItemAddPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Held as a plain View because the layout gives this element no more specific type here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvTitle;

  protected ItemAddPaymentBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivIcon,
      View line,
      TextView tvContent,
      TextView tvPromotionTitle,
      TextView tvTitle) {
    // _localFieldCount is the number of observable fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvContent = tvContent;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the item view is added to root. In list adapters, root is commonly
    // the parent passed with false.
    return ViewDataBinding.<ItemAddPaymentBinding>inflateInternal(inflater, R.layout.item_add_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent-derived layout params are applied.
    return ViewDataBinding.<ItemAddPaymentBinding>inflateInternal(inflater, R.layout.item_add_payment, null, false, component);
  }

  public static ItemAddPaymentBinding bind(@NonNull View view) {
    // This overload is not marked @NonNull. The view should come from an item_add_payment
    // inflation, since the layout id is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the shared helper's ViewDataBinding result to this item's binding type.
    return (ItemAddPaymentBinding)bind(component, view, R.layout.item_add_payment);
  }
}
