package app.cache.download;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiskLruCache {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
    public long size;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize <= 0 or valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        return cache;
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (name.endsWith(".tmp") || dot <= 0) {
                if (name.endsWith(".tmp")) {
                    file.delete();
                }
                continue;
            }
            String key = name.substring(0, dot);
            Entry entry = lruEntries.get(key);
            if (entry == null) {
                entry = new Entry(key);
                lruEntries.put(key, entry);
            }
            entry.readable = true;
            size += file.length();
        }
    }

    public synchronized Snapshot get(String key) {
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        for (int i = 0; i < valueCount; i++) {
            if (!entry.getCleanFile(i).exists()) {
                return null;
            }
        }
        return new Snapshot(entry);
    }

    public synchronized Editor edit(String key) {
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    public synchronized void flush() {
        trimToSize();
    }

    public synchronized boolean remove(String key) {
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            size -= file.length();
            file.delete();
        }
        lruEntries.remove(key);
        return true;
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success && !dirty.exists() && !entry.getCleanFile(i).exists()) {
                success = false;
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                size -= clean.length();
                clean.delete();
                dirty.renameTo(clean);
                size += clean.length();
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success) {
            entry.readable = true;
        } else if (!entry.readable) {
            lruEntries.remove(entry.key);
        }
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = lruEntries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (entry.currentEditor != null) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                File file = entry.getCleanFile(i);
                size -= file.length();
                file.delete();
            }
            it.remove();
        }
    }

    public final class Snapshot {
        public final Entry entry;

        private Snapshot(Entry entry) {
            this.entry = entry;
        }

        public String iIIIIiii(int index) {
            return entry.getCleanFile(index).getAbsolutePath();
        }

        public void close() {
            entry.getCleanFile(0).setLastModified(System.currentTimeMillis());
        }
    }

    public final class Editor {
        public final Entry entry;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        public String iIiIiI11(int index) {
            return entry.getDirtyFile(index).getAbsolutePath();
        }

        public void commit() {
            completeEdit(this, true);
        }

        public void abort() {
            completeEdit(this, false);
        }
    }

    public final class Entry {
        public final String key;
        public boolean readable;
        public Editor currentEditor;

        private Entry(String key) {
            this.key = key;
        }

        public File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        public File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
