// Stand-in for the Tasks API's completion listener.
package g1;

public interface b_2 {
    void b(l_2 task);
}
