/*
 * Static helpers: a null check that hands back its argument unchanged or throws
 * NullPointerException, and a reader that runs the getprop command as a child process and returns
 * the first line it prints.
 */
package dbx.weltavan.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CommonUtil {

    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException();
        return reference;
    }

    /**
     * get Property
     *
     * @param prop property name
     * @return property text
     */
    public static String readProp(String prop) {
        String name = "";
        try {
            Process p = Runtime.getRuntime().exec("getprop " + prop);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            // readLine yields null when the command prints nothing, so callers can get null here,
            // while an IOException gives an empty string instead.
            name = input.readLine();
            ir.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return name;
    }
}
