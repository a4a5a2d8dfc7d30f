// Stand-in for Play Games' submit-score call: each leaderboard keeps its best score.
package Y0;

public final class r_2 implements c_2 {
    public final String j;
    public final long k;

    public r_2(String leaderboardId, long score) {
        j = leaderboardId;
        k = score;
    }

    @Override
    public Object b(l_2 games) {
        String key = "score_" + j;
        if (!games.a.contains(key) || k > games.a.getLong(key, 0L)) {
            games.a.edit().putLong(key, k).commit();
        }
        return null;
    }
}
