/*
 * Gives typed access to the view_refused_layout resource: a LinearLayout root and its
 * RefusedRatingLayout child. The one-argument inflate delegates to the three-argument form with no
 * parent, and that form inflates and optionally attaches. Both forms return through bind, which
 * resolves the child by ID and fails fast with a NullPointerException naming the ID when the child
 * is missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.RefusedRatingLayout;

public final class ViewRefusedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefusedRatingLayout refusedRatingView;

  private ViewRefusedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RefusedRatingLayout refusedRatingView) {
    this.rootView = rootView;
    this.refusedRatingView = refusedRatingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefusedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefusedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the layout params here. The view is added to it
    // separately when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_refused_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefusedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refused_rating_view;
      RefusedRatingLayout refusedRatingView = ViewBindings.findChildViewById(rootView, id);
      if (refusedRatingView == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the root must be a LinearLayout or the cast
      // fails.
      return new ViewRefusedLayoutBinding((LinearLayout) rootView, refusedRatingView);
    }
    // id still holds the ID whose lookup failed, for example refused_rating_view, and
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
