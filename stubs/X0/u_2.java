// Stand-in for the consent library's consent-information success listener.
package X0;

public interface u_2 {
    void onConsentInfoUpdateSuccess();
}
