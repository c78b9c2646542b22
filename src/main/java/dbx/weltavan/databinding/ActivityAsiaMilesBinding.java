/*
 * Binds this screen's layout, which has a ConstraintLayout root, to typed fields for its buttons,
 * text input, notice views and toolbar. inflate creates the tree and passes the root to bind,
 * which resolves each child by id in a fixed order. bind stops at the first child it cannot find
 * and reports that child's resource name. The root also fills the relativeLayout3 field, so that
 * field and getRoot return the same view. Instances only hold these references and are created
 * only by bind.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityAsiaMilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asiaMilesBackImg;

  @NonNull
  public final Button asiaMilesBindBtn;

  @NonNull
  public final TextInputEditText asiaMilesBindNumEd;

  /**
   * A ConstraintLayout helper that positions other views but draws nothing; bind still requires it
   * to be present, like any other child.
   */
  @NonNull
  public final Barrier asiaMilesNumBarrier;

  @NonNull
  public final LinearLayout asiaMilesNumContainer;

  @NonNull
  public final TextView asiaMilesNumHintTv;

  @NonNull
  public final TextInputLayout asiaMilesNumTil;

  @NonNull
  public final TextView asiaMilesNumTv;

  @NonNull
  public final Button asiaMilesUnBindBtn;

  @NonNull
  public final Button btnAsiaMilesNotice;

  @NonNull
  public final ImageView ivAsiaMilesNotice;

  /**
   * The same object as rootView: bind assigns the root to this field instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  /**
   * The AndroidX Toolbar, not the platform one; the view at setting_toolbar must be of this class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView tvAsiaMilesNotice;

  /**
   * Private; it receives only views that bind has already checked for null, and rootView and
   * relativeLayout3 are the same instance.
   */
  private ActivityAsiaMilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView asiaMilesBackImg, @NonNull Button asiaMilesBindBtn,
      @NonNull TextInputEditText asiaMilesBindNumEd, @NonNull Barrier asiaMilesNumBarrier,
      @NonNull LinearLayout asiaMilesNumContainer, @NonNull TextView asiaMilesNumHintTv,
      @NonNull TextInputLayout asiaMilesNumTil, @NonNull TextView asiaMilesNumTv,
      @NonNull Button asiaMilesUnBindBtn, @NonNull Button btnAsiaMilesNotice,
      @NonNull ImageView ivAsiaMilesNotice, @NonNull ConstraintLayout relativeLayout3,
      @NonNull Toolbar settingToolbar, @NonNull TextView tvAsiaMilesNotice) {
    this.rootView = rootView;
    this.asiaMilesBackImg = asiaMilesBackImg;
    this.asiaMilesBindBtn = asiaMilesBindBtn;
    this.asiaMilesBindNumEd = asiaMilesBindNumEd;
    this.asiaMilesNumBarrier = asiaMilesNumBarrier;
    this.asiaMilesNumContainer = asiaMilesNumContainer;
    this.asiaMilesNumHintTv = asiaMilesNumHintTv;
    this.asiaMilesNumTil = asiaMilesNumTil;
    this.asiaMilesNumTv = asiaMilesNumTv;
    this.asiaMilesUnBindBtn = asiaMilesUnBindBtn;
    this.btnAsiaMilesNotice = btnAsiaMilesNotice;
    this.ivAsiaMilesNotice = ivAsiaMilesNotice;
    this.relativeLayout3 = relativeLayout3;
    this.settingToolbar = settingToolbar;
    this.tvAsiaMilesNotice = tvAsiaMilesNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsiaMilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsiaMilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.activity_asia_miles, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsiaMilesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so the error path reports the last child looked up.
      // For example, if asia_miles_num_til is absent, the six lookups before it succeed and id
      // still holds R.id.asia_miles_num_til.
      id = R.id.asia_miles_back_img;
      ImageView asiaMilesBackImg = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesBackImg == null) {
        break missingId;
      }

      id = R.id.asia_miles_bind_btn;
      Button asiaMilesBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesBindBtn == null) {
        break missingId;
      }

      id = R.id.asia_miles_bind_num_ed;
      TextInputEditText asiaMilesBindNumEd = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesBindNumEd == null) {
        break missingId;
      }

      id = R.id.asia_miles_num_barrier;
      Barrier asiaMilesNumBarrier = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesNumBarrier == null) {
        break missingId;
      }

      id = R.id.asia_miles_num_container;
      LinearLayout asiaMilesNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesNumContainer == null) {
        break missingId;
      }

      id = R.id.asia_miles_num_hint_tv;
      TextView asiaMilesNumHintTv = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesNumHintTv == null) {
        break missingId;
      }

      id = R.id.asia_miles_num_til;
      TextInputLayout asiaMilesNumTil = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesNumTil == null) {
        break missingId;
      }

      id = R.id.asia_miles_num_tv;
      TextView asiaMilesNumTv = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesNumTv == null) {
        break missingId;
      }

      id = R.id.asia_miles_un_bind_btn;
      Button asiaMilesUnBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesUnBindBtn == null) {
        break missingId;
      }

      id = R.id.btn_asia_miles_notice;
      Button btnAsiaMilesNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnAsiaMilesNotice == null) {
        break missingId;
      }

      id = R.id.iv_asia_miles_notice;
      ImageView ivAsiaMilesNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivAsiaMilesNotice == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root view is reused for this field. This cast
      // is the first point where a root that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.tv_asia_miles_notice;
      TextView tvAsiaMilesNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAsiaMilesNotice == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups succeed; the root is passed twice, as rootView
      // and as relativeLayout3.
      return new ActivityAsiaMilesBinding((ConstraintLayout) rootView, asiaMilesBackImg,
          asiaMilesBindBtn, asiaMilesBindNumEd, asiaMilesNumBarrier, asiaMilesNumContainer,
          asiaMilesNumHintTv, asiaMilesNumTil, asiaMilesNumTv, asiaMilesUnBindBtn,
          btnAsiaMilesNotice, ivAsiaMilesNotice, relativeLayout3, settingToolbar, tvAsiaMilesNotice);
    }
    // Converts the failing numeric id into its resource name for the message;
    // Resources.getResourceName throws NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
