/*
 * Wraps one final int, show, with equality and hashing based solely on that value.
 */
package app.model;


public final class ExchangeConfig {
    public final int show;

    public ExchangeConfig(int show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExchangeConfig)) {
            return false;
        }
        if (this.show == ((ExchangeConfig) obj).show) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the show value itself, for example 1 hashes to 1, which matches the
        // single-field equals.
        return Integer.hashCode(this.show);
    }

    @Override
    public final String toString() {
        return "Wz4ExchangeConfig(show=" + this.show + ")";
    }
}
