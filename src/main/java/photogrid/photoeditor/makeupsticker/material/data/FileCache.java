package photogrid.photoeditor.makeupsticker.material.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for a cache kept as one file in a directory. The file name also serves as the cache key.
 */
public abstract class FileCache {
    /**
     * One instance shared by every cache and the sticker picker, so writes submitted through it
     * run one after another across the app.
     */
    public static final Executor EXECUTOR = new SerialExecutor();
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.picsjoin/";

    private File dir;
    protected File file;
    private String key;
    protected Writer writer;

    public FileCache(Context context, File dir, String fileName) {
        // Runs before mkdirs, so the first-run wipe cannot delete the directory created below.
        clearOnFirstRun(context, dir);

        key = fileName;

        this.dir = dir;
        if (!this.dir.exists()) {
            this.dir.mkdirs();
        }

        this.file = new File(dir, fileName);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking keeps each value in 0..255 so a negative byte does not print as ffffffxx.
            // Single digits are padded, so 0x0a gives "0a" and 16 bytes always give 32 characters.
            int c = bytes[i] & 0xFF;
            String tmp = Integer.toHexString(c);
            if (tmp.length() == 1) {
                sb.append('0');
            }
            sb.append(tmp);
        }

        return sb.toString();
    }


    /**
     * Deletes the cache directory the first time this runs and records that in the preferences.
     * @param context the context used to read the preferences
     * @param dir     the cache files directory
     */
    private void clearOnFirstRun(Context context, File dir) {
        SharedPreferences pref = context.getSharedPreferences("sp_loaded", 0);
        // The flag is global, not per directory. Only the first FileCache built after install
        // clears its directory, and later ones never do.
        if (!pref.getBoolean("key_loaded", false)) {
            deleteRecursive(dir);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("key_loaded", true);
            // commit writes synchronously, so the flag is stored before the constructor continues.
            editor.commit();
        }
    }

    public static String md5(String input) {
        String md5;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] bytes = digest.digest();
            md5 = toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key is the decimal hashCode. It can be negative and is not 32
            // characters long.
            String hashString = String.valueOf(input.hashCode());
            md5 = hashString;
        }
        return md5;
    }


    /**
     * the method used to clear all the cache file
     */
    public void clear() {
        if (dir.exists()) {
            deleteRecursive(dir);
        }
    }

    /**
     * the method used to delete the specified file or directory
     * @param fileOrDirectory the file or directory to delete
     */
    protected void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists())
            return;
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        // listFiles returns null on an I/O error. In that case only deleting the directory itself
        // is attempted.
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory.
        fileOrDirectory.delete();
    }

    /**
     * the method used to delete all the sub-directory
     * @param path the directory whose sub-directories are deleted
     */
    public void deleteSubDirs(String path) {
        File pathFile = new File(path);
        // Only subdirectories are removed, and plain files directly in path stay.
        if (pathFile.isDirectory()) {
            File[] subs = pathFile.listFiles();
            for (int i = 0; subs != null && i < subs.length; i++) {
                if (subs[i].isDirectory()) {
                    deleteRecursive(subs[i]);
                }
            }
        }
    }

    /**
     * the method used to read data from file cache
     * @return the content of cache file
     */
    public String read() {
        FilterInputStream inputStream = null;
        try {
            // Any failure to open or read returns null, so callers must check for it.
            inputStream = new BufferedInputStream(new FileInputStream(file), 8 * 1024 * 1024);
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int BUFFER_SIZE = 4 * 1024;
            byte[] b = new byte[BUFFER_SIZE];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                sb.write(b, 0, n);
            }
            return new String(sb.toByteArray());
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * the method used to get current file cache key
     * @return the file cache key
     */
    public String getKey() {
        return key;
    }

    /**
     * the method used to write to file cache
     * @param value the JSON format content
     */

    public void write(final String value) {
        try {
            // Parsed only to validate. Text that is not a JSON object is logged and not written,
            // and the existing file stays as it was.
            new JSONObject(value);
            // false truncates the file, so the new value replaces the old content.
            writer = new BufferedWriter(new FileWriter(file, false), 8 * 1024 * 1024);
            writer.write(value);
            writer.flush();
            writer.close();
            writer = null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("tag", "c1");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("tag", "c2");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                writer = null;
            }
        }
    }

    /**
     * Runs submitted tasks one at a time, in the order they were submitted.
     */
    static class SerialExecutor implements Executor {
        /**
         * Queued tasks are wrapped in ReleasingRunnable. active is the task that is running, or
         * null when idle.
         */
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

        /**
         * takes the next queued task as the active one and runs it
         */
        protected synchronized void scheduleNext() {
            // Clears active when the queue is empty, so the next execute starts at once.
            if ((active = tasks.poll()) != null) {
                photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider.getExecutor().execute(active);
            }
        }

        /**
         * queues a runnable and starts it if no task is active
         * @param runnable the task to run
         */
        @Override
        public synchronized void execute(final Runnable runnable) {
            tasks.offer(new ReleasingRunnable(this, runnable));
            // Starts only when idle. Otherwise the running task's finally picks this one up.
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
