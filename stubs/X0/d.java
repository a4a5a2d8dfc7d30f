// Stand-in for the consent library's form factory.
package X0;

public final class d {
    public c_2 a;
}
