// Stand-in for Play services' toString helper: "Name{Key=value, ...}".
package util;

public final class Describer {
    private final StringBuilder text;
    private int count;

    public Describer(Object target) {
        text = new StringBuilder(target.getClass().getSimpleName()).append('{');
    }

    public Describer add(String name, Object value) {
        text.append(count++ == 0 ? "" : ", ").append(name).append('=').append(value);
        return this;
    }

    public String toString() {
        return text + "}";
    }
}
