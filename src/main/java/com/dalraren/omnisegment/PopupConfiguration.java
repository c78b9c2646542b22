/*
 * Parses a popup layout from JSON into final pixel values: the coordinates and sizes are
 * multiplied by the display density rounded to a whole number, and the height is capped at the
 * screen height. Any missing key or bad value surfaces as one Exception whose message starts with
 * the same prefix.
 */
package com.dalraren.omnisegment;

import android.util.DisplayMetrics;

import org.json.JSONObject;

@SuppressWarnings("ALL")
class PopupConfiguration {
    final String id;
    final int x;
    final int y;
    final int width;
    final int height;
    final String url;
    final boolean isFloating;
    final boolean isOutsideClose;
    final RGBA backgroundColor;

    PopupConfiguration(String json, DisplayMetrics metrics)
            throws Exception {
        try {
            JSONObject jsonObj = new JSONObject(json);
        
        int density = Math.round(metrics.density);
        int maxHeight = metrics.heightPixels;

        this.id = jsonObj.getString("template_id");
        this.x = jsonObj.getInt("x") * density;
        this.y = jsonObj.getInt("y") * density;
        this.width = jsonObj.getInt("width") * density;
        int configHeight = jsonObj.getInt("height") * density;
        // With density 2.625 rounded to 3 and a configured height of 400, the 1200 px result on a
        // 1000 px tall screen becomes 1000.
        this.height = Math.min(configHeight, maxHeight);
        this.url = jsonObj.getString("url");
        this.isFloating = jsonObj.getBoolean("isFloating");
        this.isOutsideClose = jsonObj.getBoolean("isOutsideClose");
        this.backgroundColor = new RGBA(jsonObj.getJSONObject("outsideColor"));
            
        } catch (Exception err) {
            throw new Exception("Failed to parse popup configuration: " + err.getMessage());

        }
    }
}
