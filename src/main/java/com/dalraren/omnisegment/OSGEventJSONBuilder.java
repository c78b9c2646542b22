/*
 * Turns an OSGEvent into the JSON text that is sent, writing the fields in a fixed order and enum
 * fields as their value strings.
 */
package com.dalraren.omnisegment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * An event as the event API and the popup service read it: snake_case keys (hit_type,
 * document_location, ...), unset fields left out, the extra attributes (e.g. fcm_token) at the top
 * level.
 */
final class OSGEventJSONBuilder {
    private OSGEventJSONBuilder() {
    }

    static String toJsonString(OSGEvent event) {
        try {
            // org.json drops a key when put is given null, which is how every unset field below is
            // left out instead of being written as null.
            JSONObject json = new JSONObject();
            json.put("tid", event.tid);
            json.put("version", event.version);
            json.put("uid", event.userId);
            json.put("client_id", event.deviceId);
            json.put("app_id", event.appId);
            json.put("app_name", event.appName);
            json.put("app_version", event.appVersion);
            json.put("source", event.source != null ? event.source.value : null);
            json.put("hit_type", event.hitType != null ? event.hitType.value : null);
            json.put("action", event.action);
            json.put("category", event.category != null ? event.category.value : null);
            json.put("value", event.value);
            json.put("label", event.label != null ? new JSONObject(event.label) : null);
            json.put("document_location", event.location);
            json.put("document_title", event.locationTitle);
            // A null products list leaves the key out; an empty list writes an empty array.
            if (event.products != null) {
                JSONArray products = new JSONArray();
                for (OSGProduct product : event.products) {
                    products.put(new JSONObject(product.toJsonElements()));
                }
                json.put("products", products);
            }
            json.put("transaction_id", event.transactionId);
            json.put("transaction_revenue", event.transactionRevenue);
            json.put("transaction_shipping", event.transactionShipping);
            json.put("transaction_tax", event.transactionTax);
            json.put("transaction_coupon_code", event.transactionCouponCode);
            json.put("currency_code", event.currencyCode);
            // Extra attributes go in last, so one that shares a standard key such as "uid"
            // replaces that field. wrap turns maps, collections and arrays into JSON, and a null
            // value becomes JSON null, so its key stays.
            for (Map.Entry<String, Object> attribute : event.extraAttributes.entrySet()) {
                json.put(attribute.getKey(), JSONObject.wrap(attribute.getValue()));
            }
            return json.toString();
        } catch (JSONException e) {
            OSGLog.error("Event to JSON failed", e);
            // On a JSON failure the caller still gets valid JSON, an empty object, rather than an
            // exception.
            return "{}";
        }
    }
}
