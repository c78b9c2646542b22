/*
 * Wraps the item_house_order_detail_divider layout, whose only view is its FrameLayout root.
 * inflate creates the root, adds it to the parent only on request, and passes it to bind. bind
 * checks the root for null and casts it, and no child lookups occur because the layout exposes no
 * ids.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dbx.weltavan.R;

/**
 * Holds the views of item_house_order_detail_divider. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemHouseOrderDetailDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemHouseOrderDetailDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseOrderDetailDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseOrderDetailDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_house_order_detail_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseOrderDetailDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class fails this cast with ClassCastException.
    return new ItemHouseOrderDetailDividerBinding((FrameLayout) rootView);
  }
}
