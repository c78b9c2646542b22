/*
 * Holds typed references to the views of the dialog_announcement_v9 layout, so callers read fields
 * instead of searching the view tree. Both inflate overloads create the layout and pass its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up twelve child
 * views by id and either returns a binding with every field set or throws. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogAnnouncementV9Binding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type matches the ConstraintLayout cast made
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCTA;

  @NonNull
  public final Button btnNotShowAgain;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFullPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching it is
   * null.
   */
  private DialogAnnouncementV9Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCTA,
      @NonNull Button btnNotShowAgain, @NonNull ConstraintLayout clAction,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clContentContainer,
      @NonNull View divider, @NonNull View divider1, @NonNull ImageView ivClose,
      @NonNull ImageView ivFullPic, @NonNull ImageView ivPic, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.btnNotShowAgain = btnNotShowAgain;
    this.clAction = clAction;
    this.clContainer = clContainer;
    this.clContentContainer = clContentContainer;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivClose = ivClose;
    this.ivFullPic = ivFullPic;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and its layout_ attributes get no parent
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent. It
    // also makes LayoutInflater return the layout's own root rather than parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.dialog_announcement_v9, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementV9Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, which skips the constructor call and falls
    // through to the error path with id still holding the id that failed.
    missingId: {
      id = R.id.btnCTA;
      // findChildViewById searches below rootView, through its children, so a root that itself
      // carries this id does not satisfy the lookup.
      Button btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.btnNotShowAgain;
      Button btnNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnNotShowAgain == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFullPic;
      ImageView ivFullPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogAnnouncementV9Binding((ConstraintLayout) rootView, btnCTA, btnNotShowAgain,
          clAction, clContainer, clContentContainer, divider, divider1, ivClose, ivFullPic, ivPic,
          tvContent, tvTitle);
    }
    // Lookups run in the order above, so only the first missing view is named. For example, if
    // ivClose is absent, ivFullPic, ivPic, tvContent and tvTitle are never looked up, and the
    // message names R.id.ivClose in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
