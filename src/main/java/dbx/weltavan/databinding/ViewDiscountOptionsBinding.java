/*
 * Binds a discount options panel with six checkboxes, a description text and a divider, all held
 * as typed fields. Inflation loads the layout and hands the root to bind, which looks up children
 * in order and throws, naming the first missing id. The container field is not searched for: it is
 * the root view itself, so llContainer and getRoot() return the same LinearLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewDiscountOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCtbcBp;

  @NonNull
  public final CheckBox cbHappygo;

  @NonNull
  public final CheckBox cbHappygoLimited;

  @NonNull
  public final CheckBox cbHappygoUnlimited;

  @NonNull
  public final CheckBox cbTicket;

  @NonNull
  public final CheckBox cbUupon;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvHappygoDescription;

  @NonNull
  public final View viewDivider;

  private ViewDiscountOptionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCtbcBp,
      @NonNull CheckBox cbHappygo, @NonNull CheckBox cbHappygoLimited,
      @NonNull CheckBox cbHappygoUnlimited, @NonNull CheckBox cbTicket, @NonNull CheckBox cbUupon,
      @NonNull LinearLayout llContainer, @NonNull TextView tvHappygoDescription,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbCtbcBp = cbCtbcBp;
    this.cbHappygo = cbHappygo;
    this.cbHappygoLimited = cbHappygoLimited;
    this.cbHappygoUnlimited = cbHappygoUnlimited;
    this.cbTicket = cbTicket;
    this.cbUupon = cbUupon;
    this.llContainer = llContainer;
    this.tvHappygoDescription = tvHappygoDescription;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discount_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_ctbc_bp;
      CheckBox cbCtbcBp = ViewBindings.findChildViewById(rootView, id);
      if (cbCtbcBp == null) {
        break missingId;
      }

      id = R.id.cb_happygo;
      CheckBox cbHappygo = ViewBindings.findChildViewById(rootView, id);
      if (cbHappygo == null) {
        break missingId;
      }

      id = R.id.cb_happygo_limited;
      CheckBox cbHappygoLimited = ViewBindings.findChildViewById(rootView, id);
      if (cbHappygoLimited == null) {
        break missingId;
      }

      id = R.id.cb_happygo_unlimited;
      CheckBox cbHappygoUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (cbHappygoUnlimited == null) {
        break missingId;
      }

      id = R.id.cb_ticket;
      CheckBox cbTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbTicket == null) {
        break missingId;
      }

      id = R.id.cb_uupon;
      CheckBox cbUupon = ViewBindings.findChildViewById(rootView, id);
      if (cbUupon == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so a container that is the root itself
      // cannot be found by id and is taken by cast instead; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_happygo_description;
      TextView tvHappygoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHappygoDescription == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContainer, so both fields
      // reference one view.
      return new ViewDiscountOptionsBinding((LinearLayout) rootView, cbCtbcBp, cbHappygo,
          cbHappygoLimited, cbHappygoUnlimited, cbTicket, cbUupon, llContainer,
          tvHappygoDescription, viewDivider);
    }
    // Names the id that failed, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
