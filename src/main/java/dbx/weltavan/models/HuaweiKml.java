/*
 * Converts a list of map points to a minimal KML-like XML string and parses such text back into
 * points. writeXML fills the single coordinates element of a fixed template with one "lat,lng"
 * line per point, and parseLatLng reads that same order. readXML walks the XML with a pull parser
 * and appends the points from every coordinates element to a single list.
 */
package dbx.weltavan.models;

import android.util.Xml;

import com.huawei.hms.maps.model.LatLng;

import dbx.weltavan.util.StringUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HuaweiKml {
    /**
     * The only %s is the coordinates content. The rest of the document is fixed, including the
     * placemark name.
     */
    private static final String XML_FORM =
            "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                    "<kml>" + "<Document>" +
                    "<Placemark>" +
                    "<name>test</name>\n" +
                    "<LineString>" +
                    "<outerBoundaryIs>" +
                    "<LinearRing>" +
                    "<coordinates>%s</coordinates>" +
                    "</LinearRing>" +
                    "</outerBoundaryIs>" +
                    "</LineString>" +
                    "</Placemark>" +
                    "</Document>" +
                    "</kml>";

    /**
     * Starts empty, so a parsed document without coordinates yields an empty list rather than
     * null.
     */
    private List<LatLng> latLngList = new ArrayList<>();

    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    public void setLatLngList(List<LatLng> latLngList) {
        this.latLngList = latLngList;
    }

    /**
     * Latitude is written before longitude on each line. For example, two points give
     * "25.0,121.5\n25.1,121.6\n" inside the coordinates element.
     */
    public static String writeXML(List<LatLng> alLatlon) {
        StringBuilder listString = new StringBuilder();

        for (LatLng latLng : alLatlon) {
            listString.append(latLng.latitude);
            listString.append(",");
            listString.append(latLng.longitude);
            listString.append("\n");
        }

        return String.format(XML_FORM, listString.toString());
    }

    /**
     * Returns null on malformed XML or a read error. Text in a coordinates element that is not a
     * number throws NumberFormatException, which is not caught here.
     */
    public static HuaweiKml readXML(String strKml) {
        HuaweiKml huaweiKml = new HuaweiKml();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing is off, so tag names are matched by their plain local text.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(strKml));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String tagName = parser.getName();
                        switch (tagName) {
                            case "coordinates": {
                                // nextText moves the parser to the element's end tag, and the
                                // next() below then continues after it.
                                parseLatLng(huaweiKml, parser.nextText());
                                break;
                            }
                        }
                    }
                }
                eventType = parser.next();
            }

            return huaweiKml;
        } catch (XmlPullParserException | IOException e) {
            return null;
        }

    }

    // Each line holds one "lat,lng" pair
    private static void parseLatLng(HuaweiKml huaweiKml, String str) {
        List<LatLng> arrStr = huaweiKml.getLatLngList();
        String strLat = null;
        String strLng = null;

        // The text is split on newlines each time through the loop. Each line is split on commas,
        // and the first two fields are read as latitude and longitude.
        for (int i = 0; i < str.split("\n").length; i++) {
            String[] strCoordinates = str.split("\n")[i].split(",");

            if (strCoordinates != null && strCoordinates.length > 1) {
                strLat = str.split("\n")[i].split(",")[0];
                strLng = str.split("\n")[i].split(",")[1];
            }
            if (StringUtil.isStrNullOrEmpty(strLat) || StringUtil.isStrNullOrEmpty(strLng)) {
                continue;
            }
            // For example, "25.03,121.56" becomes LatLng(25.03, 121.56).
            Double dbLat = Double.valueOf(strLat);
            Double dbLng = Double.valueOf(strLng);
            arrStr.add(new LatLng(dbLat, dbLng));
        }
    }


}
