/*
 * Binds the view_empty_content layout to typed fields: a ConstraintLayout container, a
 * LinearLayout and two TextViews. Either inflate overload builds the tree and passes it to bind,
 * which takes the container from the root itself and looks up the other three views by id,
 * throwing on the first one missing. Because llContainer is the root, it and getRoot return the
 * same object, so changes made through either reach the same view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root into this field rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout noticeNoItem;

  @NonNull
  public final TextView tvEmptyContentInfo;

  @NonNull
  public final TextView tvEmptyContentTitle;

  private ViewEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout noticeNoItem,
      @NonNull TextView tvEmptyContentInfo, @NonNull TextView tvEmptyContentTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.noticeNoItem = noticeNoItem;
    this.tvEmptyContentInfo = tvEmptyContentInfo;
    this.tvEmptyContentTitle = tvEmptyContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ViewEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params while attach stays false; a
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so it is cast rather than looked up; findChildViewById searches
      // below the root. A root of another class fails here with ClassCastException before any id
      // is checked.
      ConstraintLayout ll_container = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so after a break id names the first missing view in
      // this order.
      id = R.id.noticeNoItem;
      LinearLayout noticeNoItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoItem == null) {
        break missingId;
      }

      id = R.id.tvEmptyContentInfo;
      TextView tvEmptyContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContentInfo == null) {
        break missingId;
      }

      id = R.id.tvEmptyContentTitle;
      TextView tvEmptyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContentTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContainer.
      return new ViewEmptyContentBinding((ConstraintLayout) rootView, ll_container, noticeNoItem,
          tvEmptyContentInfo, tvEmptyContentTitle);
    }
    // The resource name has the form "dbx.weltavan:id/noticeNoItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
