// Stand-in for AndroidX's SafeIterableMap.
package f;

import java.util.Map;

public class f_2 {
    public Map<Object, Boolean> k;

    public b_2 iterator() {
        return null;
    }
}
