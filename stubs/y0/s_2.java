// Stand-in for Play services' connection-failure report.
package y0;

public final class s_2 {
    public k_2 p;
}
