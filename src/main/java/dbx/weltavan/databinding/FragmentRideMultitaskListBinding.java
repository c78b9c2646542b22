/*
 * Binds the ride multitask list layout to a holder of its root ConstraintLayout, the main list
 * view, a tooltip view and a title bar. Both inflate overloads route through bind, so the three
 * children are resolved and checked in one place. The holder does not change after construction,
 * and getRoot returns the root that was passed to bind.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TooltipComposeView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;
import dbx.weltavan.v9.ride_multitask_list.views.RideMultitaskListMainView;

public final class FragmentRideMultitaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RideMultitaskListMainView rideMultitaskListMainView;

  @NonNull
  public final TooltipComposeView taskInfoTooltip;

  @NonNull
  public final TitleBarSubView taskListTitleBar;

  private FragmentRideMultitaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RideMultitaskListMainView rideMultitaskListMainView,
      @NonNull TooltipComposeView taskInfoTooltip, @NonNull TitleBarSubView taskListTitleBar) {
    this.rootView = rootView;
    this.rideMultitaskListMainView = rideMultitaskListMainView;
    this.taskInfoTooltip = taskInfoTooltip;
    this.taskListTitleBar = taskListTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideMultitaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideMultitaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ride_multitask_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideMultitaskListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups run main view, tooltip, then title bar, and the first null breaks here with id set
    // to that view's ID. A layout missing only task_list_title_bar fails after the other two are
    // found.
    missingId: {
      id = R.id.ride_multitask_list_main_view;
      RideMultitaskListMainView rideMultitaskListMainView = ViewBindings.findChildViewById(rootView, id);
      if (rideMultitaskListMainView == null) {
        break missingId;
      }

      id = R.id.task_info_tooltip;
      TooltipComposeView taskInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoTooltip == null) {
        break missingId;
      }

      id = R.id.task_list_title_bar;
      TitleBarSubView taskListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (taskListTitleBar == null) {
        break missingId;
      }

      // Reached only with all three children non-null; the root itself must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentRideMultitaskListBinding((ConstraintLayout) rootView,
          rideMultitaskListMainView, taskInfoTooltip, taskListTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
