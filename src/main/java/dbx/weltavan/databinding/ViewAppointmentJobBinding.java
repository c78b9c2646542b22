/*
 * Binds the view_appointment_job layout, a ConstraintLayout root holding two ImageViews,
 * ivAppointmentJob and ivAppointmentJobArrow, and two TextViews for title and content. Either
 * inflate overload inflates the layout and passes the root to bind, which may also wrap a root
 * built elsewhere. bind finds the four children in order and returns the wrapper, or throws
 * NullPointerException naming the first one it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewAppointmentJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppointmentJob;

  @NonNull
  public final ImageView ivAppointmentJobArrow;

  @NonNull
  public final TextView tvAppointmentJobContent;

  @NonNull
  public final TextView tvAppointmentJobTitle;

  private ViewAppointmentJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppointmentJob, @NonNull ImageView ivAppointmentJobArrow,
      @NonNull TextView tvAppointmentJobContent, @NonNull TextView tvAppointmentJobTitle) {
    this.rootView = rootView;
    this.ivAppointmentJob = ivAppointmentJob;
    this.ivAppointmentJobArrow = ivAppointmentJobArrow;
    this.tvAppointmentJobContent = tvAppointmentJobContent;
    this.tvAppointmentJobTitle = tvAppointmentJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params matching that container, while
    // attachToRoot false keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.view_appointment_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentJobBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is written to id before its lookup, in this order, so the exception path below
      // reports exactly the id that failed.
      id = R.id.iv_appointment_job;
      ImageView ivAppointmentJob = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentJob == null) {
        break missingId;
      }

      id = R.id.iv_appointment_job_arrow;
      ImageView ivAppointmentJobArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentJobArrow == null) {
        break missingId;
      }

      id = R.id.tv_appointment_job_content;
      TextView tvAppointmentJobContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentJobContent == null) {
        break missingId;
      }

      id = R.id.tv_appointment_job_title;
      TextView tvAppointmentJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentJobTitle == null) {
        break missingId;
      }

      // Only reached with all four views non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewAppointmentJobBinding((ConstraintLayout) rootView, ivAppointmentJob,
          ivAppointmentJobArrow, tvAppointmentJobContent, tvAppointmentJobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
