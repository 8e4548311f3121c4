/*
 * Lazily created singleton that posts form-encoded statistics with OkHttp and downloads ad images
 * into the app cache. postAsync hands a map to postRequest, which turns each entry into a form
 * field and enqueues the call, reporting to AdRequestCallback. downloadAdImage names each file
 * from a prefix and the URL's last path segment and passes it to OnlineImageDownloader.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.FormBody;

import org.galmerix.lib.onlineImage.OnlineImageDownloader;

public class AdManager {
    private static AdManager instance;
    private OnlineImageDownloader imageLoader=new OnlineImageDownloader();
    private static OkHttpClient client;
    /**
     * A Handler built with no Looper argument binds to the calling thread's Looper, so the first
     * getInstance call must come from a thread that has one; PhotoSelectActivity makes it from
     * onCreate on the main thread.
     */
    private static Handler handler;
    private AdManager(){
        client=new OkHttpClient();
        handler = new Handler();
        // newBuilder copies the first client's settings and adds 10-second connect, read and write
        // timeouts; only the rebuilt client is kept.
        client=client.newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
    }

    public static AdManager getInstance(){
        if(instance==null){
            instance=new AdManager();
        }
        return instance;
    }
    public static void postAsync(String url, Map<String,String> params){
        getInstance().postRequest(url,params);
    }
    /**
     * Returns false when there is no active network and the network's isAvailable otherwise; any
     * exception, such as a null manager, yields true, so a failed check counts as online.
     */
    public static boolean isNetworkAvailable(Context context){
        boolean result=false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connectivityManager.getActiveNetworkInfo()== null){
                result=false;
            }else{
                result=connectivityManager.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
            result=true;
        }
        return result;
    }
    private void postRequest(String url,Map<String,String> params){
        // A null map posts an empty form; null values below are sent as empty strings.
        if(params==null){
            params=new HashMap<>();
        }
        FormBody.Builder xBuilder=new FormBody.Builder();
        Iterator<Map.Entry<String,String>> iterator=params.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String,String> entry=iterator.next();
            xBuilder.add(entry.getKey().toString(),entry.getValue()!=null?entry.getValue():"");
        }
        FormBody headers=xBuilder.build();
        Request.Builder requestBuilder=new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(headers);
        Request request=requestBuilder.build();
        OkHttpClient ocHttpClient=client;
        ocHttpClient.newCall(request).enqueue(new AdRequestCallback(this));
    }

    /**
     * Counters become decimal strings, e.g. request 1 becomes "1"; null packageName, adId or
     * adStyle stay null here and are posted as empty strings.
     */
    public Map<String,String> buildStatParams(String packageName, String adId, int request, int impression, int click, String adStyle){
        Map<String,String> params=new HashMap<>();
        params.put("package_name",packageName);
        params.put("adId",adId);
        params.put("request",String.valueOf(request));
        params.put("impression",String.valueOf(impression));
        params.put("click",String.valueOf(click));
        params.put("adStyle",adStyle);
        return params;
    }

    /**
     * Does nothing for a null or empty URL; any exception is printed and swallowed.
     */
    public void downloadAdImage(Context context, String url, String prefix){
        try {
            if(url!=null && !url.isEmpty()){
                String adFolderPath=context.getCacheDir()+ File.separator+".squaremaker";
                final File folderFile=new File(adFolderPath);
                if(!folderFile.exists()){
                    folderFile.mkdirs();
                }
                String[] temp=url.split("/");
                String fileName=url;
                if(temp!=null && temp.length>0){
                    fileName=temp[temp.length-1];
                }
                // With prefix "p1" the file becomes cacheDir/.squaremaker/p1_b.png.
                String path=folderFile.getAbsolutePath()+File.separator+prefix+"_"+fileName;
                imageLoader.download(context,url,path, new ImageDownloadCallback(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public String getAdUrl(){
        return "http://h1.adstats.example/public/collect/adInfo";
    }
}
