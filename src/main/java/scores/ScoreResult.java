/*
 * Holds one immutable score entry: the raw value, its formatted text, a tag and whether it is a
 * new best. GamesResult builds these from DataHolder rows and stores them by time span, and
 * toString lists all four fields in declaration order through Describer.
 */
package scores;

import util.Describer;

public final class ScoreResult {
    public final long rawScore;
    public final String formattedScore;
    public final String scoreTag;
    public final boolean newBest;

    public ScoreResult(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        this.rawScore = rawScore;
        this.formattedScore = formattedScore;
        this.scoreTag = scoreTag;
        this.newBest = newBest;
    }

    public String toString() {
        Describer describer = new Describer(this);
        describer.add("RawScore", Long.valueOf(this.rawScore));
        describer.add("FormattedScore", this.formattedScore);
        describer.add("ScoreTag", this.scoreTag);
        describer.add("NewBest", Boolean.valueOf(this.newBest));
        return describer.toString();
    }
}
