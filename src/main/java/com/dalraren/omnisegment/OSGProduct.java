/*
 * Describes one product in an event: id and name are fixed at construction, the other fields are
 * public and optional, and toJsonElements flattens all of them into a map for serialization.
 */
package com.dalraren.omnisegment;

import java.util.HashMap;
import java.util.Map;

public class OSGProduct {

    private final String id;
    private final String name;
    private Map<String, Object> extraAttributes = new HashMap<>();

    public Integer price;
    public String category;
    public String variant;
    public Integer quantity;
    public Integer position;
    public String brand;
    public String sku;

    public OSGProduct(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void appendAttribute(String key, Object value) {
        extraAttributes.put(key, value);
    }

    public void appendAttributes(Map<String, Object> attributes) {
        extraAttributes.putAll(attributes);
    }

    Map<String, Object> toJsonElements() {
        Map<String, Object> jsonElements = new HashMap<>();
        jsonElements.put("id", id);
        jsonElements.put("name", name);
        jsonElements.put("price", price);
        jsonElements.put("category", category);
        jsonElements.put("brand", brand);
        jsonElements.put("quantity", quantity);
        jsonElements.put("variant", variant);
        jsonElements.put("sku", sku);
        jsonElements.put("position", position);
        // Added last, so an extra attribute named like a standard key, such as price, replaces
        // that value; unset standard fields stay in the map as null.
        jsonElements.putAll(extraAttributes);
        return jsonElements;
    }
}
