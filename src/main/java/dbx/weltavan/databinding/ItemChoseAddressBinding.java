/*
 * Holds typed references to the views of the item_chose_address layout, whose root is a
 * LinearLayout. Either inflate overload creates that layout and then calls bind. bind finds each
 * named child by id and builds the binding only when every one was found; otherwise it throws with
 * the name of the first missing id. Callers then use getRoot to place the item and the public
 * fields to fill it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemChoseAddressBinding implements ViewBinding {
  /**
   * Root of the bound layout, available to callers through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAddress;

  @NonNull
  public final ImageView imgAddressIcon;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final LinearLayout layoutMoreAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvMapHint;

  @NonNull
  public final TextView tvMoreHint;

  /**
   * Only bind calls this, after confirming every child exists, so no field is ever null.
   */
  private ItemChoseAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAddress, @NonNull ImageView imgAddressIcon,
      @NonNull LinearLayout layoutMap, @NonNull LinearLayout layoutMoreAddress,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName, @NonNull TextView tvMapHint,
      @NonNull TextView tvMoreHint) {
    this.rootView = rootView;
    this.constraintLayoutAddress = constraintLayoutAddress;
    this.imgAddressIcon = imgAddressIcon;
    this.layoutMap = layoutMap;
    this.layoutMoreAddress = layoutMoreAddress;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvMapHint = tvMapHint;
    this.tvMoreHint = tvMoreHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The root is added by hand afterwards,
    // so the value passed on to bind is the item's root.
    View root = inflater.inflate(R.layout.item_chose_address, parent, false);
    // With attachToParent true and parent null, the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. When several children are absent, only the first one in this order
   * is named in the exception.
   */
  @NonNull
  public static ItemChoseAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id is the first checked; if it is missing, no other lookup runs.
      id = R.id.constraintLayout_address;
      ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddress == null) {
        break missingId;
      }

      id = R.id.img_address_icon;
      ImageView imgAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressIcon == null) {
        break missingId;
      }

      id = R.id.layout_map;
      LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_more_address;
      LinearLayout layoutMoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_map_hint;
      TextView tvMapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMapHint == null) {
        break missingId;
      }

      id = R.id.tv_more_hint;
      TextView tvMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHint == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed, matching the root of
      // item_chose_address.
      return new ItemChoseAddressBinding((LinearLayout) rootView, constraintLayoutAddress,
          imgAddressIcon, layoutMap, layoutMoreAddress, tvAddress, tvAddressName, tvMapHint,
          tvMoreHint);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
