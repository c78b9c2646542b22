/*
 * Inflates the layout activity_favor_list_v9 and binds its one fragment container into a typed
 * holder. Both inflate overloads end in bind. bind looks the container up by ID and either builds
 * the holder or throws with the missing ID's resource name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of activity_favor_list_v9. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ActivityFavorListV9Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView favorv9FragmentContainer;

  private ActivityFavorListV9Binding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView favorv9FragmentContainer) {
    this.rootView = rootView;
    this.favorv9FragmentContainer = favorv9FragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavorListV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavorListV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_favor_list_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavorListV9Binding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw below, while a found one
    // returns from inside it.
    missingId: {
      id = R.id.favorv9FragmentContainer;
      FragmentContainerView favorv9FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (favorv9FragmentContainer == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, because this cast throws otherwise.
      return new ActivityFavorListV9Binding((FrameLayout) rootView, favorv9FragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
