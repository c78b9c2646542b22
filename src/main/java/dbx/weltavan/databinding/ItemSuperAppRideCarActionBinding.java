/*
 * Binds the item_super_app_ride_car_action layout and exposes twelve required child views: two
 * plain Views named as dividers, three ImageViews, three LinearLayoutCompats, three TextViews and
 * one further View. Both inflate overloads build the tree and hand it to bind. bind checks each id
 * in a fixed order and stops at the first one that is missing. Only when all twelve are found does
 * bind cast the root and pass everything to the private constructor.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * a binding exists.
 */
public final class ItemSuperAppRideCarActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivActionOne;

  @NonNull
  public final ImageView ivActionThree;

  @NonNull
  public final ImageView ivActionTwo;

  @NonNull
  public final LinearLayoutCompat llActionOne;

  @NonNull
  public final LinearLayoutCompat llActionThree;

  @NonNull
  public final LinearLayoutCompat llActionTwo;

  @NonNull
  public final TextView textActionOne;

  @NonNull
  public final TextView textActionThree;

  @NonNull
  public final TextView textActionTwo;

  @NonNull
  public final View viewUnreadTextActionOne;

  /**
   * Arguments follow the same alphabetical order as the fields and the lookups in bind, so one,
   * three, two rather than numeric order. Swapping two arguments of the same type would still
   * compile and would silently cross the views.
   */
  private ItemSuperAppRideCarActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView ivActionOne,
      @NonNull ImageView ivActionThree, @NonNull ImageView ivActionTwo,
      @NonNull LinearLayoutCompat llActionOne, @NonNull LinearLayoutCompat llActionThree,
      @NonNull LinearLayoutCompat llActionTwo, @NonNull TextView textActionOne,
      @NonNull TextView textActionThree, @NonNull TextView textActionTwo,
      @NonNull View viewUnreadTextActionOne) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivActionOne = ivActionOne;
    this.ivActionThree = ivActionThree;
    this.ivActionTwo = ivActionTwo;
    this.llActionOne = llActionOne;
    this.llActionThree = llActionThree;
    this.llActionTwo = llActionTwo;
    this.textActionOne = textActionOne;
    this.textActionThree = textActionThree;
    this.textActionTwo = textActionTwo;
    this.viewUnreadTextActionOne = viewUnreadTextActionOne;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tree is not checked here. bind validates it, so inflate throws the same
    // exception as bind when the layout lacks a required id.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarActionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on a break, it names the view that was missing.
    // For example, if iv_action_two and text_action_one are both absent, the message names
    // iv_action_two because it is checked first.
    int id;
    missingId: {
      id = R.id.divider1;
      // findChildViewById returns null when no view with this id is found under the root, and that
      // null is the only signal used to detect a missing view.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_action_one;
      ImageView ivActionOne = ViewBindings.findChildViewById(rootView, id);
      if (ivActionOne == null) {
        break missingId;
      }

      id = R.id.iv_action_three;
      ImageView ivActionThree = ViewBindings.findChildViewById(rootView, id);
      if (ivActionThree == null) {
        break missingId;
      }

      id = R.id.iv_action_two;
      ImageView ivActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivActionTwo == null) {
        break missingId;
      }

      id = R.id.ll_action_one;
      LinearLayoutCompat llActionOne = ViewBindings.findChildViewById(rootView, id);
      if (llActionOne == null) {
        break missingId;
      }

      id = R.id.ll_action_three;
      LinearLayoutCompat llActionThree = ViewBindings.findChildViewById(rootView, id);
      if (llActionThree == null) {
        break missingId;
      }

      id = R.id.ll_action_two;
      LinearLayoutCompat llActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (llActionTwo == null) {
        break missingId;
      }

      id = R.id.text_action_one;
      TextView textActionOne = ViewBindings.findChildViewById(rootView, id);
      if (textActionOne == null) {
        break missingId;
      }

      id = R.id.text_action_three;
      TextView textActionThree = ViewBindings.findChildViewById(rootView, id);
      if (textActionThree == null) {
        break missingId;
      }

      id = R.id.text_action_two;
      TextView textActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (textActionTwo == null) {
        break missingId;
      }

      id = R.id.view_unread_text_action_one;
      View viewUnreadTextActionOne = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadTextActionOne == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat comes only after all twelve lookups succeed. A root of
      // another type therefore passes the id checks and then throws ClassCastException here.
      return new ItemSuperAppRideCarActionBinding((LinearLayoutCompat) rootView, divider1, divider2,
          ivActionOne, ivActionThree, ivActionTwo, llActionOne, llActionThree, llActionTwo,
          textActionOne, textActionThree, textActionTwo, viewUnreadTextActionOne);
    }
    // The label and this local variable share the name missingId. Labels and variables live in
    // separate namespaces, so this is legal Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
