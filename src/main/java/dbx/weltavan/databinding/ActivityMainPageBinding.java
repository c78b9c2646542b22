/*
 * Binds the main page layout, exposing a CoordinatorLayout root, a BottomNavigationView and a
 * FrameLayout content container. Every inflate call ends in bind. bind resolves the navigation
 * view first and the container second, and returns a holder only when both exist. Otherwise it
 * throws with the resource name of the first missing one.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dbx.weltavan.R;

public final class ActivityMainPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bnve;

  @NonNull
  public final FrameLayout layoutContainer;

  private ActivityMainPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bnve, @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.bnve = bnve;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because attaching is left to the addView
    // call below. Passing true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // bnve is checked before layout_container, so if both are absent the exception names bnve.
      id = R.id.bnve;
      BottomNavigationView bnve = ViewBindings.findChildViewById(rootView, id);
      if (bnve == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityMainPageBinding((CoordinatorLayout) rootView, bnve, layoutContainer);
    }
    // Builds the exception text from the full resource name of whichever id was being looked up
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
