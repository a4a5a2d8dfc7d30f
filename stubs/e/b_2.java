// Stand-in for AndroidX's ArchTaskExecutor.
package e;

public final class b_2 {
    public Object e_3;

    public static b_2 E() {
        return null;
    }
}
