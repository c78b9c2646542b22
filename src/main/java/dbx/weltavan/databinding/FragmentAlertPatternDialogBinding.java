/*
 * Binds the alert-pattern dialog layout, exposing its message TextView and the included popup
 * title and button sections as typed final fields. Inflating goes through the three-argument
 * inflate, which always ends in bind, and bind can also be called on its own for a root that
 * already exists. The constructor is private, so bind is the only way to get an instance, and it
 * fails on the first required child it cannot find.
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

public final class FragmentAlertPatternDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Built by ViewPopupButtonBinding.bind on the found include root, and callers use that binding's
   * own fields.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentAlertPatternDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertPatternDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertPatternDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_pattern_dialog, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added only after it has
    // been inflated with the parent serving as a params source.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertPatternDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: if tv_message is found but view_popup_button is not, id still holds
      // R.id.view_popup_button at the break. The message names that id, and view_popup_title is
      // never looked up.
      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      return new FragmentAlertPatternDialogBinding((ConstraintLayout) rootView, tvMessage,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
