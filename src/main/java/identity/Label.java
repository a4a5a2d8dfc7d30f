/*
 * Wraps a single immutable text string that is set once at construction.
 */
package identity;

public final class Label {

    public final String text;

    public Label(String text) {
        this.text = text;
    }
}
