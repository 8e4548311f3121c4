/*
 * OkHttp callback for the stats post: failures are ignored and a response only has its status code
 * logged.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AdRequestCallback implements Callback {
    final AdManager adManager;
    AdRequestCallback(AdManager manager){
        adManager=manager;
    }
    @Override
    public void onFailure(Call call, IOException e) {


    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i("ttt","response="+response.code());
        // Closing releases the response body and its connection.
        response.close();
    }
}
