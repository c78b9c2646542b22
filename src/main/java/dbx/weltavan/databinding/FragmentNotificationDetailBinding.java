/*
 * Wraps the fragment_notification_detail layout using plain view binding. inflate produces the
 * view tree, and bind looks up the three required children by id, failing fast if any is absent.
 * The resulting object is immutable and exposes the root as a ConstraintLayout along with the
 * button, the list and the title bar.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentNotificationDetailBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RecyclerView rvNotificationDetail;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  private FragmentNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull RecyclerView rvNotificationDetail, @NonNull TitleBarSubView titleBarSubView) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rvNotificationDetail = rvNotificationDetail;
    this.titleBarSubView = titleBarSubView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout's own
    // top view rather than the parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.belowPrimaryButton;
      // Lookups run in field order, so when several views are missing only the first one's name is
      // reported.
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.rvNotificationDetail;
      RecyclerView rvNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationDetail == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      // All three children are non-null at this point. The cast assumes the layout's top element
      // is a ConstraintLayout.
      return new FragmentNotificationDetailBinding((ConstraintLayout) rootView,
          belowPrimaryButton, rvNotificationDetail, titleBarSubView);
    }
    // Turns the numeric id into its resource name so the exception message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
