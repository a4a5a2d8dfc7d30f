// Stand-in for the holder of Play services' app-shortcuts Api descriptor.
package x0;

public final class b_2 {
    public static a_2 a;
}
