/*
 * Immutable value holding one int setting, configInterval; equality, hashing and the text form all
 * come from that single field, so two instances with the same interval compare equal and hash
 * alike, for example as map keys.
 */
package app.ad.config;

public final class PoolCommonConfig {

    public final int configInterval;

    public PoolCommonConfig(int configInterval) {
        this.configInterval = configInterval;
    }

    @Override
    public String toString() {
        return "PoolCommonConfig(configInterval=" + this.configInterval + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.configInterval);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PoolCommonConfig)) {
            return false;
        }
        PoolCommonConfig poolCommonConfig = (PoolCommonConfig) other;
        return this.configInterval == poolCommonConfig.configInterval;
    }
}
