/*
 * Binds the three views of view_popup_button_designated to final fields. inflate builds the layout
 * and passes its root to bind, which finds btn_cta, btn_left and divider in that order and builds
 * the binding only when all three are found. The root must be a ConstraintLayout, since bind casts
 * it to one.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * View binding class for view_popup_button_designated.xml
 */
public final class ViewPopupButtonDesignatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final View divider;

  private ViewPopupButtonDesignatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCta, @NonNull Button btnLeft, @NonNull View divider) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnLeft = btnLeft;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupButtonDesignatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to derive LayoutParams for the root. Attaching is done
   * separately by addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewPopupButtonDesignatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_button_designated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupButtonDesignatedBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so breaking out of the labeled block leaves the failed ID for
    // the error message. For example, with btn_left absent, the lookup of divider never runs and
    // the message names btn_left.
    int id;
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ViewPopupButtonDesignatedBinding((ConstraintLayout) rootView, btnCta, btnLeft,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
