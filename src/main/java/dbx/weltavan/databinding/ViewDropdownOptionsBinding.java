/*
 * Binds the view_dropdown_options layout, an arrow ImageView plus hint and selection TextViews
 * under a ConstraintLayout root, to typed fields. Either inflate overload inflates the layout and
 * passes the tree to bind, which looks up the three children in order and throws on the first one
 * absent. getRoot returns the container so a caller can place the whole row on a screen.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewDropdownOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView selection;

  private ViewDropdownOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView hint, @NonNull TextView selection) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.hint = hint;
    this.selection = selection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root carries no container layout params and is not attached.
   */
  @NonNull
  public static ViewDropdownOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropdownOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is added separately below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dropdown_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropdownOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out leaves id at the missing view; arrow is checked
    // first, then hint, then selection.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout.
      return new ViewDropdownOptionsBinding((ConstraintLayout) rootView, arrow, hint, selection);
    }
    // Resolves the stored id to its full resource name, for example "dbx.weltavan:id/selection",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
