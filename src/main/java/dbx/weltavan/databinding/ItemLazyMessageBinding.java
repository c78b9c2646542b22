/*
 * Binds a message item made of a MaterialCardView and a text view under a ConstraintLayout root.
 * inflate creates R.layout.item_lazy_message, and bind finds materialCardView, then
 * tv_lazy_message. A missing child ends binding with a NullPointerException naming the first one
 * not found. The fields are final, so a binding stays tied to one inflated view, and a different
 * view needs its own bind call.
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

public final class ItemLazyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvLazyMessage;

  private ItemLazyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView materialCardView, @NonNull TextView tvLazyMessage) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.tvLazyMessage = tvLazyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLazyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLazyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root itself, with parent used only
    // for layout params. Attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_lazy_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLazyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // Checked only after the card is found, so a missing card is reported even when the text
      // view is missing too.
      id = R.id.tv_lazy_message;
      TextView tvLazyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLazyMessage == null) {
        break missingId;
      }

      return new ItemLazyMessageBinding((ConstraintLayout) rootView, materialCardView,
          tvLazyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
