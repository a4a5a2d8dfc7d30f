// Stand-in for a Play services internal holder with a pending flag.
package K0;

public final class l_2 {
    public Object a;
    public boolean c;

    public void b() {
    }
}
