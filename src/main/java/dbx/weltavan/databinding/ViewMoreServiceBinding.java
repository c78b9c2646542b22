/*
 * Binds the view_more_service layout: a ConstraintLayout root containing a RecyclerView and a
 * title TextView. inflate builds the tree and hands it to bind. bind finds both children by ID, in
 * that order, and either returns a binding holding them or throws a NullPointerException naming
 * the first ID it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewMoreServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMoreService;

  @NonNull
  public final TextView tvMoreServiceTitle;

  private ViewMoreServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMoreService, @NonNull TextView tvMoreServiceTitle) {
    this.rootView = rootView;
    this.rvMoreService = rvMoreService;
    this.tvMoreServiceTitle = tvMoreServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so when both children are absent the message names
      // rvMoreService, not tvMoreServiceTitle.
      id = R.id.rvMoreService;
      RecyclerView rvMoreService = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreService == null) {
        break missingId;
      }

      id = R.id.tvMoreServiceTitle;
      TextView tvMoreServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreServiceTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ViewMoreServiceBinding((ConstraintLayout) rootView, rvMoreService,
          tvMoreServiceTitle);
    }
    // id holds the ID whose lookup just failed, and the message reports it by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
