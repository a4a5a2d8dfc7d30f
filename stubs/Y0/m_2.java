// Stand-in for an opened Play Games saved game: its name and text; run as a call it commits the text.
package Y0;

public final class m_2 implements c_2 {
    public final String a;
    public String j;

    public m_2(String name, String text) {
        a = name;
        j = text;
    }

    @Override
    public Object b(l_2 games) {
        games.a.edit().putString("snapshot_" + a, j).commit();
        return this;
    }
}
