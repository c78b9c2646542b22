/*
 * Models one analytics event: static factories choose the action, category, hit type and products
 * for each kind of event, and callers add products, labels, transaction fields and extra
 * attributes before passing it on for tracking. Identity fields are copied from ClientData when
 * the object is built, and toJsonString hands the whole object to OSGEventJSONBuilder for
 * serialization.
 */
package com.dalraren.omnisegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class OSGEvent {

    /**
     * These initializers read ClientData when the event is constructed, so changing the uid or app
     * data afterwards doesn't alter events already built.
     */
    public String userId = ClientData.uid;
    public String deviceId = ClientData.clientId;
    public String appId = ClientData.appId;
    public String appVersion = ClientData.appVersion;
    public String appName = ClientData.appName;
    public Source source = Source.APP;
    /**
     * Starts empty, but completeRegistration and search replace it with the caller's map rather
     * than merging.
     */
    public Map<String, Object> label = new HashMap<>();
    String tid = ClientData.tid;

    String version = "0.0.1";

    /**
     * Filled by appendAttribute and appendAttributes; a repeated key keeps only the last value.
     */
    Map<String, Object> extraAttributes = new HashMap<>();
    /**
     * Held as text rather than an Action so custom can store any action name; the private
     * constructor stores Action.value here.
     */
    String action;
    Category category;
    HitType hitType;

    public List<OSGProduct> products;
    public String value;
    public String location;
    public String locationTitle;
    public Integer transactionRevenue;
    public String transactionId;
    public String transactionShipping;
    public String transactionTax;
    public String currencyCode;
    public String transactionCouponCode;


    public enum Category {

        CLICK_FOOTER("ClickFooter"),
        VIEW_CONTENT("ViewContent"),
        ECOMMERCE("Ecommerce"),
        COMPLETE_REGISTRATION("CompleteRegistration"),
        SORT("Sort"),
        FILTER("Filter"),
        CLICK_MENU("ClickMenu"),
        SEARCH("Search"),
        FORM_FILL_OUT("FormFillOut"),
        WEB_POPUP("WebPopup");

        final String value;

        Category(String value) {
            this.value = value;
        }
    }

    ;

    public enum Source {

        APP("APP"),
        WEB("WEB");

        final String value;

        Source(String value) {
            this.value = value;
        }
    }

    ;

    public enum HitType {
        PAGE_VIEW("pageView"),
        EVENT("event");

        final String value;

        HitType(String rawValue) {

            // The raw names are lowercased, so PAGE_VIEW becomes "pageview" and EVENT stays
            // "event".
            this.value = rawValue.toLowerCase();
        }
    }

    ;

    public enum Action {
        ADD_TO_CART("AddToCart"),
        REMOVE_FROM_CART("RemoveFromCart"),
        CHECKOUT("Checkout"),
        REFUND("Refund"),
        SEARCH("Search"),
        FORM_FILL_OUT("FormFillOut"),
        VIEW_CONTENT("ViewContent"),
        PURCHASE("Purchase"),
        ADD_TO_WISHLIST("AddToWishlist"),
        COMPLETE_REGISTRATION("CompleteRegistration"),
        CLICK_PRODUCT("ClickProduct"),


        // popup events
        WEB_POPUP_IMPRESSION("WebPopupImpression"),
        WEB_POPUP_CLICK("WebPopupClick"),
        WEB_POPUP_INTERACTION("WebPopupInteraction"),
        WEB_POPUP_CLOSE("WebPopupClose"),
        WEB_POPUP_CLOSE_BY_OVERLAY("WebPopupCloseByOverlay"),
        // app events
        APP_OPEN("AppOpen"),
        APP_UNSUBSCRIBE("AppUnsubscribe"),

        LOGIN("Login"),
        LOGOUT("Logout");

        final String value;

        Action(String value) {
            this.value = value;
        }
    }

    ;

    /**
     * A null action leaves the action text null; OmniSegment.trackEvent then skips forwarding the
     * event to the popup coordinator.
     */
    private OSGEvent(Action action, Category category, HitType hitType, List<OSGProduct> products) {

        this.action = action != null ? action.value : null;
        this.category = category;
        this.hitType = hitType;
        this.products = products;

    }

    /**
     * Used by custom, which fills in action and value itself; category stays null.
     */
    OSGEvent() {
        this(null, null, HitType.EVENT, null);
    }

    OSGEvent(Action action) {
        this(action, null, HitType.EVENT, null);
    }

    OSGEvent(Action action, Category category) {
        this(action, category, HitType.EVENT, null);
    }

    OSGEvent(Action action, Category category, List<OSGProduct> products) {
        this(action, category, HitType.EVENT, products);
    }

    /**
     * Leaves action and category null; productImpression passes HitType.PAGE_VIEW here.
     */
    OSGEvent(HitType hitType, List<OSGProduct> products) {
        this(null, null, hitType, products);
    }

    /**
     * The fcm_token attribute takes whatever ClientData.fcmToken holds at this call, so a token
     * set later through setFCMToken doesn't reach this event.
     */
    static public OSGEvent appOpen() {
        OSGEvent event = new OSGEvent(Action.APP_OPEN);
        event.appendAttribute("fcm_token", ClientData.fcmToken);
        return event;
    }

    static public OSGEvent appUnsubscribe() {
        OSGEvent event = new OSGEvent(Action.APP_UNSUBSCRIBE);
        event.appendAttribute("fcm_token", ClientData.fcmToken);
        return event;
    }

    /**
     * Products only, with a page-view hit and no action or category.
     */
    static public OSGEvent productImpression(List<OSGProduct> products) {
        return new OSGEvent(HitType.PAGE_VIEW, products);
    }

    static public OSGEvent productClicked(List<OSGProduct> products) {
        return new OSGEvent(Action.CLICK_PRODUCT, Category.ECOMMERCE, products);
    }

    static public OSGEvent addToWishlist(List<OSGProduct> products) {
        return new OSGEvent(Action.ADD_TO_WISHLIST, Category.ECOMMERCE, products);
    }


    static public OSGEvent addToCart(List<OSGProduct> products) {
        return new OSGEvent(Action.ADD_TO_CART, Category.ECOMMERCE, products);
    }

    static public OSGEvent removeFromCart(List<OSGProduct> products) {
        return new OSGEvent(Action.REMOVE_FROM_CART, Category.ECOMMERCE, products);
    }

    static public OSGEvent checkout(List<OSGProduct> products) {
        return new OSGEvent(Action.CHECKOUT, Category.ECOMMERCE, products);
    }

    /**
     * Revenue is carried as an Integer; the id and revenue are stored as passed, null included.
     */
    static public OSGEvent purchase(String transactionId, Integer transactionRevenue, List<OSGProduct> products) {
        OSGEvent event = new OSGEvent(Action.PURCHASE, Category.ECOMMERCE, products);
        event.transactionId = transactionId;
        event.transactionRevenue = transactionRevenue;
        return event;
    }

    static public OSGEvent refund(String transactionId, Integer transactionRevenue, List<OSGProduct> products) {
        OSGEvent event = new OSGEvent(Action.REFUND, Category.ECOMMERCE, products);
        event.transactionId = transactionId;
        event.transactionRevenue = transactionRevenue;
        return event;
    }

    /**
     * The caller's map becomes the label as is; a null argument leaves label null instead of
     * empty.
     */
    static public OSGEvent completeRegistration(Map<String, Object> label) {
        OSGEvent event = new OSGEvent(Action.COMPLETE_REGISTRATION, Category.COMPLETE_REGISTRATION);
        event.label = label;
        return event;
    }

    static public OSGEvent search(Map<String, Object> label) {
        OSGEvent event = new OSGEvent(Action.SEARCH, Category.SEARCH);
        event.label = label;
        return event;
    }

    /**
     * Builds an event with a free-text action and no category, keeping the default EVENT hit type.
     */
    static public OSGEvent custom(String action, String value) {
        OSGEvent event = new OSGEvent();
        event.action = action;
        event.value = value;
        return event;
    }

    // popup events
    static OSGEvent popupImpression(String value) {
        // Each popup factory shares Category.WEB_POPUP and differs only in its action; the value
        // string is passed through unchanged.
        OSGEvent event = new OSGEvent(Action.WEB_POPUP_IMPRESSION, Category.WEB_POPUP);
        event.value = value;
        return event;
    }

    static OSGEvent popupClick(String value) {
        OSGEvent event = new OSGEvent(Action.WEB_POPUP_CLICK, Category.WEB_POPUP);
        event.value = value;
        return event;
    }

    static OSGEvent popupInteraction(String value) {
        OSGEvent event = new OSGEvent(Action.WEB_POPUP_INTERACTION, Category.WEB_POPUP);
        event.value = value;
        return event;
    }

    static OSGEvent popupClosed(String value) {
        OSGEvent event = new OSGEvent(Action.WEB_POPUP_CLOSE, Category.WEB_POPUP);
        event.value = value;
        return event;
    }

    static OSGEvent popupClosedByOverlay(String value) {
        OSGEvent event = new OSGEvent(Action.WEB_POPUP_CLOSE_BY_OVERLAY, Category.WEB_POPUP);
        event.value = value;
        return event;
    }

    /**
     * OmniSegment.login sets the uid before calling this, so the event carries the new user.
     */
    static OSGEvent login() {
        OSGEvent event = new OSGEvent(Action.LOGIN);
        event.appendAttribute("fcm_token", ClientData.fcmToken);
        return event;
    }
    
    /**
     * OmniSegment.logout builds this before clearing the uid, so the event still carries the
     * departing user.
     */
    static OSGEvent logout() {
        OSGEvent event = new OSGEvent(Action.LOGOUT);
        event.appendAttribute("fcm_token", ClientData.fcmToken);
        return event;
    }


    /**
     * Serialization rules live in OSGEventJSONBuilder; this method only delegates.
     */
    String toJsonString() {
        return OSGEventJSONBuilder.toJsonString(this);
    }

    public void appendAttribute(String key,  Object value) {
        extraAttributes.put(key, value);
    }

    /**
     * Merges into the existing extra attributes, overwriting equal keys; a null map throws
     * NullPointerException from HashMap.putAll.
     */
    public void appendAttributes(Map<String, Object>  attributes) {
        extraAttributes.putAll(attributes);
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setHitType(HitType hitType) {
        this.hitType = hitType;
    }
}
