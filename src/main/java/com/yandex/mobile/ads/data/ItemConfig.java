/*
 * Immutable ad item that holds a name, a parameter map and optional click and impression URL
 * lists. It is built through the nested ItemConfigBuilder: the builder's constructor takes the two
 * required values, its with-methods set the optional lists, and build passes all four references
 * into a new instance. Equality and hashing cover all four fields.
 */
package com.yandex.mobile.ads.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ItemConfig implements Serializable {

    private final String name;
    private final Map<String, String> params;
    private final List<String> clickUrls;
    private final List<String> impressionUrls;

    /**
     * Stores the builder's map and list references directly, so this instance shares those objects
     * with whoever passed them in.
     */
    private ItemConfig(ItemConfigBuilder builder) {
        this.name = builder.name;
        this.params = builder.params;
        this.clickUrls = builder.clickUrls;
        this.impressionUrls = builder.impressionUrls;
    }

    public final String getName() {
        return name;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final List<String> getClickUrls() {
        return clickUrls;
    }

    public final List<String> getImpressionUrls() {
        return impressionUrls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemConfig that = (ItemConfig) o;
        // name and params are dereferenced without null checks, so both must be non-null. Either
        // URL list may be null and then matches only another null list.
        return name.equals(that.name)
                && params.equals(that.params)
                && (clickUrls != null ? clickUrls.equals(that.clickUrls) : that.clickUrls == null)
                && (impressionUrls != null ? impressionUrls.equals(that.impressionUrls) : that.impressionUrls == null);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier; a null list contributes 0, which
        // agrees with the null handling in equals.
        int result = name.hashCode();
        result = 31 * result + params.hashCode();
        result = 31 * result + (clickUrls != null ? clickUrls.hashCode() : 0);
        result = 31 * result + (impressionUrls != null ? impressionUrls.hashCode() : 0);
        return result;
    }

    public static final class ItemConfigBuilder {

        private final String name;
        private final Map<String, String> params;
        /**
         * Stays null unless withClickUrls is called, and ItemConfig keeps that null as it is.
         */
        private List<String> clickUrls;
        private List<String> impressionUrls;

        public ItemConfigBuilder(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        public final ItemConfigBuilder withClickUrls(List<String> clickUrls) {
            this.clickUrls = clickUrls;
            return this;
        }

        public final ItemConfigBuilder withImpressionUrls(List<String> impressionUrls) {
            this.impressionUrls = impressionUrls;
            return this;
        }

        public final ItemConfig build() {
            return new ItemConfig(this);
        }
    }
}
