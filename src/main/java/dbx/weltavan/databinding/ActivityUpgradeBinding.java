/*
 * Gives access to the single FragmentContainerView in the activity_upgrade layout, under its
 * ConstraintLayout root. inflate creates the tree without attaching it, adds it to parent when
 * asked, and then delegates to bind. bind looks up the container by id and throws
 * NullPointerException naming the id when it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id among the root's descendants in bind, and non-null in every binding that is
   * constructed.
   */
  @NonNull
  public final FragmentContainerView UpgradeV9Fragment;

  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView UpgradeV9Fragment) {
    this.rootView = rootView;
    this.UpgradeV9Fragment = UpgradeV9Fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, while parent still supplies layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.UpgradeV9Fragment;
      FragmentContainerView UpgradeV9Fragment = ViewBindings.findChildViewById(rootView, id);
      if (UpgradeV9Fragment == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, UpgradeV9Fragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
