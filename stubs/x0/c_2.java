// Stand-in for Play services' Api client.
package x0;

public class c_2 {
    public void disconnect(String reason) {
    }
}
