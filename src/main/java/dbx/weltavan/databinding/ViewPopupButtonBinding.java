/*
 * Holds typed references to the views of the view_popup_button layout, so callers need no
 * findViewById lookups of their own. Either inflate overload builds the layout and hands the root
 * to bind. bind looks up each of the nine child IDs in a fixed order and stops at the first one it
 * cannot find. Every field is final and set once in the private constructor, and bind is the only
 * place that calls it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * View binding class for view_popup_button.xml
 */
public final class ViewPopupButtonBinding implements ViewBinding {
  /**
   * The outer view of the layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final Button btnNegativeRight;

  /**
   * Held as a LinearLayout, the type bind looks it up as, while the other btn fields are Buttons.
   */
  @NonNull
  public final LinearLayout btnSub;

  @NonNull
  public final Button btnSubDelete;

  @NonNull
  public final Button btnSubLeft;

  @NonNull
  public final Button btnSubLeftDelete;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSub;

  private ViewPopupButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCta,
      @NonNull Button btnNegativeRight, @NonNull LinearLayout btnSub,
      @NonNull Button btnSubDelete, @NonNull Button btnSubLeft, @NonNull Button btnSubLeftDelete,
      @NonNull ConstraintLayout clButton, @NonNull View divider, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnNegativeRight = btnNegativeRight;
    this.btnSub = btnSub;
    this.btnSubDelete = btnSubDelete;
    this.btnSubLeft = btnSubLeft;
    this.btnSubLeftDelete = btnSubLeftDelete;
    this.clButton = clButton;
    this.divider = divider;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ViewPopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams for the root from
   * parent without attaching it. addView then attaches it only when asked. A true attachToParent
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewPopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nine required children are found under rootView. Otherwise it
   * throws NullPointerException naming the first missing ID, in the order the lookups appear
   * below.
   */
  @NonNull
  public static ViewPopupButtonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_negative_right;
      Button btnNegativeRight = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeRight == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      LinearLayout btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.btn_sub_delete;
      Button btnSubDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubDelete == null) {
        break missingId;
      }

      id = R.id.btn_sub_left;
      Button btnSubLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSubLeft == null) {
        break missingId;
      }

      id = R.id.btn_sub_left_delete;
      Button btnSubLeftDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubLeftDelete == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      return new ViewPopupButtonBinding((LinearLayout) rootView, btnCta, btnNegativeRight, btnSub,
          btnSubDelete, btnSubLeft, btnSubLeftDelete, clButton, divider, tvSub);
    }
    // Fail at once with the resource name, such as "dbx.weltavan:id/btn_sub", instead of
    // returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
