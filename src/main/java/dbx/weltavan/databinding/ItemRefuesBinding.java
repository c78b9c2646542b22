/*
 * Binds the item_refues layout: a FrameLayout root holding one CheckBox with id cb_refused.
 * inflate creates the view tree and passes its root to bind. bind either wraps the check box it
 * finds or throws a NullPointerException whose message names cb_refused.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRefuesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbRefused;

  private ItemRefuesBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbRefused) {
    this.rootView = rootView;
    this.cbRefused = cbRefused;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the FrameLayout itself comes back. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_refues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefuesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_refused;
      CheckBox cbRefused = ViewBindings.findChildViewById(rootView, id);
      if (cbRefused == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when cb_refused is
      // present.
      return new ItemRefuesBinding((FrameLayout) rootView, cbRefused);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
