/*
 * Declares the three view fields of the item_choose_address_bottom data-binding layout, which a
 * subclass fills through the protected constructor. Every inflate overload ends in inflateInternal
 * with this layout's id, and every bind overload ends in the inherited bind with the same id.
 * Overloads given no component use DataBindingUtil's default component.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public abstract class ItemChooseAddressBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chooseOnMapLayout;

  @NonNull
  public final ImageView imgSetOnMap;

  @NonNull
  public final TextView textAboveKeyboardForChoosingLocationOnMap;

  /**
   * Views are stored in parameter order, so a subclass must pass the container layout first, then
   * the map icon, then the text.
   */
  protected ItemChooseAddressBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chooseOnMapLayout, ImageView imgSetOnMap,
      TextView textAboveKeyboardForChoosingLocationOnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseOnMapLayout = chooseOnMapLayout;
    this.imgSetOnMap = imgSetOnMap;
    this.textAboveKeyboardForChoosingLocationOnMap = textAboveKeyboardForChoosingLocationOnMap;
  }

  @NonNull
  public static ItemChooseAddressBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseAddressBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is built, and attachToRoot decides whether the inflated
    // view joins root.
    return ViewDataBinding.<ItemChooseAddressBottomBinding>inflateInternal(inflater, R.layout.item_choose_address_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseAddressBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseAddressBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root carries no parent layout params.
    return ViewDataBinding.<ItemChooseAddressBottomBinding>inflateInternal(inflater, R.layout.item_choose_address_bottom, null, false, component);
  }

  public static ItemChooseAddressBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseAddressBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding that this layout id yields for view, so view should come from
    // item_choose_address_bottom.
    return (ItemChooseAddressBottomBinding)bind(component, view, R.layout.item_choose_address_bottom);
  }
}
