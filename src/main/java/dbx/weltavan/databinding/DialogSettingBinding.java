/*
 * Binds the dialog_setting layout, a RelativeLayout root with ten required children: a Toolbar, a
 * back ImageView and eight TextViews. inflate builds the tree and passes it to bind, which
 * resolves each child by id one after another inside a labelled block. The first lookup that
 * returns null breaks out, and the code after the block turns the id held at that moment into a
 * resource name for a NullPointerException. Only when all ten are found is the private constructor
 * called, so a binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView about55688;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final TextView aboutBackgroundGps;

  @NonNull
  public final TextView aboutNotice;

  @NonNull
  public final TextView aboutPrivacy;

  @NonNull
  public final TextView aboutRating;

  /**
   * Declared as the androidx Toolbar, so the view under about_toolbar must be that class; an
   * android.widget.Toolbar there would fail the cast in bind.
   */
  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView showTest;

  @NonNull
  public final TextView title;

  /**
   * The argument order matches the field declarations, and bind passes them in the same sequence.
   * Because eight of them are TextView, a swapped pair would compile without error.
   */
  private DialogSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView about,
      @NonNull TextView about55688, @NonNull ImageView aboutBack,
      @NonNull TextView aboutBackgroundGps, @NonNull TextView aboutNotice,
      @NonNull TextView aboutPrivacy, @NonNull TextView aboutRating, @NonNull Toolbar aboutToolbar,
      @NonNull TextView showTest, @NonNull TextView title) {
    this.rootView = rootView;
    this.about = about;
    this.about55688 = about55688;
    this.aboutBack = aboutBack;
    this.aboutBackgroundGps = aboutBackgroundGps;
    this.aboutNotice = aboutNotice;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutRating = aboutRating;
    this.aboutToolbar = aboutToolbar;
    this.showTest = showTest;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching happens below, so the value handed to
    // bind stays the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and can be reported
    // after it.
    int id;
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_55688;
      TextView about55688 = ViewBindings.findChildViewById(rootView, id);
      if (about55688 == null) {
        break missingId;
      }

      id = R.id.about_back;
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_background_gps;
      TextView aboutBackgroundGps = ViewBindings.findChildViewById(rootView, id);
      if (aboutBackgroundGps == null) {
        break missingId;
      }

      id = R.id.about_notice;
      TextView aboutNotice = ViewBindings.findChildViewById(rootView, id);
      if (aboutNotice == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      TextView aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_rating;
      TextView aboutRating = ViewBindings.findChildViewById(rootView, id);
      if (aboutRating == null) {
        break missingId;
      }

      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.show_test;
      TextView showTest = ViewBindings.findChildViewById(rootView, id);
      if (showTest == null) {
        break missingId;
      }

      // title is the last lookup, so a missing title is reported only after the nine earlier views
      // were all found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root of dialog_setting to be a RelativeLayout, matching the return type
      // of getRoot.
      return new DialogSettingBinding((RelativeLayout) rootView, about, about55688, aboutBack,
          aboutBackgroundGps, aboutNotice, aboutPrivacy, aboutRating, aboutToolbar, showTest,
          title);
    }
    // The name is resolved through the root view's Resources. For example, a missing about_rating
    // yields a message ending in "dbx.weltavan:id/about_rating".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
