/*
 * Looks up the four id'd children of item_point and exposes them as final fields, with getRoot
 * returning the ConstraintLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind, so bind is the single place where
 * views are found. bind checks each id in a fixed order and either builds the binding or throws,
 * naming the first view it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_point. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pointAction;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final TextView pointListExplain;

  @NonNull
  public final TextView pointName;

  private ItemPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pointAction,
      @NonNull ImageView pointImage,
      @NonNull TextView pointListExplain,
      @NonNull TextView pointName) {
    this.rootView = rootView;
    this.pointAction = pointAction;
    this.pointImage = pointImage;
    this.pointListExplain = pointListExplain;
    this.pointName = pointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params; the
    // view is then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.pointAction;
      // The generic result is cast to TextView at this assignment, so a view of another type
      // carrying this id throws ClassCastException rather than taking the break.
      TextView pointAction = ViewBindings.findChildViewById(rootView, id);
      if (pointAction == null) {
        break missingId;
      }

      id = R.id.pointImage;
      ImageView pointImage = ViewBindings.findChildViewById(rootView, id);
      if (pointImage == null) {
        break missingId;
      }

      id = R.id.pointListExplain;
      TextView pointListExplain = ViewBindings.findChildViewById(rootView, id);
      if (pointListExplain == null) {
        break missingId;
      }

      id = R.id.pointName;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      return new ItemPointBinding((ConstraintLayout) rootView, pointAction, pointImage, pointListExplain, pointName);
    }
    // If pointImage and pointName are both absent, the break after the second lookup leaves id at
    // R.id.pointImage, so the message names that view and pointName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
