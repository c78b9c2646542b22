/*
 * Holds the logo ImageView, the SeekBar and the version TextView of the fragment_auto_login
 * layout. inflate creates the view tree and delegates to bind. bind checks the three IDs in order
 * and either returns a binding over a ConstraintLayout root or throws NullPointerException with
 * the resource name of the first missing view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentAutoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginLogo;

  /**
   * The view under R.id.progressBar is assigned to a SeekBar, so the layout element must be a
   * SeekBar or a subclass of it.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvAppVersion;

  private FragmentAutoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginLogo, @NonNull SeekBar progressBar, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.loginLogo = loginLogo;
    this.progressBar = progressBar;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each id assignment precedes its lookup, so after a break id holds the first absent view's
    // ID.
    missingId: {
      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other top-level type fails here, after all three
      // lookups have succeeded.
      return new FragmentAutoLoginBinding((ConstraintLayout) rootView, loginLogo, progressBar,
          tvAppVersion);
    }
    // The resource name is used so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
