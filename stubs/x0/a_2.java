// Stand-in for Play services' Api descriptor.
package x0;

public final class a_2 {
}
