package app.ads.mediation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

public class UploadManager {
    private static volatile UploadManager instance = null;
    private Context context;
    private CacheDatabase database;

    private UploadManager(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        database = new CacheDatabase(context);
    }

    private CacheDatabase getDatabase() {
        if (database == null) {
            database = new CacheDatabase(context);
        }
        return database;
    }

    public static UploadManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ManagerLock.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    if (appContext != null) {
                        instance = new UploadManager(appContext);
                    } else {
                        instance = new UploadManager(context);
                    }
                }
            }
        }

        return instance;
    }

    public synchronized void uploadNinetyOne(NinetyOneEntity baseEventDataEntity) {
        String lastEventStrTmp = null;
        try {
            Class<NinetyOneEntity> baseEventDataEntityClass = NinetyOneEntity.class;
            UploadSession eventSession = new UploadSession(AppConfig.getInstance().getUploadUrl(), AppConfig.getInstance().getUploadKey());

            EntityEncoder encoder = new EntityEncoder(baseEventDataEntityClass, AppConfig.getInstance().getEncodeKey(), eventSession, false);
            String lastEventStr = lastEventStrTmp = encoder.encode(baseEventDataEntity);
            String state = "";
            if (!NetworkUtils.isNetworkAvailable(context)) {
                EntityFactory.savePending(getDatabase(), lastEventStr, baseEventDataEntity.getCreateDate(), 1);
                state = "90-1 no network, add SQLite";
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(lastEventStr);
                stringBuffer.append("\u0002");
                List<String> pendinglst = EntityFactory.loadPending(getDatabase(), 1);
                for (int index = 0; index < pendinglst.size(); index++) {
                    String event = pendinglst.get(index);
                    if (!TextUtils.isEmpty(event)) {
                        stringBuffer.append(event);
                        stringBuffer.append("\u0002");
                    }
                }
                state = "90-1 upload success：" + stringBuffer.toString();
                eventSession.send(stringBuffer.toString());
                EntityFactory.clearPending(getDatabase(), 1);
            }
            Logger.log("UpLoadManager", state);
        } catch (Exception e) {
            e.printStackTrace();

            EntityFactory.savePending(getDatabase(), lastEventStrTmp, baseEventDataEntity.getCreateDate(), 1);
            Logger.log("UpLoadManager", "90-1 upload fail, add SQLite");
        }
    }

    public synchronized void uploadNinetyThree(NinetyThreeEntity baseEventDataEntity) {
        String lastEventStrTmp = null;
        try {
            Class<NinetyThreeEntity> baseEventDataEntityClass = NinetyThreeEntity.class;
            UploadSession eventSession = new UploadSession(AppConfig.getInstance().getUploadUrl(), AppConfig.getInstance().getUploadKey());

            EntityEncoder encoder = new EntityEncoder(baseEventDataEntityClass, AppConfig.getInstance().getEncodeKey(), eventSession, false);
            String lastEventStr = lastEventStrTmp = encoder.encode(baseEventDataEntity);
            String state = "";
            if (!NetworkUtils.isNetworkAvailable(context)) {//没网的时候直接插到数据库
                EntityFactory.savePending(getDatabase(), lastEventStr, baseEventDataEntity.getCreateDate(), 3);
                state = "90-3 no network, add SQLite";
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(lastEventStr);
                stringBuffer.append("\u0002");
                List<String> pendinglst = EntityFactory.loadPending(getDatabase(), 3);
                for (int index = 0; index < pendinglst.size(); index++) {
                    String event = pendinglst.get(index);
                    if (!TextUtils.isEmpty(event)) {
                        stringBuffer.append(event);
                        stringBuffer.append("\u0002");
                    }
                }
                state = "90-3 upload success：" + stringBuffer.toString();
                eventSession.send(stringBuffer.toString());
                EntityFactory.clearPending(getDatabase(), 3);
            }
            Logger.log("UpLoadManager", state);
        } catch (Exception e) {
            e.printStackTrace();

            EntityFactory.savePending(getDatabase(), lastEventStrTmp, baseEventDataEntity.getCreateDate(), 3);
            Logger.log("UpLoadManager", "90-3 upload fail, add SQLite");
        }
    }


    public synchronized void uploadNinetyTwo(NinetyTwoEntity baseEventDataEntity) {
        String lastEventStrTmp = null;
        try {
            Class<NinetyTwoEntity> baseEventDataEntityClass = NinetyTwoEntity.class;
            UploadSession eventSession = new UploadSession(AppConfig.getInstance().getUploadUrl(), AppConfig.getInstance().getUploadKey());

            EntityEncoder encoder = new EntityEncoder(baseEventDataEntityClass, AppConfig.getInstance().getEncodeKey(), eventSession, false);
            String lastEventStr = lastEventStrTmp = encoder.encode(baseEventDataEntity);
            String state = "";
            if (!NetworkUtils.isNetworkAvailable(context)) {
                EntityFactory.savePending(getDatabase(), lastEventStr, baseEventDataEntity.getCreateDate(), 2);
                state = "90-2 no network, add SQLite";
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(lastEventStr);
                stringBuffer.append("\u0002");
                List<String> pendinglst = EntityFactory.loadPending(getDatabase(), 2);
                for (int index = 0; index < pendinglst.size(); index++) {
                    String event = pendinglst.get(index);
                    if (!TextUtils.isEmpty(event)) {
                        stringBuffer.append(event);
                        stringBuffer.append("\u0002");
                    }
                }
                state = "90-2 upload success：" + stringBuffer.toString();
                eventSession.send(stringBuffer.toString());
                EntityFactory.clearPending(getDatabase(), 2);
            }

            Logger.log("UpLoadManager", state);
        } catch (Exception e) {
            e.printStackTrace();

            EntityFactory.savePending(getDatabase(), lastEventStrTmp, baseEventDataEntity.getCreateDate(), 2);
            Logger.log("UpLoadManager", "90-2 upload fail, add SQLite");
        }
    }

    public synchronized void upload(Object baseEventDataEntity) {
        if (baseEventDataEntity instanceof NinetyOneEntity) {
            uploadNinetyOne((NinetyOneEntity) baseEventDataEntity);
        } else if (baseEventDataEntity instanceof NinetyTwoEntity) {
            uploadNinetyTwo((NinetyTwoEntity) baseEventDataEntity);
        } else if (baseEventDataEntity instanceof NinetyThreeEntity) {
            uploadNinetyThree((NinetyThreeEntity) baseEventDataEntity);
        }
    }


}
