/*
 * Wraps the item_empty_content layout, a ConstraintLayout root holding one EmptyContentView, in a
 * ViewBinding. inflate creates the hierarchy detached and hands it to bind. bind checks for that
 * single child and either returns the binding or throws, naming the missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;

public final class ItemEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  private ItemEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate addView call, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child lookup; if it returns null, the break skips construction and reaches the
      // error.
      id = R.id.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new ItemEmptyContentBinding((ConstraintLayout) rootView, emptyContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
