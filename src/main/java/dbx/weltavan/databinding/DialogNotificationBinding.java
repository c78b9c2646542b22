/*
 * Binds the notification dialog layout to typed references to its views, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, stops at the first one it cannot find, and
 * otherwise hands them all to the private constructor. Each field is assigned once there, so a
 * binding stays tied to the one view tree it was made from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogNotificationBinding implements ViewBinding {
  /**
   * This is the same object as dialogLayout, since bind takes both from rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConstraintLayout dialogConstraintLayoutLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final FrameLayout frameButton;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageMainSubject;

  @NonNull
  public final LinearLayout linearTwoButtonView;

  /**
   * Only bind calls this, and bind has already checked every argument, so no field holds null.
   */
  private DialogNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull Button buttonClose,
      @NonNull Button buttonConfirm, @NonNull ConstraintLayout dialogConstraintLayoutLayout,
      @NonNull RelativeLayout dialogLayout, @NonNull AppCompatTextView dialogMessage,
      @NonNull AppCompatTextView dialogTitle, @NonNull FrameLayout frameButton,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageMainSubject,
      @NonNull LinearLayout linearTwoButtonView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.dialogConstraintLayoutLayout = dialogConstraintLayoutLayout;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.frameButton = frameButton;
    this.imageClose = imageClose;
    this.imageMainSubject = imageMainSubject;
    this.linearTwoButtonView = linearTwoButtonView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment off lets the inflater build layout params that suit
    // that parent, and leaves adding the view to the lines below.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. For
    // example, if button_close is absent, the block is left just after button_action is found, id
    // equals R.id.button_close, and no later view is checked.
    missingId: {
      id = R.id.button_action;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has the id.
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_constraintLayout_layout;
      ConstraintLayout dialogConstraintLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConstraintLayoutLayout == null) {
        break missingId;
      }

      // The root is the dialog layout itself, so it is cast rather than looked up, and a root of
      // another type fails here with a ClassCastException.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.frame_button;
      FrameLayout frameButton = ViewBindings.findChildViewById(rootView, id);
      if (frameButton == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_main_subject;
      AppCompatImageView imageMainSubject = ViewBindings.findChildViewById(rootView, id);
      if (imageMainSubject == null) {
        break missingId;
      }

      id = R.id.linear_two_button_view;
      LinearLayout linearTwoButtonView = ViewBindings.findChildViewById(rootView, id);
      if (linearTwoButtonView == null) {
        break missingId;
      }

      return new DialogNotificationBinding((RelativeLayout) rootView, buttonAction, buttonClose,
          buttonConfirm, dialogConstraintLayoutLayout, dialogLayout, dialogMessage, dialogTitle,
          frameButton, imageClose, imageMainSubject, linearTwoButtonView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
