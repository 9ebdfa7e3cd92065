/*
 * Lazily builds process-wide image-loading objects: two started request queues, a size resolver,
 * an LRU bitmap cache, and a resizing image loader that combines the second queue, the cache and
 * the resolver. Every getter uses double-checked locking on one shared lock with volatile fields,
 * so each object is created at most once even when first calls run concurrently. Both queues come
 * from createQueue, which chooses a disk cache directory, wires a network adapter and a disk cache
 * into a new queue, and leaves starting it to the getters.
 */
package com.yandex.mobile.ads.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.LruCache;

import com.yandex.mobile.ads.media.http.DefaultHttpStack;
import com.yandex.mobile.ads.media.network.NetworkBuilder;
import com.yandex.mobile.ads.media.request.Logger;
import com.yandex.mobile.ads.media.request.RequestQueue;
import com.yandex.mobile.ads.media.request.support.DiskCache;
import com.yandex.mobile.ads.media.request.support.ImageRequestInfo;
import com.yandex.mobile.ads.media.request.support.NetworkAdapter;
import com.yandex.mobile.ads.media.request.support.RequestNetwork;
import com.yandex.mobile.ads.util.MemoryUtils;
import com.yandex.mobile.ads.util.ScreenUtils;

import java.io.File;

/**
 * <code>RequestQueue</code> creation helper.
 */
public final class ImageLoaderProvider {

    /**
     * Lock guarding the lazy creation of the shared instances.
     */
    private static final Object lock = new Object();

    /**
     * General request queue.
     */
    private static volatile RequestQueue primaryQueue;

    /**
     * Queue used by the image loader.
     */
    private static volatile RequestQueue secondaryQueue;

    /**
     * Image loading helper instance.
     */
    private static volatile ImageRequestInfo imageLoader;

    /**
     * Image resizing helper.
     */
    private static volatile ImageSizeResolver sizeResolver;

    /**
     * In-memory image cache instance.
     */
    private static volatile LruCache<String, Bitmap> bitmapCache;

    /**
     * @return started <code>RequestQueue</code> instance.
     */
    public static RequestQueue getPrimaryQueue(Context context) {
        // Unsynchronized fast path; the volatile read sees the queue once another thread has
        // assigned it.
        if (primaryQueue == null) {
            synchronized (lock) {
                if (primaryQueue == null) {
                    primaryQueue = createQueue(context);
                    // createQueue returns the queue unstarted, so start is called here exactly
                    // once, inside the lock.
                    primaryQueue.start();
                }
            }
        }
        return primaryQueue;
    }

    /**
     * @return <code>ImageRequestInfo</code> instance
     * for easy image resizing and loading.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static ImageRequestInfo getImageLoader(Context context) {
        if (imageLoader == null) {
            synchronized (lock) {
                if (imageLoader == null) {
                    // These getters take the same lock again while it is already held; Java
                    // monitors are reentrant, so this does not deadlock.
                    final RequestQueue queue = getSecondaryQueue(context);
                    final ImageSizeResolver resolver = getSizeResolver(context);
                    final LruCache<String, Bitmap> cache = getBitmapCache(context);
                    // The anonymous cache adapter forwards lookups and stores to the shared LRU
                    // cache, so the loader and callers of getBitmapCache see the same bitmaps.
                    imageLoader = new ResizingRequest(queue,
                            new ImageRequestInfo.ImageCache() {
                                @Override
                                public Bitmap getBitmap(String key) {
                                    return cache.get(key);
                                }

                                @Override
                                public void putBitmap(String key, Bitmap bitmap) {
                                    cache.put(key, bitmap);
                                }
                            }, resolver);
                }
            }
        }
        return imageLoader;
    }

    /**
     * @return shared image size resolver.
     */
    public static ImageSizeResolver getSizeResolver(Context context) {
        if (sizeResolver == null) {
            synchronized (lock) {
                if (sizeResolver == null) {
                    // The resolver's limit is fixed from ScreenUtils.getMaxScreenSize on the first
                    // call and never recomputed.
                    final int maxSize = ScreenUtils.getMaxScreenSize(context);
                    sizeResolver = new ImageSizeResolver(maxSize);
                }
            }
        }
        return sizeResolver;
    }

    /**
     * @return in-memory image cache instance.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static LruCache<String, Bitmap> getBitmapCache(Context context) {
        if (bitmapCache == null) {
            synchronized (lock) {
                if (bitmapCache == null) {
                    final int cacheSize = MemoryUtils.getMemoryCacheSize(context);
                    bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            // Entries are weighed in kilobytes, so the cache limit counts in the
                            // same units; for example, a 100 by 100 ARGB_8888 bitmap of 40000
                            // bytes weighs 39. A null bitmap falls back to LruCache's default
                            // weight of 1.
                            return bitmap != null
                                    ? bitmap.getByteCount() / 1024
                                    : super.sizeOf(key, bitmap);
                        }
                    };
                }
            }
        }
        return bitmapCache;
    }

    /**
     * @return new instance.
     */
    private static RequestQueue createQueue(Context context) {
        // Sets the static logger tag and turns debug logging off each time a queue is built.
        Logger.setTag("Yandex Mobile Ads");
        Logger.debugEnabled = false;

        RequestNetwork network = new NetworkBuilder(new DefaultHttpStack()).build();

        NetworkAdapter adapter = new NetworkAdapter(network);

        new EmptyHolder();

        File cacheDir;
        // Read the state of the external storage directory
        final String externalStorageState = Environment.getExternalStorageState();

        // External storage is mounted for reading and writing.
        final boolean externalStorageWritable =
                Environment.MEDIA_MOUNTED.equals(externalStorageState);

        // External storage is mounted read-only.
        final boolean externalStorageReadOnly =
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorageState);

        final boolean externalStorageRemovable = Environment.isExternalStorageRemovable();

        // && binds tighter than ||, so the external cache dir is tried when storage is mounted
        // writable, or when it is neither removable nor read-only; for example, read-only mounted
        // storage that is not removable falls through to null.
        if (externalStorageWritable || !externalStorageRemovable && !externalStorageReadOnly) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = null;
        }

        // getExternalCacheDir can itself return null, and the app-internal cache dir is then used.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        final String volleyCacheName = "mobileads-volley-cache";
        // Both queues resolve the same cache directory name under the chosen cache root.
        File cacheLocation = new File(cacheDir.getPath() + File.separator + volleyCacheName);

        final long maxCacheSize = MemoryUtils.getDiskCacheSize(cacheLocation);
        // The computed disk size is narrowed to int for DiskCache.
        DiskCache diskCache = new DiskCache(cacheLocation,
                (int) maxCacheSize);

        return new RequestQueue(diskCache, adapter);
    }

    private static RequestQueue getSecondaryQueue(Context context) {
        // Same lazy, locked creation as getPrimaryQueue, but a separate instance, requested here
        // only by getImageLoader.
        if (secondaryQueue == null) {
            synchronized (lock) {
                if (secondaryQueue == null) {
                    secondaryQueue = createQueue(context);
                    secondaryQueue.start();
                }
            }
        }
        return secondaryQueue;
    }
}
