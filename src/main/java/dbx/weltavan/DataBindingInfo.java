/*
 * An empty public class with no fields, methods or behavior.
 */
package dbx.weltavan;

public class DataBindingInfo {}
