/*
 * Binds the views of the fragment_add_tip_dialog layout into one object that holds typed, non-null
 * references to them. The static inflate methods load the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when all nine
 * are found. If a lookup fails, bind throws a NullPointerException naming the first missing id, so
 * callers never receive a partly filled binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;

public final class FragmentAddTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final BaseTextInputEditText etTip;

  @NonNull
  public final RadioButton rbTip1;

  @NonNull
  public final RadioButton rbTip2;

  @NonNull
  public final RadioButton rbTip3;

  @NonNull
  public final RadioButton rbTip4;

  @NonNull
  public final RadioGroup rgTips;

  @NonNull
  public final BaseTextInputLayout tilTip;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is
   * final and set once here.
   */
  private FragmentAddTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull BaseTextInputEditText etTip,
      @NonNull RadioButton rbTip1, @NonNull RadioButton rbTip2, @NonNull RadioButton rbTip3,
      @NonNull RadioButton rbTip4, @NonNull RadioGroup rgTips, @NonNull BaseTextInputLayout tilTip,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.etTip = etTip;
    this.rbTip1 = rbTip1;
    this.rbTip2 = rbTip2;
    this.rbTip3 = rbTip3;
    this.rbTip4 = rbTip4;
    this.rgTips = rgTips;
    this.tilTip = tilTip;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root element's layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand, so root is the inflated
    // layout itself. Inflating with attach set to true would return the parent instead, and bind
    // would then receive the wrong root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.belowPrimaryButton;
      // findChildViewById searches the views under rootView. The order of these lookups decides
      // which id is reported when several views are missing.
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.et_tip;
      BaseTextInputEditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.rb_tip_1;
      RadioButton rbTip1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip1 == null) {
        break missingId;
      }

      id = R.id.rb_tip_2;
      RadioButton rbTip2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip2 == null) {
        break missingId;
      }

      id = R.id.rb_tip_3;
      RadioButton rbTip3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip3 == null) {
        break missingId;
      }

      id = R.id.rb_tip_4;
      RadioButton rbTip4 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip4 == null) {
        break missingId;
      }

      id = R.id.rg_tips;
      RadioGroup rgTips = ViewBindings.findChildViewById(rootView, id);
      if (rgTips == null) {
        break missingId;
      }

      id = R.id.til_tip;
      BaseTextInputLayout tilTip = ViewBindings.findChildViewById(rootView, id);
      if (tilTip == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other view type fails this cast.
      return new FragmentAddTipDialogBinding((ConstraintLayout) rootView, belowPrimaryButton,
          etTip, rbTip1, rbTip2, rbTip3, rbTip4, rgTips, tilTip, viewPopupTitle);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing radio group
    // gives a message ending in id/rg_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
