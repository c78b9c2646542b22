/*
 * Wraps an inflated item_my_main_function layout whose only exposed view is its ConstraintLayout
 * root; no child IDs are looked up. inflate creates the view and hands it to bind, which just
 * casts and wraps it.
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

public final class ItemMyMainFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMyMainFunctionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMainFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMainFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_main_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMainFunctionBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so this explicit check is the only one. It throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's top element is not a ConstraintLayout, this cast throws ClassCastException.
    return new ItemMyMainFunctionBinding((ConstraintLayout) rootView);
  }
}
