// Stand-in for amitshekhariitbhu's GlideBitmapPool (library not served here).
package com.glidebitmappool;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * A process-wide pool that keeps unused bitmaps for reuse, on Glide's LRU pool.
 */
public class GlideBitmapPool {

    private static final LruBitmapPool sPool = new LruBitmapPool(6 * 1024 * 1024);

    private GlideBitmapPool() {
    }

    /**
     * Hands a bitmap back; the pool recycles it when it is full or the bitmap cannot be reused.
     */
    public static void putBitmap(Bitmap bitmap) {
        sPool.put(bitmap);
    }
}
