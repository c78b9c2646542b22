/*
 * Wraps the login container layout so callers reach its root CoordinatorLayout and its FrameLayout
 * container through typed fields instead of looking them up by id. Both inflate overloads end in
 * bind, which checks the one required child and then builds the immutable holder, or throws with
 * the name of the id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityLoginContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout loginLayoutContainer;

  private ActivityLoginContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout loginLayoutContainer) {
    this.rootView = rootView;
    this.loginLayoutContainer = loginLayoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, nothing is attached and the inflater has no parent to build layout
    // parameters for, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the next step. The
    // parent is still passed so the root gets layout parameters suited to it. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.login_layout_container;
      FrameLayout loginLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutContainer == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout; a different root type throws
      // ClassCastException here.
      return new ActivityLoginContainerBinding((CoordinatorLayout) rootView, loginLayoutContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
