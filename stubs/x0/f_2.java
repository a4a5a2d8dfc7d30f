// Stand-in for Play services' GoogleApi settings.
package x0;

public final class f_2 {
    public static f_2 b;
}
