/*
 * Binds the item_other_bank_credit_list layout, a LinearLayout with two text views, to typed
 * fields through inflate or bind. bind throws a NullPointerException naming the first of the two
 * ids it cannot find.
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

public final class ItemOtherBankCreditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBankBoundTv;

  @NonNull
  public final TextView itemBankNameTv;

  private ItemOtherBankCreditListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBankBoundTv, @NonNull TextView itemBankNameTv) {
    this.rootView = rootView;
    this.itemBankBoundTv = itemBankBoundTv;
    this.itemBankNameTv = itemBankNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBankCreditListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root; its own layout params from XML are not applied because no parent
    // is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBankCreditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached keeps root pointing at the inflated layout. addView
    // below attaches it and assumes a non-null parent.
    View root = inflater.inflate(R.layout.item_other_bank_credit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBankCreditListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // item_bank_bound_tv is checked before item_bank_name_tv, so if both are absent only
      // item_bank_bound_tv is named.
      id = R.id.item_bank_bound_tv;
      TextView itemBankBoundTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBankBoundTv == null) {
        break missingId;
      }

      id = R.id.item_bank_name_tv;
      TextView itemBankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBankNameTv == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root type; any other type throws
      // ClassCastException.
      return new ItemOtherBankCreditListBinding((LinearLayout) rootView, itemBankBoundTv,
          itemBankNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
