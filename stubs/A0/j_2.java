// Stand-in for small library parts of one name (Play Billing parameter builders, Tasks continuation, consent form).
package A0;

public final class j_2 implements g1.a_2 {
    public final int kind;
    public Object j;
    public Object k;

    public j_2(int kind, boolean alternative) {
        this.kind = kind;
    }

    public j_2(int kind, Object j, Object k) {
        this.kind = kind;
        this.j = j;
        this.k = k;
    }

    public T.d f() {
        return new T.d(j);
    }

    public void h() {
    }

    @Override
    public Object a(g1.l_2 task) {
        return null;
    }
}
