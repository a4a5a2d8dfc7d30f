// Stand-in for the consent library's consent-information failure listener.
package X0;

public interface t_2 {
    void onConsentInfoUpdateFailure(Y0.q_2 error);
}
