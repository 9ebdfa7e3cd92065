/*
 * Reads typed values from a string parameter map keyed by ParamKey names: single strings,
 * booleans, ints, and comma-separated lists whose items are URL-decoded and converted one by one.
 */
package com.yandex.mobile.ads.media;

import android.text.TextUtils;

import com.yandex.mobile.ads.ParamKey;
import com.yandex.mobile.ads.ParseUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parameter parsing utility.
 */
public final class ParamParser {

    /**
     * Converts a single decoded string value.
     *
     * @param <T> the converted type.
     */
    public interface ValueConverter<T> {

        T convert(String value);
    }

    public static String getValue(Map<String, String> parameters,
                                  ParamKey key) {
        // Returns null when the key's name is absent from the map.
        return parameters.get(key.getName());
    }

    public static <T> List<T> getList(Map<String, String> parameters,
                                      ParamKey key,
                                      ValueConverter<T> converter) {
        List<T> result = new ArrayList<T>();

        final String value = getValue(parameters, key);
        if (!TextUtils.isEmpty(value)) {
            // Splitting happens before decoding, so an encoded comma stays inside one item; for
            // example, "a%2Cb,c" yields "a,b" and "c".
            final String[] array = value.split(",");
            final List<String> list = ParseUtils.toList(array);
            for (String encoded : list) {
                final String decoded;
                try {
                    // Any exception from decoding or conversion drops only that item, so the
                    // result can be shorter than the number of pieces.
                    decoded = URLDecoder.decode(encoded, "UTF-8");
                    result.add(converter.convert(decoded));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Never null: a missing or empty value gives an empty list.
        return result;
    }

    public static boolean getBoolean(Map<String, String> parameters, ParamKey key) {
        final String raw = getValue(parameters, key);
        if (raw == null) {
            return false;
        }
        // parseBoolean is true only for "true" in any letter case; "1" or "yes" give false.
        return Boolean.parseBoolean(raw);
    }

    public static int getInt(Map<String, String> parameters, ParamKey key) {
        final String raw = getValue(parameters, key);
        return ParseUtils.parseInt(raw);
    }

    public static List<String> getStringList(Map<String, String> parameters,
                                             ParamKey key) {
        return ParamParser.getList(parameters, key,
                new ValueConverter<String>() {
                    @Override
                    public String convert(String valueToConvert) {
                        return valueToConvert;
                    }
                });
    }
}
