/*
 * Binds the dialog_toaster layout: an icon, a title and message pair of AppCompat text views, a
 * close image and a text container, all under a RelativeLayout root that is also exposed as
 * dialogLayout. inflate builds the tree detached, attaches it to parent when asked, and calls
 * bind. bind resolves five ids in order and takes dialogLayout straight from the root between the
 * first and second lookups.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogToasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final LinearLayoutCompat layoutText;

  private DialogToasterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogIcon,
      @NonNull RelativeLayout dialogLayout, @NonNull AppCompatTextView dialogMessage,
      @NonNull AppCompatTextView dialogTitle, @NonNull AppCompatImageView imageClose,
      @NonNull LinearLayoutCompat layoutText) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.imageClose = imageClose;
    this.layoutText = layoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_toaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToasterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // Once dialog_icon is found, the root cast comes next. A root that is not a RelativeLayout
      // throws ClassCastException here, before any later lookup runs.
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

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // Last lookup: a missing layout_text is reported only after the four earlier views were all
      // found, and the message then names layout_text.
      id = R.id.layout_text;
      LinearLayoutCompat layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      return new DialogToasterBinding((RelativeLayout) rootView, dialogIcon, dialogLayout,
          dialogMessage, dialogTitle, imageClose, layoutText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
