// Stand-in for AndroidX's LiveData.
package androidx.lifecycle;

public class m_2 {
    public static Object k;
    public Object a;
    public Object e;
    public Object f;
    public int g;
    public boolean h;
    public boolean i;
    public f.f_2 b;

    public void a(l_2 observer) {
    }
}
