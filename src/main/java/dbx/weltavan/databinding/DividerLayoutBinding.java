/*
 * Binds a layout whose root view is itself the divider. No child lookup happens, so binding cannot
 * fail over a missing id. Both stored references point to the view that was passed in.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class DividerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider4;

  private DividerLayoutBinding(@NonNull View rootView, @NonNull View divider4) {
    this.rootView = rootView;
    this.divider4 = divider4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a null
    // argument an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The divider is the layout root itself, so rootView fills both the root and the divider4
    // slot.
    return new DividerLayoutBinding(rootView, rootView);
  }
}
