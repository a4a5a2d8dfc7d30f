// Stand-in for the Tasks API's completion source that a games client keeps for its sign-in check.
package g1;

public final class f_2 {
}
