// Stand-in for the Tasks API's failure listener.
package g1;

public interface c_2 {
    void c(Exception error);
}
