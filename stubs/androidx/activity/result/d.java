// Stand-in for AndroidX's ActivityResultRegistry.
package androidx.activity.result;

import java.util.Map;
import java.util.Set;

public class d {
    public Set<String> e;
    public Map<String, Integer> c;
}
