/*
 * Holds three final ints, readTime, duration and probability, which are compared, hashed and
 * printed together.
 */
package app.model;


public final class ForceAdConfig {
    public final int duration;
    public final int probability;
    public final int readTime;

    /**
     * Arguments come in the order readTime, duration, probability, which differs from the field
     * declaration order; all three are int, so swapped arguments still compile.
     */
    public ForceAdConfig(int readTime, int duration, int probability) {
        this.readTime = readTime;
        this.duration = duration;
        this.probability = probability;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForceAdConfig)) {
            return false;
        }
        ForceAdConfig forceAdConfig = (ForceAdConfig) obj;
        if (this.readTime == forceAdConfig.readTime && this.duration == forceAdConfig.duration && this.probability == forceAdConfig.probability) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds readTime, duration and probability in that order with multiplier 31; readTime=1,
        // duration=2, probability=3 gives (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.probability) + ((Integer.hashCode(this.readTime) * 31) + java.util.Objects.hashCode(this.duration)) * 31;
    }

    @Override
    public final String toString() {
        int readTime = this.readTime;
        int duration = this.duration;
        int probability = this.probability;
        StringBuilder builder = new StringBuilder("ForceAdConfig(readTime=").append(readTime).append(", duration=").append(duration).append(", probability=");
        return builder.append(probability).append(")").toString();
    }
}
