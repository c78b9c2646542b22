/*
 * Binds the header and body of a horizontal calendar under a ConstraintLayout root: a
 * month-and-year label, next and previous month images, a RecyclerView of days and a row for
 * weekday names. inflate creates the tree from horizontal_calendar_view, and bind collects the
 * five views by id in a fixed order. If any view is absent, bind stops at that one and throws with
 * its resource name, so a returned binding always has every field set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class HorizontalCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthYearText;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView prevMonth;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final LinearLayout weekDayLayout;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private HorizontalCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthYearText, @NonNull ImageView nextMonth, @NonNull ImageView prevMonth,
      @NonNull RecyclerView rvCalendar, @NonNull LinearLayout weekDayLayout) {
    this.rootView = rootView;
    this.monthYearText = monthYearText;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.rvCalendar = rvCalendar;
    this.weekDayLayout = weekDayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; addView below does it, and fails with
    // a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.horizontal_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalCalendarViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it still holds the id that was not found.
    int id;
    missingId: {
      // Order matters for the error: if both prev_month and rv_calendar are absent, the exception
      // names prev_month because it is checked first, and the later lookups never run.
      id = R.id.month_year_text;
      TextView monthYearText = ViewBindings.findChildViewById(rootView, id);
      if (monthYearText == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prev_month;
      ImageView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.weekDayLayout;
      LinearLayout weekDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekDayLayout == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new HorizontalCalendarViewBinding((ConstraintLayout) rootView, monthYearText,
          nextMonth, prevMonth, rvCalendar, weekDayLayout);
    }
    // Turns the missing id into its resource name, e.g. "dbx.weltavan:id/rv_calendar", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
