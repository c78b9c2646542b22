/*
 * Binds the notification layout, exposing its ConstraintLayout root and one FragmentContainerView.
 * Both inflate paths end in bind. bind returns the holder once the container is found, or throws
 * with the missing id's resource name.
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

public final class ActivityNotificationV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView notificationV9Fragment;

  private ActivityNotificationV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView notificationV9Fragment) {
    this.rootView = rootView;
    this.notificationV9Fragment = notificationV9Fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationV9Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so attaching is done only by addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_notification_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationV9Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.notificationV9Fragment;
      // The container is the only required child, so this single lookup decides whether bind
      // succeeds.
      FragmentContainerView notificationV9Fragment = ViewBindings.findChildViewById(rootView, id);
      if (notificationV9Fragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityNotificationV9Binding((ConstraintLayout) rootView, notificationV9Fragment);
    }
    // id can only hold the container's id at this point, and getResourceName gives its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
