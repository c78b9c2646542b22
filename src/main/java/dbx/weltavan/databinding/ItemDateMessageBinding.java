/*
 * Binds the item_date_message layout, a ConstraintLayout root with a Material card and a date text
 * view. Both inflate overloads end in bind. bind looks up the card, then the date text, and
 * returns the binding or throws naming the first ID not found.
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

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class ItemDateMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material Components card found under R.id.materialCardView; the lookup result is cast to
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvDate;

  private ItemDateMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView materialCardView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent is only used for layout params. Attachment, if requested, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_date_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // Reached only when the card was found, so a message naming tv_date means the card exists
      // but the text view does not.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDateMessageBinding((ConstraintLayout) rootView, materialCardView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
