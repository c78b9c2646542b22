/*
 * Binds the item_ride_multitask_action layout to typed fields. inflate creates the tree from the
 * fixed resource and calls bind, which fills eight fields: three plain Views, four TextViews and
 * one more View, all under a ConstraintLayout root. bind stops at the first child it cannot find,
 * and the resulting exception names that child. The fields are final and public, so callers reach
 * each child directly and no lookup happens after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRideMultitaskActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get just the methods View itself offers.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvAction3;

  @NonNull
  public final TextView tvAction4;

  @NonNull
  public final View vUnreadTextActionThree;

  private ItemRideMultitaskActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextView tvAction1, @NonNull TextView tvAction2, @NonNull TextView tvAction3,
      @NonNull TextView tvAction4, @NonNull View vUnreadTextActionThree) {
    // Arguments arrive in the same order bind finds them. Swapping two parameters of the same
    // type, such as divider1 and divider2, would compile and still bind the wrong views.
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.tvAction4 = tvAction4;
    this.vUnreadTextActionThree = vUnreadTextActionThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideMultitaskActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideMultitaskActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only affects the layout params. The view stays detached until the
    // check below.
    View root = inflater.inflate(R.layout.item_ride_multitask_action, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideMultitaskActionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The three dividers are looked up first. If divider2 and tv_action4 are both absent, the
      // message names divider2, because the second lookup breaks before tv_action4 is reached.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.tv_action1;
      TextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tv_action2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tv_action3;
      TextView tvAction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction3 == null) {
        break missingId;
      }

      id = R.id.tv_action4;
      TextView tvAction4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction4 == null) {
        break missingId;
      }

      // This is the last of eight lookups. Reaching it means all seven before it were found.
      id = R.id.v_unread_text_action_three;
      View vUnreadTextActionThree = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadTextActionThree == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a wrong root type shows up
      // after every lookup has passed.
      return new ItemRideMultitaskActionBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, tvAction1, tvAction2, tvAction3, tvAction4, vUnreadTextActionThree);
    }
    // Resolves the id kept from the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
