/*
 * Binds the add-favourite-location dialog layout to its name and memo fields and to two included
 * sub-layouts, a popup title and a popup button. bind looks up the four text views by id. It then
 * finds each included root and wraps it in that sub-layout's own binding, so the caller reaches
 * nested views through viewPopupTitle and viewPopupButton. Any lookup that fails stops the process
 * with an exception naming the missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class FragmentAddFavoriteLocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText locationNameEditText;

  @NonNull
  public final TextInputLayout locationNameLayout;

  @NonNull
  public final TextInputEditText memoEditText;

  @NonNull
  public final TextInputLayout memoLayout;

  /**
   * Holds a nested binding rather than a view, so this popup's own children are reached through
   * it.
   */
  @NonNull
  public final ViewSuperAppPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewSuperAppPopupTitleBinding viewPopupTitle;

  private FragmentAddFavoriteLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText locationNameEditText,
      @NonNull TextInputLayout locationNameLayout,
      @NonNull TextInputEditText memoEditText,
      @NonNull TextInputLayout memoLayout,
      @NonNull ViewSuperAppPopupButtonBinding viewPopupButton,
      @NonNull ViewSuperAppPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.locationNameEditText = locationNameEditText;
    this.locationNameLayout = locationNameLayout;
    this.memoEditText = memoEditText;
    this.memoLayout = memoLayout;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoriteLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoriteLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root layout params, while attachment waits for the flag check
    // below.
    View root = inflater.inflate(R.layout.fragment_add_favorite_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteLocationDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so after a break the exception names the first view not
    // found. If memo_layout is absent, for example, id is R.id.memo_layout and neither included
    // view is searched.
    missingId: {
      id = R.id.location_name_edit_text;
      TextInputEditText locationNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameEditText == null) {
        break missingId;
      }

      id = R.id.location_name_layout;
      TextInputLayout locationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationNameLayout == null) {
        break missingId;
      }

      id = R.id.memo_edit_text;
      TextInputEditText memoEditText = ViewBindings.findChildViewById(rootView, id);
      if (memoEditText == null) {
        break missingId;
      }

      id = R.id.memo_layout;
      TextInputLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.viewPopupButton;
      // The included view is read as a plain View, because only its id is needed here and its own
      // binding handles its contents.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The nested bind checks the children of the included layout and throws its own exception if
      // one is missing, so a failure here names a view inside that sub-layout.
      ViewSuperAppPopupButtonBinding binding_viewPopupButton = ViewSuperAppPopupButtonBinding.bind(viewPopupButton);

      id = R.id.viewPopupTitle;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // This runs only after the button's nested binding has succeeded, so the title's children
      // are never checked if the button's are incomplete.
      ViewSuperAppPopupTitleBinding binding_viewPopupTitle = ViewSuperAppPopupTitleBinding.bind(viewPopupTitle);

      // The root is cast to ConstraintLayout only after every child and nested binding has
      // resolved.
      return new FragmentAddFavoriteLocationDialogBinding((ConstraintLayout) rootView,
          locationNameEditText, locationNameLayout, memoEditText, memoLayout,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
