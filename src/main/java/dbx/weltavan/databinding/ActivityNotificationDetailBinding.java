/*
 * Binds the notification detail layout, exposing its ConstraintLayout root and the
 * FragmentContainerView that hosts the detail fragment. Inflating always ends in bind. bind either
 * finds that container and returns the holder, or throws with the missing id's resource name.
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

public final class ActivityNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView notificationDetailFragment;

  private ActivityNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView notificationDetailFragment) {
    this.rootView = rootView;
    this.notificationDetailFragment = notificationDetailFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so getRoot() must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching happens only through the explicit addView
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.notificationDetailFragment;
      // A null result, which means no such view is found inside rootView, leaves the block so the
      // exception below is thrown.
      FragmentContainerView notificationDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailFragment == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new ActivityNotificationDetailBinding((ConstraintLayout) rootView,
          notificationDetailFragment);
    }
    // The id is resolved to its full resource name so the exception identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
