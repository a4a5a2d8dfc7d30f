// Stand-in for a library holder of one part: 6 a consent-form provider, 7 the games client.
package Z0;

public final class d {
    public final int kind;
    public Object j;

    public d(int kind) {
        this.kind = kind;
    }

    public d(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }

    public Object zza_2() {
        return null;
    }
}
