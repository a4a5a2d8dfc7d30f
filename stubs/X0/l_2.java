// Stand-in for the consent library's consent form.
package X0;

public final class l_2 {
}
