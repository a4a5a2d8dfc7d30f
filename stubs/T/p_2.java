// Stand-in for Play Billing's list-response listeners (product details, owned purchases).
package T;

import java.util.List;

public interface p_2 {
    void a(e_2 result, List list);
}
