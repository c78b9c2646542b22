/*
 * View binding for the activity_schedule layout, holding its ConstraintLayout root and the
 * FragmentContainerView with id scheduleFragment. Both inflate overloads end in bind, which looks
 * the container up. If the container is absent, bind throws a NullPointerException naming the
 * missing id.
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

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView scheduleFragment;

  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView scheduleFragment) {
    this.rootView = rootView;
    this.scheduleFragment = scheduleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand keeps the parent's layout
    // params on the view while the caller decides on attachment. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.scheduleFragment;
      FragmentContainerView scheduleFragment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, scheduleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. "dbx.weltavan:id/scheduleFragment".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
