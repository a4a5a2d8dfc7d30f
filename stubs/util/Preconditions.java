// Stand-in for Play services' Preconditions.
package util;

public final class Preconditions {
    public static void require(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
