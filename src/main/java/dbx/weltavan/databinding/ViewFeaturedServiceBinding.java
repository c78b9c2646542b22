/*
 * Holds typed references to the views of the view_featured_service layout, so callers can reach
 * them without looking each one up again. inflate builds the layout from a LayoutInflater and can
 * add it to a parent, then passes the root to bind. bind looks up seventeen children by id in a
 * fixed order and builds an instance only when every one of them is found. If any child is absent,
 * bind throws a NullPointerException that names the first missing id, and no binding is returned.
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

import com.airbnb.lottie.LottieAnimationView;

import dbx.weltavan.R;

/**
 * Instances come only from bind, so every final field points to a view inside the one root that
 * getRoot returns.
 */
public final class ViewFeaturedServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAirportTaxiIcon;

    @NonNull
    public final ImageView ivDeliveryIcon;

    @NonNull
    public final ImageView ivLaundryIcon;

    /**
     * This row holds a LottieAnimationView where the other three rows hold an ImageView, so
     * callers drive it through the Lottie API rather than through ImageView methods.
     */
    @NonNull
    public final LottieAnimationView lavDesignated;

    @NonNull
    public final TextView tvAirportTaxiContent;

    @NonNull
    public final TextView tvAirportTaxiTitle;

    @NonNull
    public final TextView tvDeliverContent;

    @NonNull
    public final TextView tvDeliveryTitle;

    @NonNull
    public final TextView tvDesignatedDriverContent;

    @NonNull
    public final TextView tvDesignatedDriverTitle;

    @NonNull
    public final TextView tvLaundryContent;

    @NonNull
    public final TextView tvLaundryTitle;

    @NonNull
    public final TextView tvSelectedServiceTitle;

    /**
     * The four row views are typed only as View, so callers get only the View methods on them,
     * such as click listeners, visibility and background.
     */
    @NonNull
    public final View viewAirportTaxi;

    @NonNull
    public final View viewDelivery;

    @NonNull
    public final View viewDesignatedDriver;

    @NonNull
    public final View viewLaundry;

    /**
     * Private, so the only way to get an instance is through bind, which checks every argument for
     * null before it gets here.
     */
    private ViewFeaturedServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAirportTaxiIcon, @NonNull ImageView ivDeliveryIcon,
            @NonNull ImageView ivLaundryIcon, @NonNull LottieAnimationView lavDesignated,
            @NonNull TextView tvAirportTaxiContent, @NonNull TextView tvAirportTaxiTitle,
            @NonNull TextView tvDeliverContent, @NonNull TextView tvDeliveryTitle,
            @NonNull TextView tvDesignatedDriverContent, @NonNull TextView tvDesignatedDriverTitle,
            @NonNull TextView tvLaundryContent, @NonNull TextView tvLaundryTitle,
            @NonNull TextView tvSelectedServiceTitle, @NonNull View viewAirportTaxi,
            @NonNull View viewDelivery, @NonNull View viewDesignatedDriver,
            @NonNull View viewLaundry) {
        this.rootView = rootView;
        this.ivAirportTaxiIcon = ivAirportTaxiIcon;
        this.ivDeliveryIcon = ivDeliveryIcon;
        this.ivLaundryIcon = ivLaundryIcon;
        this.lavDesignated = lavDesignated;
        this.tvAirportTaxiContent = tvAirportTaxiContent;
        this.tvAirportTaxiTitle = tvAirportTaxiTitle;
        this.tvDeliverContent = tvDeliverContent;
        this.tvDeliveryTitle = tvDeliveryTitle;
        this.tvDesignatedDriverContent = tvDesignatedDriverContent;
        this.tvDesignatedDriverTitle = tvDesignatedDriverTitle;
        this.tvLaundryContent = tvLaundryContent;
        this.tvLaundryTitle = tvLaundryTitle;
        this.tvSelectedServiceTitle = tvSelectedServiceTitle;
        this.viewAirportTaxi = viewAirportTaxi;
        this.viewDelivery = viewDelivery;
        this.viewDesignatedDriver = viewDesignatedDriver;
        this.viewLaundry = viewLaundry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received and cast, not a copy or a parent.
        return rootView;
    }

    @NonNull
    public static ViewFeaturedServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is never attached, and the inflater does not make
        // layout params for it from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFeaturedServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, whatever the caller asked. With attachToRoot true, inflate
        // returns the parent rather than the layout root, and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.view_featured_service, parent, false);
        // When attachToParent is true, parent must not be null, because addView on a null parent
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView for the given id. The order of the lookups decides which
     * id is reported when more than one is missing. For example, if tv_laundry_title and
     * view_delivery are both absent, the first eleven lookups succeed, the twelfth fails, and only
     * tv_laundry_title is named.
     */
    @NonNull
    public static ViewFeaturedServiceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Any break leaves this labelled block at once, skipping the remaining lookups and the
        // return, and control drops to the exception code after it.
        missingId: {
            id = R.id.iv_airport_taxi_icon;
            ImageView ivAirportTaxiIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAirportTaxiIcon == null) {
                break missingId;
            }

            id = R.id.iv_delivery_icon;
            ImageView ivDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeliveryIcon == null) {
                break missingId;
            }

            id = R.id.iv_laundry_icon;
            ImageView ivLaundryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLaundryIcon == null) {
                break missingId;
            }

            id = R.id.lav_designated;
            LottieAnimationView lavDesignated = ViewBindings.findChildViewById(rootView, id);
            if (lavDesignated == null) {
                break missingId;
            }

            id = R.id.tv_airport_taxi_content;
            TextView tvAirportTaxiContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAirportTaxiContent == null) {
                break missingId;
            }

            id = R.id.tv_airport_taxi_title;
            TextView tvAirportTaxiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAirportTaxiTitle == null) {
                break missingId;
            }

            id = R.id.tv_deliver_content;
            TextView tvDeliverContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverContent == null) {
                break missingId;
            }

            id = R.id.tv_delivery_title;
            TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTitle == null) {
                break missingId;
            }

            id = R.id.tv_designated_driver_content;
            TextView tvDesignatedDriverContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDesignatedDriverContent == null) {
                break missingId;
            }

            id = R.id.tv_designated_driver_title;
            TextView tvDesignatedDriverTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDesignatedDriverTitle == null) {
                break missingId;
            }

            id = R.id.tv_laundry_content;
            TextView tvLaundryContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLaundryContent == null) {
                break missingId;
            }

            id = R.id.tv_laundry_title;
            TextView tvLaundryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLaundryTitle == null) {
                break missingId;
            }

            id = R.id.tv_selected_service_title;
            TextView tvSelectedServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedServiceTitle == null) {
                break missingId;
            }

            id = R.id.view_airport_taxi;
            View viewAirportTaxi = ViewBindings.findChildViewById(rootView, id);
            if (viewAirportTaxi == null) {
                break missingId;
            }

            id = R.id.view_delivery;
            View viewDelivery = ViewBindings.findChildViewById(rootView, id);
            if (viewDelivery == null) {
                break missingId;
            }

            id = R.id.view_designated_driver;
            View viewDesignatedDriver = ViewBindings.findChildViewById(rootView, id);
            if (viewDesignatedDriver == null) {
                break missingId;
            }

            id = R.id.view_laundry;
            View viewLaundry = ViewBindings.findChildViewById(rootView, id);
            if (viewLaundry == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups gave non-null views. The cast throws
            // ClassCastException if the root of the layout is not a ConstraintLayout.
            return new ViewFeaturedServiceBinding((ConstraintLayout) rootView, ivAirportTaxiIcon,
                    ivDeliveryIcon, ivLaundryIcon, lavDesignated, tvAirportTaxiContent,
                    tvAirportTaxiTitle, tvDeliverContent, tvDeliveryTitle,
                    tvDesignatedDriverContent, tvDesignatedDriverTitle, tvLaundryContent,
                    tvLaundryTitle, tvSelectedServiceTitle, viewAirportTaxi, viewDelivery,
                    viewDesignatedDriver, viewLaundry);
        }
        // getResourceName turns the numeric id into its readable resource name, in
        // package:type/entry form, so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown, not a null return, so the method's @NonNull result
        // holds for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
