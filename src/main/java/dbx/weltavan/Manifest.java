/*
 * Holds permission name strings as constants in a nested class; three begin with the package name,
 * while the C2D value begins with only a dot.
 */
package dbx.weltavan;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    public static final String PROCESS_PUSH_MSG = "dbx.weltavan.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "dbx.weltavan.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "dbx.weltavan.permission.PUSH_WRITE_PROVIDER";
  }
}
