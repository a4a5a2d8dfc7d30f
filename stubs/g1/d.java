// Stand-in for the Tasks API's success listener.
package g1;

public interface d {
    void onSuccess(Object result);
}
