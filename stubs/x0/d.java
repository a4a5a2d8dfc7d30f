// Stand-in for Play services' Api options.
package x0;

public final class d {
}
