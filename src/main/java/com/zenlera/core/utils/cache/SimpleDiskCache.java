package com.zenlera.core.utils.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A disk cache in one folder: each key keeps its bytes in one file and its metadata in another.
 * The folder belongs to one app version; a cache opened for another version starts empty. When the
 * files grow past the size limit, the least recently written entries are removed.
 */
public class SimpleDiskCache implements ICache {

    private static final String VERSION_FILE = "version";
    private static final String DATA_SUFFIX = ".data";
    private static final String META_SUFFIX = ".meta";

    /**
     * A cache that keeps nothing: reads find no entry and writes are dropped.
     */
    public static final ICache DEV_NULL = new ICache() {
        @Override
        public boolean valid() {
            return true;
        }

        @Override
        public byte[] getBytes(String key) {
            return null;
        }

        @Override
        public Map<String, ? extends Serializable> getMetadata(String key) {
            return null;
        }

        @Override
        public void put(String key, byte[] content, Map<String, ? extends Serializable> meta) {
        }

        @Override
        public void remove(String key) {
        }
    };

    private final File directory;
    private final long maxSize;

    private SimpleDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static synchronized SimpleDiskCache open(File dir, int appVersion, long maxSize) throws IOException {
        if (dir == null) {
            throw new IOException("No cache directory");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create cache directory " + dir);
        }
        File versionFile = new File(dir, VERSION_FILE);
        String version = String.valueOf(appVersion);
        String stored = versionFile.exists() ? new String(readFile(versionFile), "UTF-8") : null;
        if (!version.equals(stored)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            writeFile(versionFile, version.getBytes("UTF-8"));
        }
        return new SimpleDiskCache(dir, maxSize);
    }

    @Override
    public boolean valid() {
        return directory.isDirectory() && directory.canWrite();
    }

    @Override
    public synchronized byte[] getBytes(String key) throws IOException {
        File file = dataFile(key);
        if (!file.exists()) {
            return null;
        }
        return readFile(file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Map<String, ? extends Serializable> getMetadata(String key) throws IOException {
        File file = metaFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(readFile(file)))) {
            return (Map<String, ? extends Serializable>) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public synchronized void put(String key, byte[] content, Map<String, ? extends Serializable> meta) throws IOException {
        ByteArrayOutputStream metaBytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(metaBytes)) {
            out.writeObject(meta == null ? new HashMap<String, Serializable>() : new HashMap<>(meta));
        }
        writeFile(metaFile(key), metaBytes.toByteArray());
        writeFile(dataFile(key), content == null ? new byte[0] : content);
        trimToSize();
    }

    public void put(String key, String value, Map<String, ? extends Serializable> meta) throws IOException {
        put(key, value.getBytes("UTF-8"), meta);
    }

    public synchronized StringEntry getString(String key) throws IOException {
        byte[] bytes = getBytes(key);
        if (bytes == null) {
            return null;
        }
        return new StringEntry(new String(bytes, "UTF-8"), getMetadata(key));
    }

    public synchronized void clear() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(DATA_SUFFIX) || name.endsWith(META_SUFFIX));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized void remove(String key) {
        dataFile(key).delete();
        metaFile(key).delete();
    }

    public static class StringEntry {
        private final String string;
        private final Map<String, ? extends Serializable> metadata;

        StringEntry(String string, Map<String, ? extends Serializable> metadata) {
            this.string = string;
            this.metadata = metadata;
        }

        public String getString() {
            return string;
        }

        public Map<String, ? extends Serializable> getMetadata() {
            return metadata;
        }
    }

    private void trimToSize() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(DATA_SUFFIX));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length() + new File(directory, metaName(file)).length();
        }
        if (size <= maxSize) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            File meta = new File(directory, metaName(file));
            size -= file.length() + meta.length();
            file.delete();
            meta.delete();
        }
    }

    private static String metaName(File dataFile) {
        String name = dataFile.getName();
        return name.substring(0, name.length() - DATA_SUFFIX.length()) + META_SUFFIX;
    }

    private File dataFile(String key) {
        return new File(directory, fileName(key) + DATA_SUFFIX);
    }

    private File metaFile(String key) {
        return new File(directory, fileName(key) + META_SUFFIX);
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(key.hashCode());
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
