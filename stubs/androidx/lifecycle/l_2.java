// Stand-in for AndroidX LiveData's observer wrapper.
package androidx.lifecycle;

public final class l_2 {
}
