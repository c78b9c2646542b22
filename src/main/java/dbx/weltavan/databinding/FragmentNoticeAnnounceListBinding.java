/*
 * Holds typed references to a fragment layout's root FrameLayout, its list section and its
 * progress bar. inflate builds the view tree from R.layout.fragment_notice_announce_list and hands
 * the root to bind. bind looks up each required child by ID, wraps the list section in its own
 * ViewNoticeListBinding, and throws if a child is missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentNoticeAnnounceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewNoticeListBinding listLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentNoticeAnnounceListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNoticeListBinding listLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeAnnounceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeAnnounceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters. Attaching
    // is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice_announce_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeAnnounceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      // The list section is bound before the progress bar is looked up, so a layout missing both
      // reports the list section.
      ViewNoticeListBinding binding_listLayout = ViewNoticeListBinding.bind(listLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentNoticeAnnounceListBinding((FrameLayout) rootView, binding_listLayout,
          progressBar);
    }
    // id still holds the last ID tried, so the message names the exact child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
