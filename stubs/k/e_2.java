// Stand-in for an AndroidX string-joining helper.
package k;

public final class e_2 {
    public static String c(String first, String second) {
        return first + second;
    }
}
