/*
 * Holds the endpoint URLs the SDK reads; OmniSegment's change methods overwrite them at runtime.
 */
package com.dalraren.omnisegment;

public  class GlobalVariables {
    public  static  String API_HOST  = "https://analytics.tracker-vendor.example";
    public static volatile String BACKGROUND_SERVICE_URL = "https://tag.tracker-vendor.example/appPopup.js";
    public static String EVENTAPI_ENDPOINT="https://api.tracker-vendor.example/api/v1/beacon/track-event/";
    
    /**
     * Built once when the class loads, so a later changeApiHost doesn't reach it, unlike
     * getConfigEndpoint, which reads API_HOST on each call.
     */
    public static String RECOMMENDAPI_ENDPOINT=API_HOST + "/ai-recommendation/get-ai-recommendation/";

    public static String getConfigEndpoint(String tid) {
        return API_HOST + "/omnitag/config?tid=" + tid;
    }

}
