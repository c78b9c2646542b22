/*
 * Holds base URLs as compile-time constants: two server hosts and the roots for Google geocode and
 * place search.
 */
package dbx.weltavan.Api;

public class Host {
    public static final String HOST = "http://203.0.113.1";
    public static final String HOST_TEST = "http://203.0.113.2:8081";
    public static final String GOOGLE_API_GEOCODE = "https://maps.googleapis.com/maps/api/geocode";
    public static final String GOOGLE_API_PLACE = "https://maps.googleapis.com/maps/api/place/search";
}
