/*
 * Gives typed access to the children of the item_change_trip layout, so callers do not need to
 * look them up by id again. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each child in a fixed order and, only when all are present,
 * hands them to the private constructor. bind also accepts a root inflated elsewhere, provided it
 * is a ConstraintLayout that contains every required id. An instance only stores references and
 * never changes the views it holds.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemChangeTripBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivDottedLine;

  @NonNull
  public final ImageView ivDottedLineStop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStraight;

  @NonNull
  public final LinearLayout llAddAddress;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEditAddress;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * not null.
   */
  private ItemChangeTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivDottedLine,
      @NonNull ImageView ivDottedLineStop, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStraight, @NonNull LinearLayout llAddAddress,
      @NonNull TextView tvAddAddress, @NonNull TextView tvAddress, @NonNull TextView tvDesc,
      @NonNull TextView tvEditAddress) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowLeft = ivArrowLeft;
    this.ivDottedLine = ivDottedLine;
    this.ivDottedLineStop = ivDottedLineStop;
    this.ivIcon = ivIcon;
    this.ivStraight = ivStraight;
    this.llAddAddress = llAddAddress;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvEditAddress = tvEditAddress;
  }

  /**
   * Returns the ConstraintLayout that bind received, so adding it to a hierarchy brings the whole
   * item with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until a caller attaches
   * it.
   */
  @NonNull
  public static ItemChangeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemChangeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout params fit that container. Attaching is
    // done separately below so that inflate returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_change_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required child and throws on the first one that is absent, so
   * a partly filled binding is never returned.
   */
  @NonNull
  public static ItemChangeTripBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so at a break it still holds the failing id. For example, if
    // only iv_icon is missing, the first five lookups succeed and id equals R.id.iv_icon when the
    // block is left.
    missingId: {
      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line;
      ImageView ivDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_stop;
      ImageView ivDottedLineStop = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLineStop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_straight;
      ImageView ivStraight = ViewBindings.findChildViewById(rootView, id);
      if (ivStraight == null) {
        break missingId;
      }

      id = R.id.ll_add_address;
      LinearLayout llAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_address;
      TextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ItemChangeTripBinding((ConstraintLayout) rootView, clAddress, ivArrowDown,
          ivArrowLeft, ivDottedLine, ivDottedLineStop, ivIcon, ivStraight, llAddAddress,
          tvAddAddress, tvAddress, tvDesc, tvEditAddress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable name so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
