/*
 * Binds the leading_color view and the tv_title text of view_service_title to final fields on a
 * ConstraintLayout root, through inflate and bind. bind finds leading_color first, then tv_title,
 * and throws NullPointerException naming the first one it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * View binding class for view_service_title.xml
 */
public final class ViewServiceTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View leadingColor;

  @NonNull
  public final TextView tvTitle;

  private ViewServiceTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View leadingColor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leadingColor = leadingColor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. In either
   * case parent is given to the inflater for the root's LayoutParams.
   */
  @NonNull
  public static ViewServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the ID that failed.
    int id;
    missingId: {
      id = R.id.leading_color;
      View leadingColor = ViewBindings.findChildViewById(rootView, id);
      if (leadingColor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewServiceTitleBinding((ConstraintLayout) rootView, leadingColor, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
