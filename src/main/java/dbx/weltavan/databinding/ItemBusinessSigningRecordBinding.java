/*
 * Exposes the views of the item_business_signing_record layout: an embedded driver section, plus a
 * pair of rows with their texts for the up and down addresses. bind resolves driver_layout first
 * and wraps it in an ItemRecordDriverBinding. It then finds the four address views in order, and
 * the first one missing ends the search with an exception naming its id. The private constructor
 * fills the final fields only when all five lookups succeed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemBusinessSigningRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the driver section's own views are reached through this field's fields.
   */
  @NonNull
  public final ItemRecordDriverBinding driverLayout;

  @NonNull
  public final LinearLayout llItemRecordDownAddr;

  @NonNull
  public final LinearLayout llItemRecordUpAddr;

  @NonNull
  public final TextView tvItemSigningDownAddr;

  @NonNull
  public final TextView tvItemSigningUpAddr;

  private ItemBusinessSigningRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRecordDriverBinding driverLayout,
      @NonNull LinearLayout llItemRecordDownAddr,
      @NonNull LinearLayout llItemRecordUpAddr, @NonNull TextView tvItemSigningDownAddr,
      @NonNull TextView tvItemSigningUpAddr) {
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.llItemRecordDownAddr = llItemRecordDownAddr;
    this.llItemRecordUpAddr = llItemRecordUpAddr;
    this.tvItemSigningDownAddr = tvItemSigningDownAddr;
    this.tvItemSigningUpAddr = tvItemSigningUpAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessSigningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessSigningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true, the addView call below
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.item_business_signing_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessSigningRecordBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to the failed lookup; if ll_item_record_up_addr
    // is absent, id equals R.id.ll_item_record_up_addr, and neither tv_item_signing_down_addr nor
    // tv_item_signing_up_addr is searched.
    missingId: {
      id = R.id.driver_layout;
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      // Binding the included view before the address lookups means any failure inside this call
      // comes before a missing address id is checked.
      ItemRecordDriverBinding binding_driverLayout = ItemRecordDriverBinding.bind(driverLayout);

      id = R.id.ll_item_record_down_addr;
      LinearLayout llItemRecordDownAddr = ViewBindings.findChildViewById(rootView, id);
      if (llItemRecordDownAddr == null) {
        break missingId;
      }

      id = R.id.ll_item_record_up_addr;
      LinearLayout llItemRecordUpAddr = ViewBindings.findChildViewById(rootView, id);
      if (llItemRecordUpAddr == null) {
        break missingId;
      }

      id = R.id.tv_item_signing_down_addr;
      TextView tvItemSigningDownAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSigningDownAddr == null) {
        break missingId;
      }

      id = R.id.tv_item_signing_up_addr;
      TextView tvItemSigningUpAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSigningUpAddr == null) {
        break missingId;
      }

      return new ItemBusinessSigningRecordBinding((LinearLayout) rootView, binding_driverLayout,
          llItemRecordDownAddr, llItemRecordUpAddr, tvItemSigningDownAddr, tvItemSigningUpAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
