/*
 * Binds the text chat room screen: the layout's ConstraintLayout root and one
 * FragmentContainerView found by R.id.text_chat_room_fragment. inflate feeds the new tree into
 * bind. bind throws a NullPointerException naming that id when the container is not present under
 * the root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityTextChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView textChatRoomFragment;

  private ActivityTextChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView textChatRoomFragment) {
    this.rootView = rootView;
    this.textChatRoomFragment = textChatRoomFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. Attaching happens through addView below, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_text_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_chat_room_fragment;
      // The lookup result is assigned to FragmentContainerView without a type check. A view of
      // another type carrying this id would fail here with a ClassCastException rather than the
      // missing-view error.
      FragmentContainerView textChatRoomFragment = ViewBindings.findChildViewById(rootView, id);
      if (textChatRoomFragment == null) {
        break missingId;
      }

      return new ActivityTextChatRoomBinding((ConstraintLayout) rootView, textChatRoomFragment);
    }
    // This line is reached only through the break above, so id always holds
    // R.id.text_chat_room_fragment at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
