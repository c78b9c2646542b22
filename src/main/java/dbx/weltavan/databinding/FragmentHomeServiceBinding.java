/*
 * Gives typed, non-null access to the views of the fragment_home_service layout, so callers need
 * no id lookups of their own. Either inflate overload creates the view tree and passes it to bind.
 * bind finds each required child by id, wraps each included sub-layout in its own binding class,
 * and passes everything to the private constructor in one call. The object only holds references
 * and never reassigns them after construction. A failed lookup ends in a NullPointerException
 * naming the missing id, so callers never get a partly built binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.NotificationIconView;

public final class FragmentHomeServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHomeService;

    @NonNull
    public final ConstraintLayout clViewUnpaid;

    @NonNull
    public final CardView cvSelectLocation;

    /**
     * Same object as the root view: bind takes it from the root itself rather than from an id
     * lookup, so it is identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout flContainer;

    @NonNull
    public final TextView greetingTitle;

    @NonNull
    public final TextView greetingWording;

    @NonNull
    public final ImageView ivWelcomeBackground;

    @NonNull
    public final LinearLayout llDropOffHint;

    @NonNull
    public final TextView tvBackToRide;

    @NonNull
    public final TextView tvDropOffHint;

    /**
     * Binding for an included sub-layout; views inside it are reached through this object's own
     * fields, not looked up from this class.
     */
    @NonNull
    public final ViewAppointmentJobBinding viewAppointment;

    @NonNull
    public final ViewFeaturedServiceBinding viewFeaturedService;

    @NonNull
    public final ViewInsuranceBannerBinding viewInsuranceBanner;

    @NonNull
    public final ViewLifeServiceBinding viewLifeService;

    @NonNull
    public final NotificationIconView viewNotificationIcon;

    @NonNull
    public final ViewSelectCommonLocationBinding viewSelectCommonLocation;

    @NonNull
    public final ViewSelectLocationBinding viewSelectLocation;

    @NonNull
    public final View viewShadow;

    @NonNull
    public final ViewUnpaidBinding viewUnpaid;

    /**
     * Private because bind is the only caller, and it calls this only after every lookup has
     * succeeded, so no field can end up null.
     */
    private FragmentHomeServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHomeService, @NonNull ConstraintLayout clViewUnpaid,
            @NonNull CardView cvSelectLocation, @NonNull ConstraintLayout flContainer,
            @NonNull TextView greetingTitle, @NonNull TextView greetingWording,
            @NonNull ImageView ivWelcomeBackground, @NonNull LinearLayout llDropOffHint,
            @NonNull TextView tvBackToRide, @NonNull TextView tvDropOffHint,
            @NonNull ViewAppointmentJobBinding viewAppointment,
            @NonNull ViewFeaturedServiceBinding viewFeaturedService,
            @NonNull ViewInsuranceBannerBinding viewInsuranceBanner,
            @NonNull ViewLifeServiceBinding viewLifeService,
            @NonNull NotificationIconView viewNotificationIcon,
            @NonNull ViewSelectCommonLocationBinding viewSelectCommonLocation,
            @NonNull ViewSelectLocationBinding viewSelectLocation, @NonNull View viewShadow,
            @NonNull ViewUnpaidBinding viewUnpaid) {
        this.rootView = rootView;
        this.clHomeService = clHomeService;
        this.clViewUnpaid = clViewUnpaid;
        this.cvSelectLocation = cvSelectLocation;
        this.flContainer = flContainer;
        this.greetingTitle = greetingTitle;
        this.greetingWording = greetingWording;
        this.ivWelcomeBackground = ivWelcomeBackground;
        this.llDropOffHint = llDropOffHint;
        this.tvBackToRide = tvBackToRide;
        this.tvDropOffHint = tvDropOffHint;
        this.viewAppointment = viewAppointment;
        this.viewFeaturedService = viewFeaturedService;
        this.viewInsuranceBanner = viewInsuranceBanner;
        this.viewLifeService = viewLifeService;
        this.viewNotificationIcon = viewNotificationIcon;
        this.viewSelectCommonLocation = viewSelectCommonLocation;
        this.viewSelectLocation = viewSelectLocation;
        this.viewShadow = viewShadow;
        this.viewUnpaid = viewUnpaid;
    }

    /**
     * Returns the ConstraintLayout that bind was given; a fragment or parent shows this view,
     * while the fields point into its subtree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add it itself.
     */
    @NonNull
    public static FragmentHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater builds the root's layout params from it.
        // attachToRoot stays false, so the inflater returns the layout's own root rather than the
        // parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.fragment_home_service, parent, false);
        // A parent is required when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree rooted at a ConstraintLayout that holds all the ids below, whether it
     * was inflated here or elsewhere. Lookups run in a fixed order, and the first absent view
     * stops the rest.
     */
    @NonNull
    public static FragmentHomeServiceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it still holds the id that
            // failed. For example, if clHomeService, clViewUnpaid and cvSelectLocation are found
            // but greeting_title is not, the block exits at that check, the error names
            // greeting_title, and no later id is searched.
            id = R.id.clHomeService;
            ConstraintLayout clHomeService = ViewBindings.findChildViewById(rootView, id);
            if (clHomeService == null) {
                break missingId;
            }

            id = R.id.clViewUnpaid;
            ConstraintLayout clViewUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (clViewUnpaid == null) {
                break missingId;
            }

            id = R.id.cvSelectLocation;
            CardView cvSelectLocation = ViewBindings.findChildViewById(rootView, id);
            if (cvSelectLocation == null) {
                break missingId;
            }

            // No lookup here, so this step cannot break out. The cast requires the root to be a
            // ConstraintLayout; any other root type throws ClassCastException instead of the
            // missing-view error.
            ConstraintLayout flContainer = (ConstraintLayout) rootView;

            id = R.id.greeting_title;
            TextView greetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (greetingTitle == null) {
                break missingId;
            }

            id = R.id.greeting_wording;
            TextView greetingWording = ViewBindings.findChildViewById(rootView, id);
            if (greetingWording == null) {
                break missingId;
            }

            id = R.id.iv_welcome_background;
            ImageView ivWelcomeBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeBackground == null) {
                break missingId;
            }

            id = R.id.llDropOffHint;
            LinearLayout llDropOffHint = ViewBindings.findChildViewById(rootView, id);
            if (llDropOffHint == null) {
                break missingId;
            }

            id = R.id.tvBackToRide;
            TextView tvBackToRide = ViewBindings.findChildViewById(rootView, id);
            if (tvBackToRide == null) {
                break missingId;
            }

            id = R.id.tvDropOffHint;
            TextView tvDropOffHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDropOffHint == null) {
                break missingId;
            }

            id = R.id.viewAppointment;
            View viewAppointment = ViewBindings.findChildViewById(rootView, id);
            if (viewAppointment == null) {
                break missingId;
            }
            // The included layout is first found as a plain View. Only once it exists is it handed
            // to the sub-binding's bind, which does its own lookups inside it and can throw its
            // own missing-view error from here.
            ViewAppointmentJobBinding binding_viewAppointment = ViewAppointmentJobBinding.bind(viewAppointment);

            id = R.id.viewFeaturedService;
            View viewFeaturedService = ViewBindings.findChildViewById(rootView, id);
            if (viewFeaturedService == null) {
                break missingId;
            }
            ViewFeaturedServiceBinding binding_viewFeaturedService = ViewFeaturedServiceBinding.bind(viewFeaturedService);

            id = R.id.view_insurance_banner;
            View viewInsuranceBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewInsuranceBanner == null) {
                break missingId;
            }
            ViewInsuranceBannerBinding binding_viewInsuranceBanner = ViewInsuranceBannerBinding.bind(viewInsuranceBanner);

            id = R.id.viewLifeService;
            View viewLifeService = ViewBindings.findChildViewById(rootView, id);
            if (viewLifeService == null) {
                break missingId;
            }
            ViewLifeServiceBinding binding_viewLifeService = ViewLifeServiceBinding.bind(viewLifeService);

            id = R.id.viewNotificationIcon;
            // This custom view type is taken directly with no sub-binding, unlike the included
            // layouts around it; the generic lookup casts to the variable's type, so a view of
            // another type here would throw ClassCastException.
            NotificationIconView viewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationIcon == null) {
                break missingId;
            }

            id = R.id.viewSelectCommonLocation;
            View viewSelectCommonLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectCommonLocation == null) {
                break missingId;
            }
            ViewSelectCommonLocationBinding binding_viewSelectCommonLocation = ViewSelectCommonLocationBinding.bind(viewSelectCommonLocation);

            id = R.id.viewSelectLocation;
            View viewSelectLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectLocation == null) {
                break missingId;
            }
            ViewSelectLocationBinding binding_viewSelectLocation = ViewSelectLocationBinding.bind(viewSelectLocation);

            id = R.id.viewShadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            id = R.id.viewUnpaid;
            View viewUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (viewUnpaid == null) {
                break missingId;
            }
            ViewUnpaidBinding binding_viewUnpaid = ViewUnpaidBinding.bind(viewUnpaid);

            // Reached only when every lookup above succeeded. The root is cast again for the
            // rootView field, so rootView and flContainer hold the same object.
            return new FragmentHomeServiceBinding((ConstraintLayout) rootView, clHomeService,
                    clViewUnpaid, cvSelectLocation, flContainer, greetingTitle, greetingWording,
                    ivWelcomeBackground, llDropOffHint, tvBackToRide, tvDropOffHint,
                    binding_viewAppointment, binding_viewFeaturedService,
                    binding_viewInsuranceBanner, binding_viewLifeService, viewNotificationIcon,
                    binding_viewSelectCommonLocation, binding_viewSelectLocation, viewShadow,
                    binding_viewUnpaid);
        }
        // Reached only through a break. It turns the numeric id into its full resource name so the
        // message names the view, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout lacking a view this binding requires; the caller gets no binding at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
