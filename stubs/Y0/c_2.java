// Stand-in for a Play Games call: run against the client, it gives the call's result.
package Y0;

public interface c_2 {
    Object b(l_2 games);
}
