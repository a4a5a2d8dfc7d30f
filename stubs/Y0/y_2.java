// Stand-in for Play Games' internal immutable list.
package Y0;

public final class y_2 {
    public static y_2 m;
}
