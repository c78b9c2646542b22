/*
 * Binds the partial_edit_card layout, a ConstraintLayout root holding a RecyclerView and an
 * underline view, to typed fields. Both inflate overloads end in bind(). bind() looks up both
 * children in order and either returns a fully populated instance or throws a NullPointerException
 * naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class PartialEditCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Non-null in any built instance, since bind() constructs one only after finding both children.
   */
  public final RecyclerView editAddedView;

  public final View itemUnderline;

  private PartialEditCardBinding(ConstraintLayout rootView, RecyclerView editAddedView,
      View itemUnderline) {
    this.rootView = rootView;
    this.editAddedView = editAddedView;
    this.itemUnderline = itemUnderline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PartialEditCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialEditCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so root is this layout and not the parent. Adding the view by hand
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialEditCardBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If edit_added_view is absent, the break fires with id still set to it, so item_underline is
    // not searched and the message names edit_added_view.
    missingId: {
      id = R.id.edit_added_view;
      RecyclerView editAddedView = ViewBindings.findChildViewById(rootView, id);
      if (editAddedView == null) {
        break missingId;
      }

      id = R.id.item_underline;
      View itemUnderline = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderline == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new PartialEditCardBinding((ConstraintLayout) rootView, editAddedView, itemUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
