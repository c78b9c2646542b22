/*
 * Exposes the views of item_ride_car_action under a LinearLayoutCompat root. These are three
 * LinearLayoutCompat groups, three ImageViews, three SizeAwareTextViews, two divider Views and one
 * more plain View, vUnreadTextActionTwo. Both inflate overloads pass the inflated root to bind,
 * which resolves the twelve ids in a fixed order. bind stops at the first one missing and throws a
 * NullPointerException naming it. Only when all are present does it call the private constructor,
 * so every public field holds a non-null view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.util.SizeAwareTextView;

public final class ItemRideCarActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat actionOne;

  @NonNull
  public final LinearLayoutCompat actionThree;

  @NonNull
  public final LinearLayoutCompat actionTwo;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView iconActionOne;

  @NonNull
  public final ImageView iconActionThree;

  @NonNull
  public final ImageView iconActionTwo;

  @NonNull
  public final SizeAwareTextView textActionOne;

  @NonNull
  public final SizeAwareTextView textActionThree;

  @NonNull
  public final SizeAwareTextView textActionTwo;

  /**
   * Typed only as View, so using anything specific to its actual class needs a cast.
   */
  @NonNull
  public final View vUnreadTextActionTwo;

  /**
   * Parameters come in runs of the same type: three groups, two dividers, three icons and three
   * texts. A swapped pair within a run still compiles, so keep this order in step with the
   * arguments bind passes.
   */
  private ItemRideCarActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionOne, @NonNull LinearLayoutCompat actionThree,
      @NonNull LinearLayoutCompat actionTwo, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull ImageView iconActionOne, @NonNull ImageView iconActionThree,
      @NonNull ImageView iconActionTwo, @NonNull SizeAwareTextView textActionOne,
      @NonNull SizeAwareTextView textActionThree, @NonNull SizeAwareTextView textActionTwo,
      @NonNull View vUnreadTextActionTwo) {
    this.rootView = rootView;
    this.actionOne = actionOne;
    this.actionThree = actionThree;
    this.actionTwo = actionTwo;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.iconActionOne = iconActionOne;
    this.iconActionThree = iconActionThree;
    this.iconActionTwo = iconActionTwo;
    this.textActionOne = textActionOne;
    this.textActionThree = textActionThree;
    this.textActionTwo = textActionTwo;
    this.vUnreadTextActionTwo = vUnreadTextActionTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayoutCompat root instead of the parent. The optional
    // attach is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ride_car_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the names' sort order, One, Three, Two, not the numeric order. So if
      // actionTwo and iconActionOne are both absent, the error names actionTwo.
      id = R.id.actionOne;
      LinearLayoutCompat actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.actionThree;
      LinearLayoutCompat actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.actionTwo;
      LinearLayoutCompat actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.iconActionOne;
      ImageView iconActionOne = ViewBindings.findChildViewById(rootView, id);
      if (iconActionOne == null) {
        break missingId;
      }

      id = R.id.iconActionThree;
      ImageView iconActionThree = ViewBindings.findChildViewById(rootView, id);
      if (iconActionThree == null) {
        break missingId;
      }

      id = R.id.iconActionTwo;
      ImageView iconActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconActionTwo == null) {
        break missingId;
      }

      id = R.id.textActionOne;
      // The generic lookup is assigned straight to SizeAwareTextView, so a view of another class
      // carrying this id fails with ClassCastException at this assignment.
      SizeAwareTextView textActionOne = ViewBindings.findChildViewById(rootView, id);
      if (textActionOne == null) {
        break missingId;
      }

      id = R.id.textActionThree;
      SizeAwareTextView textActionThree = ViewBindings.findChildViewById(rootView, id);
      if (textActionThree == null) {
        break missingId;
      }

      id = R.id.textActionTwo;
      SizeAwareTextView textActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (textActionTwo == null) {
        break missingId;
      }

      id = R.id.vUnreadTextActionTwo;
      View vUnreadTextActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadTextActionTwo == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded; casting rootView to
      // LinearLayoutCompat fails for a root of any other class.
      return new ItemRideCarActionBinding((LinearLayoutCompat) rootView, actionOne, actionThree,
          actionTwo, dividerOne, dividerTwo, iconActionOne, iconActionThree, iconActionTwo,
          textActionOne, textActionThree, textActionTwo, vUnreadTextActionTwo);
    }
    // id holds whichever lookup broke out, for example R.id.divider_two when only that divider is
    // missing. getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
