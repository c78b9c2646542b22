/*
 * Binds a detail row of two text views, a title and an amount, under a ConstraintLayout root.
 * inflate creates R.layout.item_housekeeping_detail and passes it to bind, which looks up
 * detail_amount first and detail_title second. The first one missing ends binding with a
 * NullPointerException carrying its resource name. Both fields are final and set only after both
 * lookups succeed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemHousekeepingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailAmount;

  @NonNull
  public final TextView detailTitle;

  private ItemHousekeepingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailAmount, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.detailAmount = detailAmount;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousekeepingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousekeepingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_housekeeping_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousekeepingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // both views are missing, the message names detail_amount because it is checked first.
    missingId: {
      id = R.id.detail_amount;
      TextView detailAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailAmount == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new ItemHousekeepingDetailBinding((ConstraintLayout) rootView, detailAmount,
          detailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
