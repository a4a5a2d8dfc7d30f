/*
 * Holds an immutable pair of strings, a key and its value, set once.
 */
package identity;

public final class KeyValue {

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
