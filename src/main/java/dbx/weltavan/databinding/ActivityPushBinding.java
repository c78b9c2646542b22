/*
 * Wraps the activity_push layout with typed references to its RelativeLayout root and to an
 * ImageView, a TextView, a Toolbar and a RecyclerView inside it. inflate produces the root and
 * hands it to bind. bind finds each child by ID in a fixed order and throws a NullPointerException
 * naming the first one absent; otherwise it builds the binding, whose final fields then stay
 * fixed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pushBack;

  @NonNull
  public final TextView pushDelete;

  @NonNull
  public final Toolbar pushToolbar;

  @NonNull
  public final RecyclerView rvPushCardList;

  private ActivityPushBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pushBack,
      @NonNull TextView pushDelete, @NonNull Toolbar pushToolbar,
      @NonNull RecyclerView rvPushCardList) {
    this.rootView = rootView;
    this.pushBack = pushBack;
    this.pushDelete = pushDelete;
    this.pushToolbar = pushToolbar;
    this.rvPushCardList = rvPushCardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.push_back;
      ImageView pushBack = ViewBindings.findChildViewById(rootView, id);
      if (pushBack == null) {
        break missingId;
      }

      id = R.id.push_delete;
      TextView pushDelete = ViewBindings.findChildViewById(rootView, id);
      if (pushDelete == null) {
        break missingId;
      }

      id = R.id.push_toolbar;
      Toolbar pushToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pushToolbar == null) {
        break missingId;
      }

      id = R.id.rv_push_card_list;
      // The generic lookup casts on assignment, so a view with this ID that is not a RecyclerView
      // throws ClassCastException rather than being treated as missing.
      RecyclerView rvPushCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvPushCardList == null) {
        break missingId;
      }

      // Cast of the root to RelativeLayout happens only here, after every child was found.
      return new ActivityPushBinding((RelativeLayout) rootView, pushBack, pushDelete, pushToolbar,
          rvPushCardList);
    }
    // If push_toolbar and rv_push_card_list are both absent, push_toolbar is checked first, so the
    // message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
