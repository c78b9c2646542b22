/*
 * Holds typed references to the views of the chat-room layout. The inflate overloads load the
 * layout without attaching it, add it to the parent only on request, and then hand the root to
 * bind. bind looks up each required child by ID in a fixed order and builds the holder. The first
 * child it cannot find ends the lookup with a NullPointerException naming that resource. The
 * driver-toolbar section is wrapped in its own binding object, and clRootView is the root view
 * itself rather than a child found by ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dbx.weltavan.R;

public final class FragmentTextChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInputView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final EditText etInputMsg;

  @NonNull
  public final FrameLayout flDriverInfo;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageButton ibSendMsg;

  /**
   * A nested binding built from the included view with that ID, not the raw view.
   */
  @NonNull
  public final LayoutDriverToolbarInfoBinding idLayoutDriverToolbarInfo;

  @NonNull
  public final ImageButton ivRight;

  @NonNull
  public final MaterialButton mbErrorStatus;

  @NonNull
  public final RecyclerView rvChatMsg;

  @NonNull
  public final RecyclerView rvLazyView;

  @NonNull
  public final Toolbar standardToolbar;

  @NonNull
  public final ImageView standardToolbarImage;

  @NonNull
  public final View vline;

  private FragmentTextChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputView, @NonNull ConstraintLayout clRootView,
      @NonNull EditText etInputMsg, @NonNull FrameLayout flDriverInfo,
      @NonNull FrameLayout flShadow, @NonNull ImageButton ibSendMsg,
      @NonNull LayoutDriverToolbarInfoBinding idLayoutDriverToolbarInfo,
      @NonNull ImageButton ivRight, @NonNull MaterialButton mbErrorStatus,
      @NonNull RecyclerView rvChatMsg, @NonNull RecyclerView rvLazyView,
      @NonNull Toolbar standardToolbar, @NonNull ImageView standardToolbarImage,
      @NonNull View vline) {
    this.rootView = rootView;
    this.clInputView = clInputView;
    this.clRootView = clRootView;
    this.etInputMsg = etInputMsg;
    this.flDriverInfo = flDriverInfo;
    this.flShadow = flShadow;
    this.ibSendMsg = ibSendMsg;
    this.idLayoutDriverToolbarInfo = idLayoutDriverToolbarInfo;
    this.ivRight = ivRight;
    this.mbErrorStatus = mbErrorStatus;
    this.rvChatMsg = rvChatMsg;
    this.rvLazyView = rvLazyView;
    this.standardToolbar = standardToolbar;
    this.standardToolbarImage = standardToolbarImage;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the parent only supplies layout parameters;
    // attaching is done below. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_text_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextChatRoomBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any break skips the return at the end of the block and falls through to the exception.
    missingId: {
      id = R.id.cl_input_view;
      ConstraintLayout clInputView = ViewBindings.findChildViewById(rootView, id);
      if (clInputView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.et_input_msg;
      EditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.fl_driver_info;
      FrameLayout flDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (flDriverInfo == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.ib_send_msg;
      ImageButton ibSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ibSendMsg == null) {
        break missingId;
      }

      id = R.id.id_layout_driver_toolbar_info;
      View idLayoutDriverToolbarInfo = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutDriverToolbarInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so failures inside its own
      // bind surface before the later lookups run.
      LayoutDriverToolbarInfoBinding ividLayoutDriverToolbarInfo = LayoutDriverToolbarInfoBinding.bind(idLayoutDriverToolbarInfo);

      id = R.id.iv_right;
      ImageButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mb_error_status;
      MaterialButton mbErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (mbErrorStatus == null) {
        break missingId;
      }

      id = R.id.rv_chat_msg;
      RecyclerView rvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMsg == null) {
        break missingId;
      }

      id = R.id.rv_lazy_view;
      RecyclerView rvLazyView = ViewBindings.findChildViewById(rootView, id);
      if (rvLazyView == null) {
        break missingId;
      }

      id = R.id.standard_toolbar;
      Toolbar standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }

      id = R.id.standard_toolbar_image;
      ImageView standardToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbarImage == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      return new FragmentTextChatRoomBinding((ConstraintLayout) rootView, clInputView, clRootView,
          etInputMsg, flDriverInfo, flShadow, ibSendMsg, ividLayoutDriverToolbarInfo, ivRight,
          mbErrorStatus, rvChatMsg, rvLazyView, standardToolbar, standardToolbarImage, vline);
    }
    // getResourceName gives the full package:type/entry form, so a missing vline is reported by
    // its entry name id/vline rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
