/*
 * Queues upload jobs onto one background thread, so entity building and uploading stay off the
 * caller's thread. Each public method captures its arguments in a job that builds the entity and
 * passes it to the upload manager. Because the executor has a single thread, jobs run one at a
 * time in submission order.
 */
package app.ads.mediation;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadScheduler {
    private volatile static UploadScheduler instance;
    private ExecutorService executor;


    /**
     * The constructor is public, so an instance made here gets its own executor, separate from the
     * one behind getInstance.
     */
    public UploadScheduler(){
        executor = Executors.newSingleThreadExecutor();
    }


    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private synchronized void runInBackground(final Runnable runnable) {
        SafeRunnable safeRunnable = new SafeRunnable();
        safeRunnable.setRunnable(runnable);
        try {
            // After shutdown the job is dropped without running. A rejected execute is caught and
            // only printed.
            if (!executor.isShutdown())
                executor.execute(safeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void uploadNinetyThree(final Context context, final String appKey, final String ver, final NinetyThreeParams model) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // ver fills the channel argument. The timestamps are taken when the job runs, not
                // when it was queued.
                NinetyThreeEntity ninetyThreeEntity = EntityFactory.buildNinetyThreeEntity(context, appKey, ver, model);
                UploadManager.getInstance(context).upload(ninetyThreeEntity);
            }
        });
    }

    public void uploadNinetyOne(final Context context, final String appKey, final String ver, final NinetyOneParams model) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                NinetyOneEntity ninetyOneEntity = EntityFactory.buildNinetyOneEntity(context, appKey, ver, model);
                UploadManager.getInstance(context).upload(ninetyOneEntity);
            }
        });
    }

    public void uploadNinetyTwo(final Context context, final String appKey, final String ver, final String abtest) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                NinetyTwoEntity ninetyTwoEntity = EntityFactory.buildNinetyTwoEntity(context, appKey, ver, abtest);
                UploadManager.getInstance(context).upload(ninetyTwoEntity);
            }
        });
    }

}
