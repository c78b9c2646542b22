/*
 * Binds the notice settings layout: a ConstraintLayout root holding one FragmentContainerView.
 * Both inflate overloads funnel into bind. bind returns the holder once the container is found, or
 * throws with the container id's resource name.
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

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView notificationV9Fragment;

  private ActivityNoticeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView notificationV9Fragment) {
    this.rootView = rootView;
    this.notificationV9Fragment = notificationV9Fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView call below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This looks up the id notificationV9Fragment, the same id constant used by
      // ActivityNotificationV9Binding.
      id = R.id.notificationV9Fragment;
      FragmentContainerView notificationV9Fragment = ViewBindings.findChildViewById(rootView, id);
      if (notificationV9Fragment == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityNoticeSettingBinding((ConstraintLayout) rootView,
          notificationV9Fragment);
    }
    // Only the single container lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
