// Stand-in for Play Billing's single-result callbacks (connection set up, purchase acknowledged).
package T;

public interface f_2 {
    void a(e_2 result);
}
