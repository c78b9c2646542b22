/*
 * Holds a colour parsed from JSON, with integer red, green and blue channels and a fractional
 * alpha.
 */
package com.dalraren.omnisegment;

import org.json.JSONObject;

class RGBA {
    final int red;
    final int green;
    final int blue;
    final float alpha;

    RGBA(JSONObject dataObject) throws Exception  {
        // A missing or non-numeric key is rethrown as a plain Exception, so callers see one
        // failure type.
        try {
            this.red = dataObject.getInt("red");
            this.green = dataObject.getInt("green");
            this.blue = dataObject.getInt("blue");
            this.alpha = (float) dataObject.getDouble("alpha");
        } catch (Exception error) {
            throw new Exception("Failed to parse RGBA: " + error.getMessage());
        }
    }
}
