/*
 * Binds the activity_payment_success layout, whose root is a ConstraintLayout holding a close
 * icon, six LinearLayout blocks, a rating bar and two texts. The inflate overloads inflate the
 * layout unattached and hand its root to bind. bind resolves the ten required views by id in a
 * fixed order and either returns a binding whose fields are all non-null or throws, naming the
 * first view it could not find. Field names are camel-case forms of the snake_case layout ids, so
 * look up a field by its id form in the layout.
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

/**
 * A fixed set of final view references assigned once by the private constructor, with no other
 * state.
 */
public final class ActivityPaymentSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llDiscountBlock;

    @NonNull
    public final LinearLayout llDiscountTotal;

    @NonNull
    public final LinearLayout llRatingBlock;

    @NonNull
    public final LinearLayout llRewardBlock;

    @NonNull
    public final LinearLayout llTotalBlock;

    @NonNull
    public final LinearLayout llTripDetailsBlock;

    @NonNull
    public final RatingBar rbRatingDriver;

    @NonNull
    public final TextView tvFare;

    @NonNull
    public final TextView tvResult;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
     */
    private ActivityPaymentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                          @NonNull LinearLayout llDiscountBlock,
                                          @NonNull LinearLayout llDiscountTotal,
                                          @NonNull LinearLayout llRatingBlock,
                                          @NonNull LinearLayout llRewardBlock,
                                          @NonNull LinearLayout llTotalBlock,
                                          @NonNull LinearLayout llTripDetailsBlock,
                                          @NonNull RatingBar rbRatingDriver, @NonNull TextView tvFare,
                                          @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llDiscountBlock = llDiscountBlock;
        this.llDiscountTotal = llDiscountTotal;
        this.llRatingBlock = llRatingBlock;
        this.llRewardBlock = llRewardBlock;
        this.llTotalBlock = llTotalBlock;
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
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, as the three-argument overload does with null
        // and false.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, so the returned view is the layout root
        // rather than parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id that failed.
        int id;
        // The first failed lookup breaks out to the throw. For example, if iv_close through
        // ll_rating_block are found and ll_Reward_block is not, id is R.id.ll_Reward_block at the
        // break and the message names that id.
        missingId: {
            id = R.id.iv_close;
            // The explicit ImageView cast behaves like the implicit one on the other lookups: a
            // view of another class under this id throws ClassCastException.
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_discount_block;
            LinearLayout llDiscountBlock = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountBlock == null) {
                break missingId;
            }

            id = R.id.ll_discount_total;
            LinearLayout llDiscountTotal = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountTotal == null) {
                break missingId;
            }

            id = R.id.ll_rating_block;
            LinearLayout llRatingBlock = ViewBindings.findChildViewById(rootView, id);
            if (llRatingBlock == null) {
                break missingId;
            }

            // The id keeps the capital R of ll_Reward_block, while the field is llRewardBlock;
            // renaming the id in the layout also means changing this reference.
            id = R.id.ll_Reward_block;
            LinearLayout llRewardBlock = ViewBindings.findChildViewById(rootView, id);
            if (llRewardBlock == null) {
                break missingId;
            }

            id = R.id.ll_total_block;
            LinearLayout llTotalBlock = ViewBindings.findChildViewById(rootView, id);
            if (llTotalBlock == null) {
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

            // The root is only cast, not looked up, so it must be a ConstraintLayout.
            return new ActivityPaymentSuccessBinding((ConstraintLayout) rootView, ivClose,
                    llDiscountBlock, llDiscountTotal, llRatingBlock, llRewardBlock, llTotalBlock,
                    llTripDetailsBlock, rbRatingDriver, tvFare, tvResult);
        }
        // Reports the full resource name, e.g. "dbx.weltavan:id/tv_fare", inside a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
