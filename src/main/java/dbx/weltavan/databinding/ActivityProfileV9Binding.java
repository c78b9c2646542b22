/*
 * Binds the activity_profile_v9 layout, a ConstraintLayout root with one required
 * FragmentContainerView child, profileV9Fragment. The inflate overloads build the tree and pass it
 * to bind, which finds that child or throws naming the missing ID.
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

public final class ActivityProfileV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the container view only; this binding gives no access to a fragment hosted in it.
   */
  @NonNull
  public final FragmentContainerView profileV9Fragment;

  private ActivityProfileV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView profileV9Fragment) {
    this.rootView = rootView;
    this.profileV9Fragment = profileV9Fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind receives the layout root; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_profile_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileV9Binding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.profileV9Fragment;
      FragmentContainerView profileV9Fragment = ViewBindings.findChildViewById(rootView, id);
      if (profileV9Fragment == null) {
        break missingId;
      }

      // The unchecked cast means a tree whose root is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityProfileV9Binding((ConstraintLayout) rootView, profileV9Fragment);
    }
    // The only break sets id to R.id.profileV9Fragment, so that is the name resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
