/*
 * Binds a list layout: a ConstraintLayout root holding an EmptyContentView and a RecyclerView.
 * inflate creates the tree, and bind finds both children by id, failing on the first absent one,
 * so a returned binding always has both. No adapter, data or visibility is set here; callers do
 * that through the fields.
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
import dbx.weltavan.v9.base.widget.EmptyContentView;

public final class ViewNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind throws ClassCastException if the view with this id is not an
   * EmptyContentView.
   */
  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final RecyclerView rvNotificationList;

  private ViewNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView, @NonNull RecyclerView rvNotificationList) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.rvNotificationList = rvNotificationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are missing the message names emptyContentView.
      id = R.id.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.rvNotificationList;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree is not rooted at a ConstraintLayout.
      return new ViewNoticeListBinding((ConstraintLayout) rootView, emptyContentView,
          rvNotificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
