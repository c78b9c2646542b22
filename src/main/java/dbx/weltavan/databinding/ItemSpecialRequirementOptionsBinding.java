/*
 * Binds a layout whose root view is itself the single CheckBox, so no child lookup is needed. bind
 * checks for null, casts the root, and stores that same CheckBox both as the root and as
 * cbSpecialRequirement.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ItemSpecialRequirementOptionsBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbSpecialRequirement;

  private ItemSpecialRequirementOptionsBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox cbSpecialRequirement) {
    this.rootView = rootView;
    this.cbSpecialRequirement = cbSpecialRequirement;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialRequirementOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CheckBox gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialRequirementOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays unattached; attachToParent true adds it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_requirement_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialRequirementOptionsBinding bind(@NonNull View rootView) {
    // An explicit guard, since the cast below would let null through without an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a CheckBox; the same object backs both
    // fields.
    CheckBox cbSpecialRequirement = (CheckBox) rootView;

    return new ItemSpecialRequirementOptionsBinding((CheckBox) rootView, cbSpecialRequirement);
  }
}
