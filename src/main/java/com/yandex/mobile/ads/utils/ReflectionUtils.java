package com.yandex.mobile.ads.utils;

/**
 * Creates objects by reflection.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * @return a new instance made by the public constructor whose parameters are the classes of
     * the arguments, or null when it can't be made.
     */
    public static Object newInstance(Class<?> clazz, Object[] args) {
        final Class<?>[] parameterTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Exact runtime classes are used, so a constructor declared with a supertype,
            // interface or primitive is not found. A null argument throws here, outside the try.
            parameterTypes[i] = args[i].getClass();
        }
        try {
            // Any failure, including one thrown by the constructor itself, ends in null.
            return clazz.getConstructor(parameterTypes).newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
