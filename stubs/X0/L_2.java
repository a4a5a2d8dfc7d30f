// Stand-in for the consent library's provider of one part.
package X0;

public class L_2 {
    final Object value;

    L_2(Object part) {
        value = part;
    }

    public static L_2 a(Object part) {
        return new L_2(part);
    }

    public Object zza_2() {
        return value;
    }
}
