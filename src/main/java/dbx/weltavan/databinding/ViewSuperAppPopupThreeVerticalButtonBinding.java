/*
 * Binds the three-button popup layout, whose LinearLayout root holds two buttons, a divider and a
 * footer text view. inflate builds the tree and passes its root to bind. bind can also be called
 * on a view that is already inflated, as the alert dialog binding does with its included child.
 * Lookups run in a fixed order, and the first missing id ends the search with an exception that
 * names it. The container field is the root itself, not a lookup.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewSuperAppPopupThreeVerticalButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final Button btnSubDelete;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout locationButtonContainer;

  @NonNull
  public final TextView tvFooterHint;

  private ViewSuperAppPopupThreeVerticalButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCta, @NonNull Button btnSubDelete, @NonNull View divider,
      @NonNull LinearLayout locationButtonContainer, @NonNull TextView tvFooterHint) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnSubDelete = btnSubDelete;
    this.divider = divider;
    this.locationButtonContainer = locationButtonContainer;
    this.tvFooterHint = tvFooterHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperAppPopupThreeVerticalButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperAppPopupThreeVerticalButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the manual addView below keeps root as the inflated
    // view for bind.
    View root = inflater.inflate(R.layout.view_super_app_popup_three_vertical_button, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperAppPopupThreeVerticalButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_sub_delete;
      Button btnSubDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubDelete == null) {
        break missingId;
      }

      // divider is typed as a plain View, so a view of any class with this id passes; only its
      // presence is checked.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so locationButtonContainer and getRoot refer to the
      // same LinearLayout. The cast throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout locationButtonContainer = (LinearLayout) rootView;

      // This lookup runs after the three earlier ones, so a missing footer is reported only if
      // those ids were all found. For example, if both btn_sub_delete and tv_footer_hint are
      // absent, the message names btn_sub_delete.
      id = R.id.tv_footer_hint;
      TextView tvFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterHint == null) {
        break missingId;
      }

      return new ViewSuperAppPopupThreeVerticalButtonBinding((LinearLayout) rootView, btnCta,
          btnSubDelete, divider, locationButtonContainer, tvFooterHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
