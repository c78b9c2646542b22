/*
 * Wires the twelve child views of the activity_ticket_discount layout to typed, non-null fields.
 * The inflate overloads inflate the layout and hand its root to bind, which a caller can also call
 * directly on an existing root. bind checks the views in a fixed order, throws a
 * NullPointerException naming the first one it cannot find, and otherwise passes all twelve to the
 * private constructor. The three LinearLayout fields are containers in the layout, while the
 * ImageView and TextView fields are separate views beside them, each reachable without walking the
 * hierarchy.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * This binding has the most views of the five; instances still come only from bind, so every field
 * is a view that was found.
 */
public final class ActivityTicketDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * asiaMilesLayout, happyGoLayout and uuponLayout are typed LinearLayout, so callers can use
   * container methods on them without casting.
   */
  @NonNull
  public final LinearLayout asiaMilesLayout;

  @NonNull
  public final LinearLayout happyGoLayout;

  @NonNull
  public final ImageView imgTeaching;

  @NonNull
  public final ImageView ivAsiaMiles;

  @NonNull
  public final ImageView ticketDiscountBack;

  @NonNull
  public final Toolbar ticketDiscountToolbar;

  @NonNull
  public final ImageView ticketHappygo;

  @NonNull
  public final ImageView ticketUupon;

  /**
   * These three bind fields are TextView, not Button; the code here attaches no click handling to
   * them.
   */
  @NonNull
  public final TextView tvAsiaMilesBind;

  @NonNull
  public final TextView tvTicketHappygoBind;

  @NonNull
  public final TextView tvTicketUuponBind;

  @NonNull
  public final LinearLayout uuponLayout;

  /**
   * Private, taking twelve views plus the root; bind passes them in alphabetical order of their
   * field names, which is also its lookup order.
   */
  private ActivityTicketDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout asiaMilesLayout, @NonNull LinearLayout happyGoLayout,
      @NonNull ImageView imgTeaching, @NonNull ImageView ivAsiaMiles,
      @NonNull ImageView ticketDiscountBack, @NonNull Toolbar ticketDiscountToolbar,
      @NonNull ImageView ticketHappygo, @NonNull ImageView ticketUupon,
      @NonNull TextView tvAsiaMilesBind, @NonNull TextView tvTicketHappygoBind,
      @NonNull TextView tvTicketUuponBind, @NonNull LinearLayout uuponLayout) {
    this.rootView = rootView;
    this.asiaMilesLayout = asiaMilesLayout;
    this.happyGoLayout = happyGoLayout;
    this.imgTeaching = imgTeaching;
    this.ivAsiaMiles = ivAsiaMiles;
    this.ticketDiscountBack = ticketDiscountBack;
    this.ticketDiscountToolbar = ticketDiscountToolbar;
    this.ticketHappygo = ticketHappygo;
    this.ticketUupon = ticketUupon;
    this.tvAsiaMilesBind = tvAsiaMilesBind;
    this.tvTicketHappygoBind = tvTicketHappygoBind;
    this.tvTicketUuponBind = tvTicketUuponBind;
    this.uuponLayout = uuponLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root RelativeLayout, the one view a caller must display for the twelve fields to
    // show.
    return rootView;
  }

  @NonNull
  public static ActivityTicketDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: no parent is passed, so the layout's top-level parameters are not
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the layout root rather than the parent;
    // the parent, when given, still sets the layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_discount, parent, false);
    // Adding the root by hand means parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all twelve views as descendants; the cast happens
   * only after every lookup succeeds, so a wrong root type surfaces as ClassCastException rather
   * than a missing-view error.
   */
  @NonNull
  public static ActivityTicketDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id first, so when a search returns null and the block is left, id
    // still holds that view's id, and all later lookups are skipped.
    missingId: {
      id = R.id.asia_miles_layout;
      LinearLayout asiaMilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesLayout == null) {
        break missingId;
      }

      id = R.id.happy_go_layout;
      LinearLayout happyGoLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyGoLayout == null) {
        break missingId;
      }

      id = R.id.img_teaching;
      ImageView imgTeaching = ViewBindings.findChildViewById(rootView, id);
      if (imgTeaching == null) {
        break missingId;
      }

      id = R.id.iv_asia_miles;
      ImageView ivAsiaMiles = ViewBindings.findChildViewById(rootView, id);
      if (ivAsiaMiles == null) {
        break missingId;
      }

      id = R.id.ticket_discount_back;
      ImageView ticketDiscountBack = ViewBindings.findChildViewById(rootView, id);
      if (ticketDiscountBack == null) {
        break missingId;
      }

      id = R.id.ticket_discount_toolbar;
      Toolbar ticketDiscountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketDiscountToolbar == null) {
        break missingId;
      }

      id = R.id.ticket_happygo;
      ImageView ticketHappygo = ViewBindings.findChildViewById(rootView, id);
      if (ticketHappygo == null) {
        break missingId;
      }

      id = R.id.ticket_uupon;
      ImageView ticketUupon = ViewBindings.findChildViewById(rootView, id);
      if (ticketUupon == null) {
        break missingId;
      }

      id = R.id.tv_asia_miles_bind;
      TextView tvAsiaMilesBind = ViewBindings.findChildViewById(rootView, id);
      if (tvAsiaMilesBind == null) {
        break missingId;
      }

      id = R.id.tv_ticket_happygo_bind;
      TextView tvTicketHappygoBind = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketHappygoBind == null) {
        break missingId;
      }

      id = R.id.tv_ticket_uupon_bind;
      TextView tvTicketUuponBind = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketUuponBind == null) {
        break missingId;
      }

      // Checked last, so a missing uupon_layout is reported only once the other eleven views have
      // been found.
      id = R.id.uupon_layout;
      LinearLayout uuponLayout = ViewBindings.findChildViewById(rootView, id);
      if (uuponLayout == null) {
        break missingId;
      }

      // Reached only when none of the twelve searches returned null; this is the sole place an
      // instance is created.
      return new ActivityTicketDiscountBinding((RelativeLayout) rootView, asiaMilesLayout,
          happyGoLayout, imgTeaching, ivAsiaMiles, ticketDiscountBack, ticketDiscountToolbar,
          ticketHappygo, ticketUupon, tvAsiaMilesBind, tvTicketHappygoBind, tvTicketUuponBind,
          uuponLayout);
    }
    // Turns the stored id into its resource name; for example, if the first six views are found
    // but ticket_happygo is not, the message names id/ticket_happygo, even when later views such
    // as ticket_uupon are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
