// Stand-in for an AndroidX string-joining helper.
package androidx.fragment.app;

public final class i_2 {
    public static String a(String text, int number) {
        return text + number;
    }

    public static String b(String first, String second, String third) {
        return first + second + third;
    }
}
