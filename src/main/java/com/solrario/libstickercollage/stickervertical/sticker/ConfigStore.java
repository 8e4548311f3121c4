/*
 * Keeps one text config file in a directory and offers helpers for deleting files and hashing
 * strings. The constructor wipes the directory once per install, using a shared-preferences flag,
 * then creates the directory and fixes the file path. readConfig returns the whole file as a
 * string. writeConfig replaces the file only when the new text parses as a JSON object. The static
 * serial executor queues tasks so they run one at a time on the io pool.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedWriter;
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

public abstract class ConfigStore {

    protected File file;

    /**
     * Kept in a field so the finally blocks can close it; it is set back to null after each
     * successful close.
     */
    protected Writer writer;
    private File dir;
    private String fileName;

    /**
     * Static, so tasks sent here from every instance share one queue and run one at a time.
     */
    public static final Executor executor = new SerialExecutor();

    static class SerialExecutor implements Executor {
        /**
         * Holds pending wrapped tasks in the order they were submitted; active is the task running
         * on the io pool, or null when idle.
         */
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        Runnable active;

        /**
         * Called under the lock by execute and by each finished wrapper; polling an empty queue
         * sets active to null, which lets the next execute start work again.
         */
        protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                StickerExecutors.io().execute(active);
            }
        }

        @Override
        public synchronized void execute(Runnable r) {
            tasks.offer(new SerialExecutorTask(this, r));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public ConfigStore(Context context, File dir, String fileName) {
        // Runs before the fields are set and uses the dir argument. The preference name and key
        // are the same for every instance, so only the first ConfigStore built after install
        // clears its directory.
        clearOldDataOnce(context,dir);
        this.fileName = fileName;
        this.dir = dir;
        if(!this.dir.exists()) {
            this.dir.mkdirs();
        }
        file = new File(dir, fileName);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes positive: byte -1 gives "ff", and byte 10
            // gives "a", padded to "0a", so each byte yields two digits.
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                sb.append('0');
            }
            sb.append(str);
        }
        return sb.toString();
    }

    private void clearOldDataOnce(Context context, File dir) {
        SharedPreferences sp = context.getSharedPreferences("sp_loaded",Context.MODE_PRIVATE);
        boolean isLoaded = sp.getBoolean("key_loaded", false);
        if(!isLoaded) {
            deleteRecursive(dir);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("key_loaded", true);
            edit.commit();
        }
    }

    public static String md5(String str) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            // A 16-byte digest becomes 32 lowercase hex characters; getBytes uses the platform
            // default charset.
            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal String.hashCode, such as "-12345", not hex.
            result = String.valueOf(str.hashCode());
        }
        return result;
    }

    public void clearDir() {
        if(dir.exists()) {
            deleteRecursive(dir);
        }
    }

    /**
     * Works depth-first, emptying each directory before deleting it, since File.delete fails on a
     * non-empty directory; a missing path does nothing.
     */
    protected void deleteRecursive(File fileOrDirectory) {
        if(!fileOrDirectory.exists())
            return;
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        File[] files = fileOrDirectory.listFiles();
        for (int i=0; files != null && i<files.length; i++) {
            deleteRecursive(files[i]);
        }
        fileOrDirectory.delete();
    }

    /**
     * Deletes only the directories directly under materialPath, with their contents; plain files
     * at that level stay.
     */
    protected void deleteSubdirectories(String materialPath) {
        File dir = new File(materialPath);
        if(dir.isDirectory()) {
            File[] files = dir.listFiles();
            for(int i=0;files != null && i<files.length;i++) {
                if(files[i].isDirectory()) {
                    deleteRecursive(files[i]);
                }
            }
        }
    }

    public String readConfig() {
        FilterInputStream is = null;
        // Any exception, a missing file included, is printed, and the method returns null.
        try {
            is = new BufferedInputStream(new FileInputStream(file), 1024 * 1024 * 8);
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte [] buffer = new byte[1024*4];
            int len;
            while ((len = is.read(buffer)) != -1) {
                sb.write(buffer, 0, len);
            }
            return sb.toString();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    public void writeConfig(String newJson){
        // The JSON is parsed before the FileWriter opens, so invalid text throws before the file
        // is truncated and the old contents survive.
        try {
            //1.合法性检测
            new JSONObject(newJson);
            //2.写入字符串
            writer = new BufferedWriter(new FileWriter(file,false), 1024 * 1024 * 8);
            writer.write(newJson);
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
}
