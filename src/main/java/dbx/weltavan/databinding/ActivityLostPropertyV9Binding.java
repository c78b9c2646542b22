/*
 * Binds the layout that hosts the lost-property fragment, exposing its ConstraintLayout root and
 * the FragmentContainerView inside it. Inflating always passes through bind. bind either finds the
 * container and returns the holder, or throws with the missing id's resource name.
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

public final class ActivityLostPropertyV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView LostPropertyV9Fragment;

  private ActivityLostPropertyV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView LostPropertyV9Fragment) {
    this.rootView = rootView;
    this.LostPropertyV9Fragment = LostPropertyV9Fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLostPropertyV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLostPropertyV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens only through addView below. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lost_property_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLostPropertyV9Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.LostPropertyV9Fragment;
      // The field and the id keep their capitalized form exactly as the layout spells them.
      FragmentContainerView LostPropertyV9Fragment = ViewBindings.findChildViewById(rootView, id);
      if (LostPropertyV9Fragment == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityLostPropertyV9Binding((ConstraintLayout) rootView,
          LostPropertyV9Fragment);
    }
    // Reached only when the single lookup returned null, so id is always the container's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
