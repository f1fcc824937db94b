package com.nx.httplibrary.okhttp.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The answers kept for {@link CacheMode#REQUEST_FAILED_READ_CACHE}: the last successful body per
 * key (url + params), in memory and, when a folder is given, one file per key in it.
 */
public class ResponseCache {

    private static class Entry {
        final long savedAt;
        final byte[] body;

        Entry(long savedAt, byte[] body) {
            this.savedAt = savedAt;
            this.body = body;
        }
    }

    private final Map<String, Entry> memory = new HashMap<>();
    private final File folder;

    /** folder may be null: then the answers live in memory only. */
    public ResponseCache(File folder) {
        this.folder = folder;
    }

    public synchronized void put(String key, byte[] body) {
        Entry entry = new Entry(System.currentTimeMillis(), body);
        memory.put(key, entry);
        if (folder == null) return;
        if (!folder.isDirectory() && !folder.mkdirs()) return;
        File file = new File(folder, fileName(key));
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(entry.savedAt);
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * The kept body for key, or null when there is none or it is older than cacheTime ms (a
     * negative cacheTime never expires).
     */
    public synchronized byte[] get(String key, long cacheTime) {
        Entry entry = memory.get(key);
        if (entry == null && folder != null) {
            entry = read(new File(folder, fileName(key)));
            if (entry != null) memory.put(key, entry);
        }
        if (entry == null) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - entry.savedAt > cacheTime) return null;
        return entry.body;
    }

    private static Entry read(File file) {
        if (!file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long savedAt = in.readLong();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return new Entry(savedAt, body);
        } catch (IOException e) {
            return null;
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
