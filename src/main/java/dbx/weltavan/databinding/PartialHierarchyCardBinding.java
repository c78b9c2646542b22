/*
 * Binds the partial_hierarchy_card layout to typed fields: an image view, a nested
 * ConstraintLayout, a RecyclerView, four text views and, under recommendCard, the root
 * ConstraintLayout itself. inflate() builds the tree and hands it to bind(). bind() looks up the
 * children in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first id not found. Because recommendCard is the root rather
 * than a searched child, it and getRoot() refer to the same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class PartialHierarchyCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView blackSearch;

  /**
   * A ConstraintLayout found among the root's descendants, separate from rootView and
   * recommendCard.
   */
  public final ConstraintLayout clChangeTripHint;

  public final RecyclerView recommendAddressView;

  /**
   * Same object as rootView; changes made through either one affect the root.
   */
  public final ConstraintLayout recommendCard;

  public final TextView textCenterMessage;

  public final TextView textCenterMessageDesc;

  public final TextView tvHintContent;

  public final TextView tvHintTitle;

  private PartialHierarchyCardBinding(ConstraintLayout rootView, ImageView blackSearch,
      ConstraintLayout clChangeTripHint, RecyclerView recommendAddressView,
      ConstraintLayout recommendCard, TextView textCenterMessage, TextView textCenterMessageDesc,
      TextView tvHintContent, TextView tvHintTitle) {
    this.rootView = rootView;
    this.blackSearch = blackSearch;
    this.clChangeTripHint = clChangeTripHint;
    this.recommendAddressView = recommendAddressView;
    this.recommendCard = recommendCard;
    this.textCenterMessage = textCenterMessage;
    this.textCenterMessageDesc = textCenterMessageDesc;
    this.tvHintContent = tvHintContent;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout params apply and the root stays detached.
   */
  public static PartialHierarchyCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialHierarchyCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // root must be the inflated card rather than the parent, so attachToRoot is false and
    // attaching is done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_hierarchy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialHierarchyCardBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id still set to that view. For example, if tv_hint_content
    // is absent, the earlier lookups and the root cast have already passed, id holds
    // R.id.tv_hint_content, and tv_hint_title is never searched.
    missingId: {
      id = R.id.black_search;
      ImageView blackSearch = ViewBindings.findChildViewById(rootView, id);
      if (blackSearch == null) {
        break missingId;
      }

      id = R.id.cl_change_trip_hint;
      ConstraintLayout clChangeTripHint = ViewBindings.findChildViewById(rootView, id);
      if (clChangeTripHint == null) {
        break missingId;
      }

      id = R.id.recommend_address_view;
      RecyclerView recommendAddressView = ViewBindings.findChildViewById(rootView, id);
      if (recommendAddressView == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, so it cannot be the reported missing view and
      // id is left unchanged. A root of another type throws ClassCastException before
      // textCenterMessage is looked up.
      ConstraintLayout recommendCard = (ConstraintLayout) rootView;

      id = R.id.textCenterMessage;
      TextView textCenterMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCenterMessage == null) {
        break missingId;
      }

      id = R.id.textCenterMessageDesc;
      TextView textCenterMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCenterMessageDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_content;
      TextView tvHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHintContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so the first argument and recommendCard are
      // the same instance.
      return new PartialHierarchyCardBinding((ConstraintLayout) rootView, blackSearch,
          clChangeTripHint, recommendAddressView, recommendCard, textCenterMessage,
          textCenterMessageDesc, tvHintContent, tvHintTitle);
    }
    // Converts the recorded id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
