/*
 * Holds typed references to the views of the activity_booking_detail layout, so callers can use
 * them without their own lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from calling bind on a view tree that is already inflated. bind
 * looks up each of the 38 child ids below the root in a fixed order. It passes them, together with
 * the root cast to LinearLayout, to the private constructor, which stores them in final fields. If
 * any lookup returns null, bind throws a NullPointerException naming the first missing id, so
 * every field of an existing binding is set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field is
 * final and set once there. A view added to the layout is reachable through this class only after
 * it has a field, a constructor parameter, an assignment and a lookup step in bind.
 */
public final class ActivityBookingDetailBinding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout and returned by getRoot. If the layout's
     * top element is not a LinearLayout, the cast in bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are the layout ids with underscores removed and the following letter
     * capitalized, so add_down becomes addDown; ids without underscores, such as imageView10 and
     * textView53, keep their spelling. This is the first id bind checks.
     */
    @NonNull
    public final TextView addDown;

    @NonNull
    public final TextView addUp;

    @NonNull
    public final TextView addressDown;

    @NonNull
    public final TextView addressDownTime;

    @NonNull
    public final TextView addressUp;

    @NonNull
    public final TextView addressUpTime;

    /**
     * Declared as RelativeLayout, so the element under R.id.avatar_layout must be that class or a
     * subclass. A different view class there gets past the null check in bind but throws
     * ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final RelativeLayout avatarLayout;

    @NonNull
    public final TextView bookingDetailAddressRemark;

    @NonNull
    public final TextView bookingDetailAirportNumTv;

    @NonNull
    public final TextView bookingDetailAirportTimeTv;

    /**
     * The same type rule holds for every field: the element in the layout under
     * R.id.booking_detail_back must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView bookingDetailBack;

    @NonNull
    public final TextView bookingDetailCarType;

    @NonNull
    public final TextView bookingDetailFee;

    @NonNull
    public final TextView bookingDetailMissionType;

    @NonNull
    public final TextView bookingDetailPeopleTv;

    @NonNull
    public final TextView bookingDetailRate;

    @NonNull
    public final TextView bookingDetailTime;

    @NonNull
    public final TextView bookingDetailTimeHint;

    @NonNull
    public final TextView bookingDetailTrunkTv;

    /**
     * Container fields such as this one and bookingTimeLayout are bound like the others. Views
     * inside them are still found by searching from the root, not from the container.
     */
    @NonNull
    public final RelativeLayout bookingRemarkLayout;

    @NonNull
    public final LinearLayout bookingTimeLayout;

    @NonNull
    public final TextView bookingTitle;

    @NonNull
    public final ImageView delRecord;

    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that
     * class under R.id.dispatch_car_avatar; a plain ImageView there would fail the cast in bind.
     */
    @NonNull
    public final CircleImageView dispatchCarAvatar;

    @NonNull
    public final TextView down;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final RelativeLayout recordDetailToolbar;

    @NonNull
    public final TextView remark;

    @NonNull
    public final TextView textView53;

    /**
     * Bound from R.id.title_Layout, whose capital L differs from the other ids. Resource names are
     * case-sensitive, so renaming the id in the layout means changing the lookup in bind as well.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvCarInfo;

    @NonNull
    public final TextView tvCarName;

    @NonNull
    public final TextView tvCarNumTitle;

    @NonNull
    public final TextView tvCarNumTitle2;

    @NonNull
    public final TextView tvPassengerName;

    @NonNull
    public final TextView tvPassengerPhone;

    @NonNull
    public final TextView tvRating;

    /**
     * The last view bind checks; a binding is built only after this lookup succeeds.
     */
    @NonNull
    public final TextView up;

    /**
     * Only stores its arguments and checks nothing, relying on bind to pass non-null views. Most
     * parameters share the type TextView, so two swapped arguments in the call from bind would
     * still compile but bind the wrong views to the fields.
     */
    private ActivityBookingDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addDown,
            @NonNull TextView addUp, @NonNull TextView addressDown, @NonNull TextView addressDownTime,
            @NonNull TextView addressUp, @NonNull TextView addressUpTime, @NonNull RelativeLayout avatarLayout,
            @NonNull TextView bookingDetailAddressRemark, @NonNull TextView bookingDetailAirportNumTv,
            @NonNull TextView bookingDetailAirportTimeTv, @NonNull ImageView bookingDetailBack,
            @NonNull TextView bookingDetailCarType, @NonNull TextView bookingDetailFee,
            @NonNull TextView bookingDetailMissionType, @NonNull TextView bookingDetailPeopleTv,
            @NonNull TextView bookingDetailRate, @NonNull TextView bookingDetailTime,
            @NonNull TextView bookingDetailTimeHint, @NonNull TextView bookingDetailTrunkTv,
            @NonNull RelativeLayout bookingRemarkLayout, @NonNull LinearLayout bookingTimeLayout,
            @NonNull TextView bookingTitle, @NonNull ImageView delRecord,
            @NonNull CircleImageView dispatchCarAvatar, @NonNull TextView down, @NonNull ImageView imageView10,
            @NonNull RelativeLayout recordDetailToolbar, @NonNull TextView remark, @NonNull TextView textView53,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvCarInfo, @NonNull TextView tvCarName,
            @NonNull TextView tvCarNumTitle, @NonNull TextView tvCarNumTitle2,
            @NonNull TextView tvPassengerName, @NonNull TextView tvPassengerPhone, @NonNull TextView tvRating,
            @NonNull TextView up) {
        this.rootView = rootView;
        this.addDown = addDown;
        this.addUp = addUp;
        this.addressDown = addressDown;
        this.addressDownTime = addressDownTime;
        this.addressUp = addressUp;
        this.addressUpTime = addressUpTime;
        this.avatarLayout = avatarLayout;
        this.bookingDetailAddressRemark = bookingDetailAddressRemark;
        this.bookingDetailAirportNumTv = bookingDetailAirportNumTv;
        this.bookingDetailAirportTimeTv = bookingDetailAirportTimeTv;
        this.bookingDetailBack = bookingDetailBack;
        this.bookingDetailCarType = bookingDetailCarType;
        this.bookingDetailFee = bookingDetailFee;
        this.bookingDetailMissionType = bookingDetailMissionType;
        this.bookingDetailPeopleTv = bookingDetailPeopleTv;
        this.bookingDetailRate = bookingDetailRate;
        this.bookingDetailTime = bookingDetailTime;
        this.bookingDetailTimeHint = bookingDetailTimeHint;
        this.bookingDetailTrunkTv = bookingDetailTrunkTv;
        this.bookingRemarkLayout = bookingRemarkLayout;
        this.bookingTimeLayout = bookingTimeLayout;
        this.bookingTitle = bookingTitle;
        this.delRecord = delRecord;
        this.dispatchCarAvatar = dispatchCarAvatar;
        this.down = down;
        this.imageView10 = imageView10;
        this.recordDetailToolbar = recordDetailToolbar;
        this.remark = remark;
        this.textView53 = textView53;
        this.titleLayout = titleLayout;
        this.tvCarInfo = tvCarInfo;
        this.tvCarName = tvCarName;
        this.tvCarNumTitle = tvCarNumTitle;
        this.tvCarNumTitle2 = tvCarNumTitle2;
        this.tvPassengerName = tvPassengerName;
        this.tvPassengerPhone = tvPassengerPhone;
        this.tvRating = tvRating;
        this.up = up;
    }

    /**
     * Returns the root given to bind, the same object on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The inflater builds layout params for the
     * root from the parent, so with null it builds none here.
     */
    @NonNull
    public static ActivityBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root itself. The parent is used only to
     * build matching layout params during inflation. bind then gets the layout's own root, not the
     * parent that LayoutInflater.inflate returns when it attaches.
     */
    @NonNull
    public static ActivityBookingDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_booking_detail, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on it
        // directly; addView appends the root after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if it throws for a missing view, the root has already been
        // added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, including one inflated elsewhere. The lookups
     * search below rootView, and rootView itself must be a LinearLayout for the cast when the
     * binding is built.
     */
    @NonNull
    public static ActivityBookingDetailBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress. When a lookup returns null,
        // control falls out of every nested if with id still naming that view, and the code after
        // the nest reports it. Example: if add_down and add_up are found but address_down is not,
        // id is R.id.address_down when the chain stops, and no later lookup runs.
        int id = R.id.add_down;
        // findChildViewById is generic and returns the found view cast to the variable's declared
        // type. A layout element of another class therefore causes a ClassCastException here
        // instead of the missing-view exception at the end.
        TextView addDown = ViewBindings.findChildViewById(rootView, R.id.add_down);
        if (addDown != null) {
            id = R.id.add_up;
            TextView addUp = ViewBindings.findChildViewById(rootView, R.id.add_up);
            if (addUp != null) {
                id = R.id.address_down;
                TextView addressDown = ViewBindings.findChildViewById(rootView, R.id.address_down);
                if (addressDown != null) {
                    id = R.id.address_down_time;
                    TextView addressDownTime = ViewBindings.findChildViewById(rootView, R.id.address_down_time);
                    if (addressDownTime != null) {
                        id = R.id.address_up;
                        TextView addressUp = ViewBindings.findChildViewById(rootView, R.id.address_up);
                        if (addressUp != null) {
                            id = R.id.address_up_time;
                            TextView addressUpTime = ViewBindings.findChildViewById(rootView, R.id.address_up_time);
                            if (addressUpTime != null) {
                                id = R.id.avatar_layout;
                                // The first lookup that expects a container type rather than a
                                // TextView. The chain goes on only if a RelativeLayout is found
                                // under R.id.avatar_layout.
                                RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.avatar_layout);
                                if (avatarLayout != null) {
                                    id = R.id.booking_detail_address_remark;
                                    TextView bookingDetailAddressRemark = ViewBindings.findChildViewById(rootView, R.id.booking_detail_address_remark);
                                    if (bookingDetailAddressRemark != null) {
                                        id = R.id.booking_detail_airport_num_tv;
                                        TextView bookingDetailAirportNumTv = ViewBindings.findChildViewById(rootView, R.id.booking_detail_airport_num_tv);
                                        if (bookingDetailAirportNumTv != null) {
                                            id = R.id.booking_detail_airport_time_tv;
                                            TextView bookingDetailAirportTimeTv = ViewBindings.findChildViewById(rootView, R.id.booking_detail_airport_time_tv);
                                            if (bookingDetailAirportTimeTv != null) {
                                                id = R.id.booking_detail_back;
                                                // Lookups run in alphabetical order of field name.
                                                // When several views are missing, the exception
                                                // names the alphabetically first of them, here from
                                                // add_down through up.
                                                ImageView bookingDetailBack = ViewBindings.findChildViewById(rootView, R.id.booking_detail_back);
                                                if (bookingDetailBack != null) {
                                                    id = R.id.booking_detail_car_type;
                                                    TextView bookingDetailCarType = ViewBindings.findChildViewById(rootView, R.id.booking_detail_car_type);
                                                    if (bookingDetailCarType != null) {
                                                        id = R.id.booking_detail_fee;
                                                        TextView bookingDetailFee = ViewBindings.findChildViewById(rootView, R.id.booking_detail_fee);
                                                        if (bookingDetailFee != null) {
                                                            id = R.id.booking_detail_mission_type;
                                                            TextView bookingDetailMissionType = ViewBindings.findChildViewById(rootView, R.id.booking_detail_mission_type);
                                                            if (bookingDetailMissionType != null) {
                                                                id = R.id.booking_detail_people_tv;
                                                                TextView bookingDetailPeopleTv = ViewBindings.findChildViewById(rootView, R.id.booking_detail_people_tv);
                                                                if (bookingDetailPeopleTv != null) {
                                                                    id = R.id.booking_detail_rate;
                                                                    TextView bookingDetailRate = ViewBindings.findChildViewById(rootView, R.id.booking_detail_rate);
                                                                    if (bookingDetailRate != null) {
                                                                        id = R.id.booking_detail_time;
                                                                        TextView bookingDetailTime = ViewBindings.findChildViewById(rootView, R.id.booking_detail_time);
                                                                        if (bookingDetailTime != null) {
                                                                            id = R.id.booking_detail_time_hint;
                                                                            TextView bookingDetailTimeHint = ViewBindings.findChildViewById(rootView, R.id.booking_detail_time_hint);
                                                                            if (bookingDetailTimeHint != null) {
                                                                                id = R.id.booking_detail_trunk_tv;
                                                                                TextView bookingDetailTrunkTv = ViewBindings.findChildViewById(rootView, R.id.booking_detail_trunk_tv);
                                                                                if (bookingDetailTrunkTv != null) {
                                                                                    id = R.id.booking_remark_layout;
                                                                                    RelativeLayout bookingRemarkLayout = ViewBindings.findChildViewById(rootView, R.id.booking_remark_layout);
                                                                                    if (bookingRemarkLayout != null) {
                                                                                        id = R.id.booking_time_layout;
                                                                                        // Unlike the other containers checked in this chain,
                                                                                        // this one is typed as LinearLayout, so the element
                                                                                        // under R.id.booking_time_layout must be a
                                                                                        // LinearLayout.
                                                                                        LinearLayout bookingTimeLayout = ViewBindings.findChildViewById(rootView, R.id.booking_time_layout);
                                                                                        if (bookingTimeLayout != null) {
                                                                                            id = R.id.booking_title;
                                                                                            TextView bookingTitle = ViewBindings.findChildViewById(rootView, R.id.booking_title);
                                                                                            if (bookingTitle != null) {
                                                                                                id = R.id.del_record;
                                                                                                ImageView delRecord = ViewBindings.findChildViewById(rootView, R.id.del_record);
                                                                                                if (delRecord != null) {
                                                                                                    id = R.id.dispatch_car_avatar;
                                                                                                    // The only lookup that yields a class from outside
                                                                                                    // the platform and AndroidX; the generic cast
                                                                                                    // targets CircleImageView.
                                                                                                    CircleImageView dispatchCarAvatar = ViewBindings.findChildViewById(rootView, R.id.dispatch_car_avatar);
                                                                                                    if (dispatchCarAvatar != null) {
                                                                                                        id = R.id.down;
                                                                                                        TextView down = ViewBindings.findChildViewById(rootView, R.id.down);
                                                                                                        if (down != null) {
                                                                                                            id = R.id.imageView10;
                                                                                                            ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);
                                                                                                            if (imageView10 != null) {
                                                                                                                id = R.id.record_detail_toolbar;
                                                                                                                RelativeLayout recordDetailToolbar = ViewBindings.findChildViewById(rootView, R.id.record_detail_toolbar);
                                                                                                                if (recordDetailToolbar != null) {
                                                                                                                    id = R.id.remark;
                                                                                                                    TextView remark = ViewBindings.findChildViewById(rootView, R.id.remark);
                                                                                                                    if (remark != null) {
                                                                                                                        id = R.id.textView53;
                                                                                                                        TextView textView53 = ViewBindings.findChildViewById(rootView, R.id.textView53);
                                                                                                                        if (textView53 != null) {
                                                                                                                            id = R.id.title_Layout;
                                                                                                                            // The id is spelled title_Layout with a capital L,
                                                                                                                            // matching the resource name; the field is
                                                                                                                            // titleLayout.
                                                                                                                            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_Layout);
                                                                                                                            if (titleLayout != null) {
                                                                                                                                id = R.id.tv_car_info;
                                                                                                                                TextView tvCarInfo = ViewBindings.findChildViewById(rootView, R.id.tv_car_info);
                                                                                                                                if (tvCarInfo != null) {
                                                                                                                                    id = R.id.tv_car_name;
                                                                                                                                    TextView tvCarName = ViewBindings.findChildViewById(rootView, R.id.tv_car_name);
                                                                                                                                    if (tvCarName != null) {
                                                                                                                                        id = R.id.tv_car_num_title;
                                                                                                                                        TextView tvCarNumTitle = ViewBindings.findChildViewById(rootView, R.id.tv_car_num_title);
                                                                                                                                        if (tvCarNumTitle != null) {
                                                                                                                                            id = R.id.tv_car_num_title2;
                                                                                                                                            TextView tvCarNumTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_car_num_title2);
                                                                                                                                            if (tvCarNumTitle2 != null) {
                                                                                                                                                id = R.id.tv_passenger_name;
                                                                                                                                                TextView tvPassengerName = ViewBindings.findChildViewById(rootView, R.id.tv_passenger_name);
                                                                                                                                                if (tvPassengerName != null) {
                                                                                                                                                    id = R.id.tv_passenger_phone;
                                                                                                                                                    TextView tvPassengerPhone = ViewBindings.findChildViewById(rootView, R.id.tv_passenger_phone);
                                                                                                                                                    if (tvPassengerPhone != null) {
                                                                                                                                                        id = R.id.tv_rating;
                                                                                                                                                        TextView tvRating = ViewBindings.findChildViewById(rootView, R.id.tv_rating);
                                                                                                                                                        if (tvRating != null) {
                                                                                                                                                            id = R.id.up;
                                                                                                                                                            // Last step of the chain. Reaching the return below
                                                                                                                                                            // means all 38 lookups found a view.
                                                                                                                                                            TextView up = ViewBindings.findChildViewById(rootView, R.id.up);
                                                                                                                                                            if (up != null) {
                                                                                                                                                                // Passes the views in the constructor's parameter
                                                                                                                                                                // order and casts rootView to LinearLayout only
                                                                                                                                                                // here. A wrong root type is therefore reported only
                                                                                                                                                                // after every lookup has succeeded.
                                                                                                                                                                return new ActivityBookingDetailBinding((LinearLayout) rootView, addDown, addUp, addressDown, addressDownTime, addressUp, addressUpTime, avatarLayout, bookingDetailAddressRemark, bookingDetailAirportNumTv, bookingDetailAirportTimeTv, bookingDetailBack, bookingDetailCarType, bookingDetailFee, bookingDetailMissionType, bookingDetailPeopleTv, bookingDetailRate, bookingDetailTime, bookingDetailTimeHint, bookingDetailTrunkTv, bookingRemarkLayout, bookingTimeLayout, bookingTitle, delRecord, dispatchCarAvatar, down, imageView10, recordDetailToolbar, remark, textView53, titleLayout, tvCarInfo, tvCarName, tvCarNumTitle, tvCarNumTitle2, tvPassengerName, tvPassengerPhone, tvRating, up);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored int id
        // into its full package, type and entry name, so the message is readable. It throws
        // Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never get a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
