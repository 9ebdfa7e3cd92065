/*
 * Immutable pair of a long timestamp and an optional text, created through TimedValueBuilder,
 * whose unset fields default to 0 and null.
 */
package com.yandex.mobile.ads.data;

public final class TimedValue {

    private final long timestamp;
    private final String text;

    private TimedValue(TimedValueBuilder builder) {
        this.timestamp = builder.timestamp;
        this.text = builder.text;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getText() {
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TimedValue that = (TimedValue) o;
        // Text may be null on both sides and is then treated as equal.
        return timestamp == that.timestamp
                && (text != null ? text.equals(that.text) : that.text == null);
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its two halves; for example, timestamp
        // 1 gives 1, and result then becomes 31 plus the text hash, or just 31 for null text.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public static final class TimedValueBuilder {

        private long timestamp;
        private String text;

        public final TimedValueBuilder withTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final TimedValueBuilder withText(final String text) {
            this.text = text;
            return this;
        }

        public final TimedValue build() {
            return new TimedValue(this);
        }
    }
}
