// Stand-in for the Tasks API's listener queue of a task.
package g1;

import java.util.ArrayList;

public final class h_2 {
    public final ArrayList a = new ArrayList();
    public h_2 l;

    public void c(i_2 registration) {
        a.add(registration);
    }

    public void k() {
    }
}
