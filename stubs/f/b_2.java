// Stand-in for an iterator of AndroidX's SafeIterableMap.
package f;

import java.util.Iterator;

public class b_2 implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
