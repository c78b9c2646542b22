/*
 * Holds an ok flag and an untyped rsp payload behind two getters.
 */
package dbx.weltavan.Model;

public class GetETCResponnse {
    boolean ok;
    Object rsp;

    public boolean getok() {
        return ok;
    }

    public Object getRsp() {
        return rsp;
    }
}
