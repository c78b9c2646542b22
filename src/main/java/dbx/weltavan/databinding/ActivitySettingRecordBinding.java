/*
 * Gives typed access to the activity_setting_record layout: its RelativeLayout root plus a
 * toolbar, an empty-state LinearLayout, a RecyclerView and two ImageViews. Both inflate overloads
 * end in bind, which looks up each child by ID in a fixed order and throws on the first one not
 * found, so a returned instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivitySettingRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar lostToolbar;

  @NonNull
  public final LinearLayout recordNoItem;

  @NonNull
  public final RecyclerView settingCiListView;

  @NonNull
  public final ImageView settingRecordAdd;

  @NonNull
  public final ImageView settingRecordBack;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySettingRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar lostToolbar, @NonNull LinearLayout recordNoItem,
      @NonNull RecyclerView settingCiListView, @NonNull ImageView settingRecordAdd,
      @NonNull ImageView settingRecordBack) {
    this.rootView = rootView;
    this.lostToolbar = lostToolbar;
    this.recordNoItem = recordNoItem;
    this.settingCiListView = settingCiListView;
    this.settingRecordAdd = settingRecordAdd;
    this.settingRecordBack = settingRecordBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself, for example with
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes resolve against it, but attach is
    // always false; attaching happens just below instead. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_setting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRecordBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break the error message names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.lost_toolbar;
      Toolbar lostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lostToolbar == null) {
        break missingId;
      }

      id = R.id.record_no_item;
      LinearLayout recordNoItem = ViewBindings.findChildViewById(rootView, id);
      if (recordNoItem == null) {
        break missingId;
      }

      id = R.id.setting_ci_list_view;
      RecyclerView settingCiListView = ViewBindings.findChildViewById(rootView, id);
      if (settingCiListView == null) {
        break missingId;
      }

      id = R.id.setting_record_add;
      ImageView settingRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordAdd == null) {
        break missingId;
      }

      id = R.id.setting_record_back;
      ImageView settingRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordBack == null) {
        break missingId;
      }

      // The cast only succeeds if the view passed in is a RelativeLayout; any other root type
      // throws ClassCastException here, even when all children were found.
      return new ActivitySettingRecordBinding((RelativeLayout) rootView, lostToolbar,
          recordNoItem, settingCiListView, settingRecordAdd, settingRecordBack);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
