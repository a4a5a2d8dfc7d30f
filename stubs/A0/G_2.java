// Stand-in for Play Games' open-saved-game call: opens the named save, creating it if asked.
package A0;

public final class G_2 implements Y0.c_2 {
    public final String a;
    public final boolean c;

    public G_2(String name, boolean createIfMissing) {
        a = name;
        c = createIfMissing;
    }

    @Override
    public Object b(Y0.l_2 games) {
        String text = games.a.getString("snapshot_" + a, null);
        if (text == null) {
            if (!c) {
                throw new IllegalStateException("No saved game named " + a);
            }
            text = "";
        }
        return new Y0.m_2(a, text);
    }
}
