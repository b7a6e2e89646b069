/*
 * Holds thumbnail entries in one static map keyed by string and shared by the whole process.
 * putEntry adds or replaces by key and getEntry reads; nothing here removes entries.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ThumbnailCache {

    /**
     * Bundles a bitmap with its size, padding and an item list; only the item list can be changed
     * after construction.
     */
    static public class CacheEntry {
        private String key;
        private Bitmap thumbnail;
        private int width;
        private int height;
        private int padding;
        private List items;

        public CacheEntry(String key, Bitmap thumbnail, int width, int height, int padding, List items) {
            this.key = key;
            this.thumbnail = thumbnail;
            this.width = width;
            this.height = height;
            this.padding = padding;
            this.items = items;
        }

        public List getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public Bitmap getThumbnail() {
            return thumbnail;
        }

        public int getWidth() {
            return width;
        }

        public void setItems(List items) {
            this.items = items;
        }
    }

    private static Map cache = new HashMap<>();

    public static void putEntry(String numberKey, CacheEntry entry) {
        cache.put(numberKey, entry);
    }

    public static CacheEntry getEntry(String key) {
        // Returns null when no entry exists for the key; a cast failure is printed and also gives
        // null.
        try {
            return (CacheEntry) cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
