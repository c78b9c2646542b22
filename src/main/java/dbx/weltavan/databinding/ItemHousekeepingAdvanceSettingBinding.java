/*
 * Binds the advance-setting row. inflate creates R.layout.item_housekeeping_advance_setting, then
 * bind looks up the one required CheckBox, id check_box, under the ConstraintLayout root. Callers
 * read or change the check state through checkBox. The binding holds only the two view references
 * and keeps no state of its own.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemHousekeepingAdvanceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  private ItemHousekeepingAdvanceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousekeepingAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousekeepingAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_housekeeping_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousekeepingAdvanceSettingBinding bind(@NonNull View rootView) {
    int id = R.id.check_box;
    // findChildViewById searches the root's subtree for check_box. A null result means the layout
    // lacks it, and binding stops with a NullPointerException naming the id rather than returning
    // a binding with an empty field.
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
    return new ItemHousekeepingAdvanceSettingBinding((ConstraintLayout) rootView, checkBox);
  }
}
