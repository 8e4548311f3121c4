/*
 * Returns one of five fixed material-query endpoint URLs, chosen at random on each call.
 */
package meltavik.best.libcamera.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ServerUrlPicker {
    public ServerUrlPicker() {
    }

    // Picks one of the material server mirrors at random.
    public static String pickRandomUrl() {
        // The list is rebuilt on every call, and its order fixes which index maps to which
        // endpoint.
        List urls = new ArrayList();
        urls.add("http://materials.example/app/index.php?m=Material&a=materialOfName");
        urls.add("http://materials1.example/app/index.php?m=Material&a=materialOfName");
        urls.add("http://materials2.example/app/index.php?m=Material&a=materialOfName");
        urls.add("http://materials3.example/app/index.php?m=Material&a=materialOfName");
        urls.add("http://materials4.example/app/index.php?m=Material&a=materialOfName");
        Random random = new Random();
        // nextInt(n) returns a value from 0 to n-1, so with five entries each URL has a
        // one-in-five chance.
        int index = random.nextInt(urls.size());
        if(index >= urls.size()) {
            index = 0;
        }

        return (String)urls.get(index);
    }
}
