/*
 * Wraps the fragment_more_car layout in a holder for its toolbar with back image and title, a
 * MoreCarLayout and a ListView. Both inflate overloads load the layout and pass its root to bind,
 * which looks up the five children by id in field order. If any child is missing, bind throws a
 * NullPointerException naming the first missing id; otherwise it returns the holder, with the
 * RelativeLayout root available from getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.MoreCarLayout;

public final class FragmentMoreCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dispatchToolbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MoreCarLayout moreCarLayout;

  @NonNull
  public final ListView moreCarListView;

  @NonNull
  public final TextView moreCarTitle;

  private FragmentMoreCarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dispatchToolbar, @NonNull ImageView imgBack,
      @NonNull MoreCarLayout moreCarLayout, @NonNull ListView moreCarListView,
      @NonNull TextView moreCarTitle) {
    this.rootView = rootView;
    this.dispatchToolbar = dispatchToolbar;
    this.imgBack = imgBack;
    this.moreCarLayout = moreCarLayout;
    this.moreCarListView = moreCarListView;
    this.moreCarTitle = moreCarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the layout's own RelativeLayout. If
    // attachToRoot were true, the inflater would return the parent instead, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_more_car, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreCarBinding bind(@NonNull View rootView) {
    int id;
    // Because each id is recorded before its lookup, a break carries the first absent id out of
    // the block. If img_back and more_car_title are both missing, the report names img_back.
    missingId: {
      id = R.id.dispatch_toolbar;
      RelativeLayout dispatchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dispatchToolbar == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.more_car_layout;
      MoreCarLayout moreCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarLayout == null) {
        break missingId;
      }

      id = R.id.more_car_list_view;
      ListView moreCarListView = ViewBindings.findChildViewById(rootView, id);
      if (moreCarListView == null) {
        break missingId;
      }

      id = R.id.more_car_title;
      TextView moreCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreCarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentMoreCarBinding((RelativeLayout) rootView, dispatchToolbar, imgBack,
          moreCarLayout, moreCarListView, moreCarTitle);
    }
    // Runs only after a break and converts the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
