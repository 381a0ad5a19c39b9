/*
 * Robolectric shadow of MMKV (com.tencent:mmkv): its native library is built for Android devices
 * only and does not load on the host JVM, so the native key-value engine is replaced here by one
 * in-memory map per MMKV id, emptied after each test. Registered in
 * robolectric.properties (instrumentedPackages=com.tencent.mmkv).
 */
package com.elritix.data.cache;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * isInAndroidSdk = false marks MMKV as a library class rather than an Android SDK class, so
 * Robolectric shadows it only when its package is instrumented.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Maps each MMKV id to the handle open assigned it. It is static, so every MMKV instance with
     * the same id in a test reaches the same data.
     */
    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    /**
     * Maps each handle to its key-value map, whose values keep their boxed Java type (Boolean,
     * Integer, Long, String).
     */
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();

    /**
     * The MMKV object being shadowed; the instance methods whose native signature carries no
     * handle read its nativeHandle through it.
     */
    @RealObject
    private MMKV realMmkv;

    /** Each test starts with empty stores, as after a fresh install. */
    @Resetter
    public static void reset() {
        HANDLES.clear();
        STORES.clear();
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        // Nothing native is loaded: the root directory is written into MMKV's static rootDir field
        // by reflection and returned as the result of initialization.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    /**
     * Left empty, so no native log or callback handler is registered.
     */
    @Implementation
    protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) {
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Every handle passes the process-mode check.
        return true;
    }

    private static long open(String id) {
        return HANDLES.computeIfAbsent(id, key -> {
            // Handles are numbered in order of first open: the first id gets 0 + 1 = 1, the second
            // 2. Because reset empties HANDLES, numbering restarts at 1 in each test.
            long handle = HANDLES.size() + 1L;
            // The store for a new handle is created together with the id's entry, so every handle
            // open returns already has a map.
            STORES.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // mode, cryptKey, rootPath and expectedCapacity are ignored, so the same id gets the same
        // handle and store whatever they are.
        return open(id);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance is one more id in HANDLES, opened like any other.
        return open("mmkv.default");
    }

    private static Map<String, Object> store(long handle) {
        // A handle kept from before a reset (a static MMKV field) reads an empty store, as after a fresh install.
        return STORES.computeIfAbsent(handle, h -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        // A missing key yields defaultValue. A stored value is returned unchecked, so the caller's
        // type has to match the type that was stored.
        return value == null ? defaultValue : (T) value;
    }

    private static boolean put(long handle, String key, Object value) {
        // A null value removes the key, so containsKey is false afterwards and decoders fall back
        // to their default.
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        // Every write reports success.
        return true;
    }

    private long handle() {
        // Reads the real object's nativeHandle field by reflection, for the native methods that
        // receive no handle argument.
        return ReflectionHelpers.getField(realMmkv, "nativeHandle");
    }

    // The types the app stores (boolean, int, long, String; never with an expiry): each native encoder and decoder goes
    // through put and get.

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return ((Number) get(handle, key, defaultValue)).intValue();
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return ((Number) get(handle, key, defaultValue)).longValue();
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        return store(handle).keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            // The handle comes from the shadowed object because this native method receives only
            // the keys; keys not present are ignored by remove.
            store(handle()).remove(key);
        }
    }

    @Implementation
    protected void clearAll() {
        // Empties the map but keeps it registered under the same handle, so the instance can be
        // written again at once.
        store(handle()).clear();
    }

    @Implementation
    protected String mmapID() {
        for (Map.Entry<String, Long> entry : HANDLES.entrySet()) {
            // Reverse lookup by scanning HANDLES, comparing the unboxed map value with the handle
            // read from the shadowed object.
            if (entry.getValue() == handle()) {
                return entry.getKey();
            }
        }
        // Null when no id has this handle, as for an instance kept from before a reset.
        return null;
    }
}
