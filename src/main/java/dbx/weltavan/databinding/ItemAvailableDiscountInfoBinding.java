/*
 * Binds a discount info item of three text views under a ConstraintLayout root: a title, an info
 * text and a no-discount text. inflate builds the tree from item_available_discount_info and
 * passes it to bind. bind finds the three text views by id in order, returning a binding only when
 * all three exist and otherwise throwing with the first missing resource name.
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

public final class ItemAvailableDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvNoDiscountInfo;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private ItemAvailableDiscountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvNoDiscountInfo) {
    this.rootView = rootView;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvNoDiscountInfo = tvNoDiscountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_available_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableDiscountInfoBinding bind(@NonNull View rootView) {
    // Kept as the id being searched so the exception reports the first missing view; with
    // tvDiscountInfo absent, the other two are not searched.
    int id;
    missingId: {
      id = R.id.tvDiscountInfo;
      // A view under this id that is not a TextView causes a ClassCastException on assignment
      // rather than the missing-view error.
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvNoDiscountInfo;
      TextView tvNoDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDiscountInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind got a view that is not a ConstraintLayout.
      return new ItemAvailableDiscountInfoBinding((ConstraintLayout) rootView, tvDiscountInfo,
          tvDiscountTitle, tvNoDiscountInfo);
    }
    // Reports the missing view by full resource name, e.g. "dbx.weltavan:id/tvDiscountTitle",
    // not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
