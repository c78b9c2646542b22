/*
 * Binds the activity_payment_no_result layout: a ConstraintLayout root with a close image, a
 * rating block and a trip details block, a RatingBar, and fare and result text views. inflate
 * builds the view tree and passes its root to bind. bind looks up the six children by ID in a
 * fixed order and creates the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first ID whose view is missing, so no instance ever holds a null
 * field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentNoResultBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout's top view to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRatingBlock;

    @NonNull
    public final LinearLayout llTripDetailsBlock;

    @NonNull
    public final RatingBar rbRatingDriver;

    @NonNull
    public final TextView tvFare;

    @NonNull
    public final TextView tvResult;

    /**
     * Private so that bind, after its checks, is the only way to create an instance.
     */
    private ActivityPaymentNoResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull LinearLayout llRatingBlock,
            @NonNull LinearLayout llTripDetailsBlock, @NonNull RatingBar rbRatingDriver,
            @NonNull TextView tvFare, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llRatingBlock = llRatingBlock;
        this.llTripDetailsBlock = llTripDetailsBlock;
        this.rbRatingDriver = rbRatingDriver;
        this.tvFare = tvFare;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentNoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below so root remains the
        // inflated layout's own top view and can be passed to bind.
        View root = inflater.inflate(R.layout.activity_payment_no_result, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentNoResultBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and read after the block, so a break reports exactly the ID
        // that failed. For example, if rb_rating_driver is missing, iv_close and both blocks are
        // found, the search stops there, and tv_fare and tv_result are never looked up.
        missingId: {
            id = R.id.iv_close;
            // The lookup searches the views below rootView. A view with this ID but a different
            // class throws ClassCastException rather than returning null.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_rating_block;
            LinearLayout llRatingBlock = ViewBindings.findChildViewById(rootView, id);
            if (llRatingBlock == null) {
                break missingId;
            }

            id = R.id.ll_trip_details_block;
            LinearLayout llTripDetailsBlock = ViewBindings.findChildViewById(rootView, id);
            if (llTripDetailsBlock == null) {
                break missingId;
            }

            id = R.id.rb_rating_driver;
            RatingBar rbRatingDriver = ViewBindings.findChildViewById(rootView, id);
            if (rbRatingDriver == null) {
                break missingId;
            }

            id = R.id.tv_fare;
            TextView tvFare = ViewBindings.findChildViewById(rootView, id);
            if (tvFare == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the argument order must match the
            // constructor's parameters.
            return new ActivityPaymentNoResultBinding((ConstraintLayout) rootView, ivClose,
                    llRatingBlock, llTripDetailsBlock, rbRatingDriver, tvFare, tvResult);
        }
        // getResourceName turns the ID into its full package:id/entry form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // A runtime exception, so an uncaught failure stops setup of the screen instead of
        // returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
