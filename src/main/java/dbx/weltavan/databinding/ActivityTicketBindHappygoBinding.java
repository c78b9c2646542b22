/*
 * Wires the ten child views of the activity_ticket_bind_happygo layout to typed, non-null fields
 * so an activity can use them without its own lookups. A caller either inflates the layout through
 * an inflate overload, which always ends in bind, or hands an already inflated root straight to
 * bind. bind searches for the views one by one, and the first absent view ends the search with a
 * NullPointerException that names it. Otherwise every view goes to the private constructor. The
 * object then only holds these references and does no later lookups.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances are built only inside bind, so each field is set once to a view that was actually
 * found and is never reassigned.
 */
public final class ActivityTicketBindHappygoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bindHappygoBack;

  @NonNull
  public final Toolbar bindHappygoToolbar;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * The code, id and phone fields are EditText while the other tv-prefixed fields are plain
   * TextView, so only these three take user input.
   */
  @NonNull
  public final EditText tvHappygoCode;

  @NonNull
  public final EditText tvHappygoId;

  @NonNull
  public final EditText tvHappygoPhone;

  @NonNull
  public final TextView tvReloadCode;

  @NonNull
  public final TextView tvSendBind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that no instance can exist with an unchecked view; bind calls it only after all ten
   * lookups have returned non-null.
   */
  private ActivityTicketBindHappygoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bindHappygoBack, @NonNull Toolbar bindHappygoToolbar,
      @NonNull ImageView imgCode, @NonNull TextView tvErrorMsg, @NonNull EditText tvHappygoCode,
      @NonNull EditText tvHappygoId, @NonNull EditText tvHappygoPhone,
      @NonNull TextView tvReloadCode, @NonNull TextView tvSendBind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bindHappygoBack = bindHappygoBack;
    this.bindHappygoToolbar = bindHappygoToolbar;
    this.imgCode = imgCode;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHappygoCode = tvHappygoCode;
    this.tvHappygoId = tvHappygoId;
    this.tvHappygoPhone = tvHappygoPhone;
    this.tvReloadCode = tvReloadCode;
    this.tvSendBind = tvSendBind;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout that bind received; the caller must display this view, since every
   * other field is one of its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back unattached and its layout parameters
   * are not resolved against any parent.
   */
  @NonNull
  public static ActivityTicketBindHappygoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBindHappygoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, while a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_bind_happygo, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, because it is cast when the
   * binding is built; another root type passes every lookup and then fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityTicketBindHappygoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null and the block is
    // left, id still holds the missing view's id, and the lookups after it never run.
    missingId: {
      id = R.id.bind_happygo_back;
      ImageView bindHappygoBack = ViewBindings.findChildViewById(rootView, id);
      if (bindHappygoBack == null) {
        break missingId;
      }

      id = R.id.bind_happygo_toolbar;
      Toolbar bindHappygoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bindHappygoToolbar == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_happygo_code;
      EditText tvHappygoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHappygoCode == null) {
        break missingId;
      }

      id = R.id.tv_happygo_id;
      EditText tvHappygoId = ViewBindings.findChildViewById(rootView, id);
      if (tvHappygoId == null) {
        break missingId;
      }

      id = R.id.tv_happygo_phone;
      EditText tvHappygoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHappygoPhone == null) {
        break missingId;
      }

      id = R.id.tv_reload_code;
      TextView tvReloadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadCode == null) {
        break missingId;
      }

      id = R.id.tv_send_bind;
      TextView tvSendBind = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTicketBindHappygoBinding((RelativeLayout) rootView, bindHappygoBack,
          bindHappygoToolbar, imgCode, tvErrorMsg, tvHappygoCode, tvHappygoId, tvHappygoPhone,
          tvReloadCode, tvSendBind, tvTitle);
    }
    // Turns the stored id into its resource name; for example, if the first four views are found
    // and tv_happygo_code is not, the message ends in the package name followed by
    // id/tv_happygo_code, naming only that first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
