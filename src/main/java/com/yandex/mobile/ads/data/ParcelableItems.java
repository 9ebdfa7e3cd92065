/*
 * Carries a list of ItemConfig objects and a string map across Android Parcels. writeToParcel
 * writes the list, then the map as a count followed by key/value pairs. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order.
 */
package com.yandex.mobile.ads.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableItems implements Parcelable {

    private final List<ItemConfig> items;
    private final Map<String, String> values;

    public ParcelableItems(List<ItemConfig> items, Map<String, String> values) {
        this.items = items;
        this.values = values;
    }

    protected ParcelableItems(Parcel in) {
        int size;
        items = new ArrayList<ItemConfig>();
        // The ItemConfig class loader lets the list elements, written as Serializable values, be
        // restored.
        in.readList(items, ItemConfig.class.getClassLoader());

        // The map size follows the list, as in writeToParcel, and each entry is then read as key
        // then value.
        size = in.readInt();
        values = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            values.put(key, value);
        }
    }

    public final List<ItemConfig> getItems() {
        return items;
    }

    public final Map<String, String> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);

        // The count goes first so the reader knows how many key/value pairs follow.
        dest.writeInt(values.size());
        for (Map.Entry<String, String> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<ParcelableItems> CREATOR = new Creator<ParcelableItems>() {
        @Override
        public ParcelableItems createFromParcel(Parcel in) {
            return new ParcelableItems(in);
        }

        @Override
        public ParcelableItems[] newArray(int size) {
            return new ParcelableItems[size];
        }
    };
}
