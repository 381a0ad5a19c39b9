/*
 * Holds three final int scores, translationQuality, storyDevelopment and storyTheme, and compares,
 * hashes and prints instances over all three.
 */
package app.model;


public final class ScoreInfo {
    public final int storyDevelopment;
    public final int storyTheme;
    public final int translationQuality;

    /**
     * The constructor takes translationQuality first, unlike the field declarations; equals,
     * hashCode and toString all follow this constructor order.
     */
    public ScoreInfo(int translationQuality, int storyDevelopment, int storyTheme) {
        this.translationQuality = translationQuality;
        this.storyDevelopment = storyDevelopment;
        this.storyTheme = storyTheme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreInfo)) {
            return false;
        }
        ScoreInfo scoreInfo = (ScoreInfo) obj;
        if (this.translationQuality == scoreInfo.translationQuality && this.storyDevelopment == scoreInfo.storyDevelopment && this.storyTheme == scoreInfo.storyTheme) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds translationQuality, storyDevelopment and storyTheme in that order with multiplier
        // 31; scores 4, 5, 3 give (4*31+5)*31+3 = 4002.
        return Integer.hashCode(this.storyTheme) + ((Integer.hashCode(this.translationQuality) * 31) + java.util.Objects.hashCode(this.storyDevelopment)) * 31;
    }

    @Override
    public final String toString() {
        int translationQuality = this.translationQuality;
        int storyDevelopment = this.storyDevelopment;
        int storyTheme = this.storyTheme;
        StringBuilder builder = new StringBuilder("ScoreInfo(translationQuality=").append(translationQuality).append(", storyDevelopment=").append(storyDevelopment).append(", storyTheme=");
        return builder.append(storyTheme).append(")").toString();
    }
}
