// Stub replacing the lcrapiddeveloplibrary DiskCache: string values with an expiry, one file per key
// in the app's cache directory.
package com.xiaochao.lcrapiddeveloplibrary.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class DiskCache {
    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
        dir.mkdirs();
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(context);
    }

    /** Keeps value for expireMills milliseconds from now. */
    public void put(String key, String value, long expireMills) {
        try (BufferedSink sink = Okio.buffer(Okio.sink(file(key)))) {
            sink.writeUtf8((System.currentTimeMillis() + expireMills) + "\n" + value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or null when there is none or it has expired. */
    public String get(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(f))) {
            String s = source.readUtf8();
            int nl = s.indexOf('\n');
            if (Long.parseLong(s.substring(0, nl)) >= System.currentTimeMillis()) {
                return s.substring(nl + 1);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        f.delete();
        return null;
    }

    private File file(String key) {
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }
}
