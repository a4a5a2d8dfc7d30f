// Stand-in for the Tasks API's continuation.
package g1;

public interface a_2 {
    Object a(l_2 task) throws Exception;
}
