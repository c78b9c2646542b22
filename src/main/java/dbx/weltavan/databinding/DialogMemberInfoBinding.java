/*
 * Binds the dialog_member_info layout: one ImageView and seven TextViews, including memberClose
 * and three views named textView27 to textView29, under a LinearLayout root. The inflate overloads
 * inflate the tree and delegate to bind. bind looks up all eight children in a fixed order and
 * builds an instance only when every one is found, so callers can use the fields without null
 * checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberCarTypeText;

  @NonNull
  public final TextView memberClose;

  @NonNull
  public final TextView memberNumText;

  @NonNull
  public final ImageView memberRegisterImg;

  @NonNull
  public final TextView memberYearText;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  private DialogMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberCarTypeText, @NonNull TextView memberClose,
      @NonNull TextView memberNumText, @NonNull ImageView memberRegisterImg,
      @NonNull TextView memberYearText, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView29) {
    this.rootView = rootView;
    this.memberCarTypeText = memberCarTypeText;
    this.memberClose = memberClose;
    this.memberNumText = memberNumText;
    this.memberRegisterImg = memberRegisterImg;
    this.memberYearText = memberYearText;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root and bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.dialog_member_info, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Every step sets id before its lookup. That order is what lets the code after the block
      // report which view was missing.
      id = R.id.member_car_type_text;
      TextView memberCarTypeText = ViewBindings.findChildViewById(rootView, id);
      if (memberCarTypeText == null) {
        break missingId;
      }

      id = R.id.member_close;
      TextView memberClose = ViewBindings.findChildViewById(rootView, id);
      if (memberClose == null) {
        break missingId;
      }

      id = R.id.member_num_text;
      TextView memberNumText = ViewBindings.findChildViewById(rootView, id);
      if (memberNumText == null) {
        break missingId;
      }

      id = R.id.member_register_img;
      ImageView memberRegisterImg = ViewBindings.findChildViewById(rootView, id);
      if (memberRegisterImg == null) {
        break missingId;
      }

      id = R.id.member_year_text;
      TextView memberYearText = ViewBindings.findChildViewById(rootView, id);
      if (memberYearText == null) {
        break missingId;
      }

      // A missing textView27 is reported only if the five lookups before it succeeded, since the
      // block stops at the first failure.
      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // All eight references are non-null at this point; a root of a type other than LinearLayout
      // throws ClassCastException here.
      return new DialogMemberInfoBinding((LinearLayout) rootView, memberCarTypeText, memberClose,
          memberNumText, memberRegisterImg, memberYearText, textView27, textView28, textView29);
    }
    // Resolves the failing ID to its full resource name, so the message reads like "Missing
    // required view with ID: package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
