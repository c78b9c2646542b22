/*
 * Wraps the activity_life_web layout, whose ConstraintLayout root is the only view it exposes. It
 * looks up no children, so binding cannot fail because of a missing view. inflate builds the view
 * tree and hands it to bind, which only checks the root for null and casts it.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ActivityLifeWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLifeWebBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The view is attached below, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_life_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ActivityLifeWebBinding((ConstraintLayout) rootView);
  }
}
