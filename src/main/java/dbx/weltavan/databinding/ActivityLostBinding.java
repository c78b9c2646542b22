/*
 * Gives typed access to the lost-items screen: a RelativeLayout root holding two images, a list, a
 * swipe-refresh wrapper, a toolbar and an empty-state layout. Both inflate overloads end in bind.
 * bind looks up the six children in a fixed order and throws at the first one that is absent, so a
 * built instance always has every field non-null.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityLostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView lostBack;

  @NonNull
  public final RecyclerView lostListView;

  @NonNull
  public final SwipeRefreshLayout lostSwipe;

  @NonNull
  public final Toolbar lostToolbar;

  @NonNull
  public final LinearLayout noItem;

  private ActivityLostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView15,
      @NonNull ImageView lostBack, @NonNull RecyclerView lostListView,
      @NonNull SwipeRefreshLayout lostSwipe, @NonNull Toolbar lostToolbar,
      @NonNull LinearLayout noItem) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.lostBack = lostBack;
    this.lostListView = lostListView;
    this.lostSwipe = lostSwipe;
    this.lostToolbar = lostToolbar;
    this.noItem = noItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller then places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it happens only through the explicit addView
    // below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are absent. For example, if
      // lost_swipe and no_item are both missing, the break happens while id still holds
      // lost_swipe, so only lost_swipe is named.
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.lost_back;
      ImageView lostBack = ViewBindings.findChildViewById(rootView, id);
      if (lostBack == null) {
        break missingId;
      }

      id = R.id.lost_list_view;
      RecyclerView lostListView = ViewBindings.findChildViewById(rootView, id);
      if (lostListView == null) {
        break missingId;
      }

      id = R.id.lost_swipe;
      SwipeRefreshLayout lostSwipe = ViewBindings.findChildViewById(rootView, id);
      if (lostSwipe == null) {
        break missingId;
      }

      id = R.id.lost_toolbar;
      Toolbar lostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lostToolbar == null) {
        break missingId;
      }

      id = R.id.no_item;
      LinearLayout noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityLostBinding((RelativeLayout) rootView, imageView15, lostBack, lostListView,
          lostSwipe, lostToolbar, noItem);
    }
    // id still holds the value set just before the failed lookup, and getResourceName resolves it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
