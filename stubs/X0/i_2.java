// Stand-in for the consent library's form-load failure listener.
package X0;

public interface i_2 {
    void d(Y0.q_2 error);
}
