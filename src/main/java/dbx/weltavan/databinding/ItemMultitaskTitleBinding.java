/*
 * Binds the item_multitask_title layout, a ConstraintLayout root with one required TextView.
 * inflate creates the view and delegates to bind, which throws naming the missing id when that
 * text view is absent.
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

public final class ItemMultitaskTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatusTitle;

  private ItemMultitaskTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultitaskTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultitaskTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_multitask_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultitaskTitleBinding bind(@NonNull View rootView) {
    // With a single child there is no chain of lookups, so the missing-view check is done inline
    // instead of through a labeled block.
    int id = R.id.tv_status_title;
    TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvStatusTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemMultitaskTitleBinding((ConstraintLayout) rootView, tvStatusTitle);
  }
}
