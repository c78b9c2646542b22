/*
 * Binds a RelativeLayout panel holding a close icon, a header RelativeLayout, a RecyclerView card
 * list and four TextViews: action button, content, content title and main title. inflate creates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind resolves all seven
 * children by id and fails on the first one absent. The RecyclerView is only referenced; nothing
 * here sets its adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewPhotoText1RealTimeInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeaderLayout;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final TextView tvActionBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentMainTitle;

  @NonNull
  public final TextView tvMainTitle;

  private ViewPhotoText1RealTimeInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlHeaderLayout,
      @NonNull RecyclerView rvCardList, @NonNull TextView tvActionBtn, @NonNull TextView tvContent,
      @NonNull TextView tvContentMainTitle, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlHeaderLayout = rlHeaderLayout;
    this.rvCardList = rvCardList;
    this.tvActionBtn = tvActionBtn;
    this.tvContent = tvContent;
    this.tvContentMainTitle = tvContentMainTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoText1RealTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the returned root has no parent and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoText1RealTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent only informs the root's layout params, and
    // addView below attaches when that is requested.
    View root = inflater.inflate(R.layout.view_photo_text_1_real_time_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoText1RealTimeInfoLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Each id must match the layout exactly, and the checks run in this order, starting with
      // ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_header_layout;
      RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rv_card_list;
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.id.tv_action_btn;
      TextView tvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_main_title;
      TextView tvContentMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; a view of any other class fails this cast with a
      // ClassCastException.
      return new ViewPhotoText1RealTimeInfoLayoutBinding((RelativeLayout) rootView, ivClose,
          rlHeaderLayout, rvCardList, tvActionBtn, tvContent, tvContentMainTitle, tvMainTitle);
    }
    // If only tv_main_title is missing, all six earlier lookups succeed, id ends as
    // R.id.tv_main_title, and the NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
