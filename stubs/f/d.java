// Stand-in for the iterator of AndroidX's SafeIterableMap that tolerates additions.
package f;

public final class d extends b_2 {
    public d(f_2 map) {
    }
}
