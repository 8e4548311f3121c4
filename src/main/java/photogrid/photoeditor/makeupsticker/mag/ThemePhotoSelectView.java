/*
 * Full-screen photo picker: it scans the media store into album buckets, lists them, and shows one
 * bucket's photos in a PhotoSelectFragment, starting with the bucket named "Camera". paths, uris
 * and bitmaps are slot lists indexed alike and sized by setPhotosCount, where null marks an empty
 * slot. addItem fills free slots and starts a bitmap load, and removeItem empties a slot and
 * recycles its bitmap. Selection changes end in notifyListener, which hands the lists to the
 * PhotoSelectListener. Camera captures start in openCamera, and a CAREMA_SCAN result adds the
 * first photo of the Camera bucket.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galmerix.lib.service.AsyncMediaScanner;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.service.ImageMediaService;
import org.galmerix.lib.service.MediaScanResult;
import org.galmerix.lib.service.MediaStoreSource;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.mag.photoselect.PhotoSelectFragment;

public class ThemePhotoSelectView extends FrameLayout {

    /**
     * Passed to the listener together with selectedView. It is reset to -1 whenever a slot's
     * bitmap is recycled, all slots are cleared, or the count changes.
     */
    int selectIndex = -1;
    /**
     * Slot lists: index i of paths, uris and bitmaps describes the same slot, and null means the
     * slot is empty. setPhotosCount pads or trims all three together, and setSwapSelectIndex swaps
     * them together.
     */
    List<String> paths = new ArrayList<>();
    ArrayList<Uri> uris = new ArrayList<>();
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private org.galmerix.lib.view.AlbumListAdapter adapter;
    ListView listView;
    /**
     * Maximum number of selectable photos, set by setPhotosCount. A value of 1 makes a camera scan
     * replace the single slot instead of filling a free one.
     */
    int maxCount = 1;
    /**
     * Position of the "Camera" bucket among the scanned buckets. It is only updated when such a
     * bucket is found, so it stays 0 (the first bucket) until then.
     */
    int cameraIndex = 0;
    /**
     * A value of 1 creates the fragment through newInstanceMode(..., false); any other value uses
     * newInstance.
     */
    int fragmentMode = 0;
    private ImageView closeView;
    TextView titleView;
    ImageView backgroundView;
    LinearLayout backLayout;
    /**
     * Directory where openCamera stores captured photos: the public DCIM folder plus /Camera.
     */
    private final String cameraDirPath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
    FrameLayout containerView;
    PhotoSelectFragment selectFragment;

    FragmentActivity fragmentActivity;
    View selectedView = null;

    /**
     * While true, addPhotoFromUri starts no new load, so a photo added during a running load gets
     * a path and URI here but no load request.
     */
    boolean capturing = false;
    Handler handler = new Handler();
    /**
     * Toast text shown when a camera photo would exceed maxCount; setPhotosCount builds it.
     */
    String maxCountMessage;
    Context context;

    PhotoSelectListener listener;

    private String captureFileName;
    /**
     * Target file of the current camera capture, created by openCamera and passed as EXTRA_OUTPUT.
     */
    File captureFile;
    private Uri captureUri;


    /**
     * onPhotosSelected receives the view's own slot lists, including nulls for empty slots, plus
     * the current selection.
     */
    public interface PhotoSelectListener {
       void onPhotosSelected(List<Uri> uris, List<Bitmap> photos, View selectView, int selectIndex);
        void close();
    }




    public ThemePhotoSelectView(@NonNull Context context) {
        super(context);
        ImageMediaService.init();
        initView();
    }


    /**
     * Shows the photos of album bucket index in the single PhotoSelectFragment. The fragment is
     * created and added on first use, and is refilled and shown again on later calls. The album
     * list is then hidden and the title is set. Before a scan has created the adapter, the method
     * does nothing.
     */
    void showFragment(int index) {
        if(adapter == null){
            return;
        }
        // Each adapter item is one bucket's list of media items.
        List items = (List) adapter.getItem(index);

        FragmentTransaction ft;
        // The new fragment is given half the screen width, for example 540 on a 1080-pixel-wide
        // screen.
        if(selectFragment == null) {
            if (fragmentMode == 1) {
                selectFragment = PhotoSelectFragment.newInstanceMode(DisplayUtil.getScreenWidth(context) / 2, false);
            } else {
                selectFragment = PhotoSelectFragment.newInstance(DisplayUtil.getScreenWidth(context) / 2 );
            }
            selectFragment.setContext(context);
            selectFragment.setOnPhotoSelectListener(new PhotoItemSelectListener(this));
            selectFragment.setItems(items, false);

            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();
            ft = fm.beginTransaction().add(R.id.album_fragment_container, selectFragment);
        } else {
            selectFragment.releaseAdapterViews();
            selectFragment.setContext(context);
            selectFragment.setItems(items, true);

            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.show(selectFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();
        // The slot list is passed as it is, including null entries for empty slots.
        selectFragment.setSelectedPaths(paths);

        String title = adapter.getTitle(index);
        titleView.setText(title);
        this.listView.setVisibility(INVISIBLE);
        backgroundView.setBackgroundResource(2131231406);
    }


    /**
     * Starts loading one URI as a bitmap unless a load is already running. The target size comes
     * from getMaxSizeForCount with the slot count, which includes empty slots; for example, 3
     * slots give 700.
     */
    void addPhotoFromUri(Uri uri){
        List<Uri> tmpL = new ArrayList<Uri>();
        tmpL.add(uri);
        if (!capturing) {
            capturing = true;
            int max = getMaxSizeForCount(0, uris.size());
            BitmapLoader.load(context, tmpL, max, new ThemeLoadCallback(this));
        }
    }

    /**
     * Looks up the header views and wires album-list item clicks and the back-layout toggle onto
     * the album ListView passed in.
     */
    private void bindViews(ListView listView){
        titleView = (TextView)this.findViewById(R.id.photo_select_title);

        backLayout = (LinearLayout)this.findViewById(R.id.photo_select_back);
        backgroundView = (ImageView)this.findViewById(R.id.back_view);

        containerView = (FrameLayout)this.findViewById(2131296814);
        containerView.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new ThemeItemClickListener(this));
        backLayout.setOnClickListener(new ToggleFragmentClickListener(this));
    }

    // Puts the value into the first empty slot, or appends it when none is free.
    <V> void addToFirstEmpty(List<V> list, V v) {
        boolean added = false;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i) == null){
                list.set(i, v);
                added = true;
                break;
            }
        }
        if(!added)
            list.add(v);

    }

     /**
      * Handles a finished scan: it finds the Camera bucket, adds the captured photo when this is a
      * camera scan, then rebuilds the album adapter and shows the Camera bucket. When the scan
      * yields no buckets, only the noselect view is shown.
      */
     void onScanResult(MediaScanResult result , ThemePhotoSelectView.SCANTYPE type) {
        if(result == null)
            return;
        List<List<BMImageMediaItem>> imageLists = result.getImageBuckets();
         BMImageMediaItem camera = null;
        if(imageLists != null && imageLists.size() != 0){
            int index = 0;
            for(List<BMImageMediaItem> l : imageLists){
                // Each bucket must be non-empty, since its first item supplies the bucket name.
                if(l.get(0).getBucketName().equals("Camera")){
                        camera = l.get(0);
                        cameraIndex = index;
                        break;
                }
                index++;
            }

            if(type == ThemePhotoSelectView.SCANTYPE.CAREMA_SCAN) {
                if(camera != null) {
                    selectedView = null;
                    // With several slots, the photo goes into the first empty slot unless the
                    // non-null paths already reach maxCount. For example, maxCount 4 with 4 paths
                    // set shows maxCountMessage instead.
                    if (maxCount != 1) {

                        if (camera != null) {
                            int num = 0;
                            for (int i = 0; i < paths.size(); i++) {
                                String path = paths.get(i);
                                if (path != null) {
                                    num++;
                                }
                            }
                            if (num >= maxCount) {
                                Toast.makeText(context, maxCountMessage, Toast.LENGTH_LONG).show();
                            } else {
                                addItem(camera, null);
                            }
                        }

                    } else {
                        // Single-slot mode replaces the one photo: the old path is removed from
                        // the fragment, the slot is overwritten, and its bitmap is recycled before
                        // the new one loads.
                        if (uris.size() == maxCount) {
                            if (selectFragment != null) {
                                selectFragment.removePath(paths.get(0));
                            }
                            uris.set(0, camera.getUri());
                            paths.set(0, camera.getPath());
                            Bitmap removedBitmap = bitmaps.get(0);
                            bitmaps.set(0, null);
                            if (removedBitmap != null && !removedBitmap.isRecycled()) {
                                removedBitmap.recycle();
                            }
                        } else {
                            uris.add(camera.getUri());
                            paths.add(camera.getPath());
                        }
                        addPhotoFromUri(camera.getUri());
                    }
                }
            }

            // The previous adapter is disposed before a new one is built from the fresh scan
            // result.
            if(adapter != null)
                adapter.dispose();
            adapter = null;
            adapter = new org.galmerix.lib.view.AlbumListAdapter(context);
            if(listView != null)
                adapter.setListView(listView);

            adapter.setData(result, imageLists);

            listView.setAdapter(adapter);
            // If this scan finds no Camera bucket, cameraIndex keeps the value from an earlier
            // scan.
            showFragment(cameraIndex);
        }else{
            this.findViewById(R.id.noselect).setVisibility(VISIBLE);
        }
    }
    enum SCANTYPE{
        INIT_SCAN,
        CAREMA_SCAN
    }

    /**
     * Scans the media store and reports to onScanResult with the given type. On API 10 and lower a
     * new MediaScanner is used. On newer versions the shared AsyncMediaScanner is initialised on
     * every call and released by MediaScanCallback once it reports.
     */
    void startScan( final ThemePhotoSelectView.SCANTYPE type){
        if(Build.VERSION.SDK_INT <= 10){
            MediaStoreSource d = new MediaStoreSource();
            final org.galmerix.lib.service.MediaScanner sc = new org.galmerix.lib.service.MediaScanner(context, d);
            sc.setOnScanListener(new ScanCallback(this, type));
            sc.scan();
        }else{
            MediaStoreSource d = new MediaStoreSource();
            AsyncMediaScanner.init(context, d);
            final AsyncMediaScanner sc = AsyncMediaScanner.getInstance();
            sc.setOnScanListener(new MediaScanCallback(this, type));
            sc.scan();
        }

    }

    /**
     * The hosting context must be a FragmentActivity, or the cast throws ClassCastException.
     * context is stored before startScan, which needs it.
     */
    private void initView(){
        this.context = getContext();
        fragmentActivity = (FragmentActivity) context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131427799, this, true);
        listView = (ListView)this.findViewById(R.id.photo_select);

        View back = this.findViewById(R.id.photo_select_back_click);
        back.setOnClickListener(new CloseButtonClickListener(this));
        startScan(ThemePhotoSelectView.SCANTYPE.INIT_SCAN);
        bindViews(listView);
        initButtons();
    }


    private void initButtons(){
        ImageView nextView = (ImageView)this.findViewById(R.id.photo_select_next);
        nextView.setOnClickListener(new ThemeViewClickListener(this));

        closeView = (ImageView)this.findViewById(R.id.photo_select_close);
        closeView.setOnClickListener(new ThemeDoneClickListener(this));
    }

     /**
      * The listener receives the view's own lists rather than copies.
      */
     final void notifyListener(){
        if(listener != null){
            listener.onPhotosSelected(uris, bitmaps, selectedView, selectIndex);
        }
    }

    // Target bitmap size; the more photos are selected, the smaller each one is loaded.
    public int getMaxSizeForCount(int index , int count){
        // Counts of 0 and above 9 fall through to the default of 612, so 10 slots get a larger
        // size than 9 slots, which get 400.
        int size = 612;
        switch (count){
            case 1:
                size = 960;
                break;
            case 2:
                size = 800;
                break;
            case 3:
                size = 700;
                break;
            case 4:
                size = 600;
                break;
            case 5:
                size = 520;
                break;
            case 6:
                size = 460;
                break;
            case 7:
                size = 450;
                break;
            case 8:
                size = 430;
                break;
            case 9:
                size = 400;
                break;
            default:
        }
        return size;
    }
    /**
     * Tears down the media service, the album adapter and the fragment's adapter views; the
     * selected bitmaps are not recycled here.
     */
    public void release(){
        ImageMediaService.destroy();
        if(adapter != null)
            adapter.dispose();
        adapter = null;
        if(selectFragment != null){
            selectFragment.releaseAdapterViews();
        }
        selectFragment = null;
    }

    /**
     * The request and result codes are not checked; every call starts MediaScanRunnable on a new
     * thread.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            Thread t = new Thread(new MediaScanRunnable(this));
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * paths and uris are filled independently, each in its own first null slot, so they stay
     * aligned only while both lists have nulls in the same places.
     */
    public void addItem(BMImageMediaItem item, View view) {
        addToFirstEmpty(paths, item.getPath());
        addToFirstEmpty(uris, item.getUri());
        addPhotoFromUri(item.getUri());
    }

     /**
      * Looks the item up separately in paths and uris and clears each match. Only a match in uris
      * recycles a bitmap, at the uris index, and notifies the listener.
      */
     final void removeItem(BMImageMediaItem item, View view) {
        int index = paths.indexOf(item.getPath());
        if (index != -1) {
            paths.set(index, null);
        }
        index = uris.indexOf(item.getUri());
        if (index != -1) {
            uris.set(index, null);
            recycleBitmapAt(index);
        }

    }
    /**
     * Empties a bitmap slot without shrinking the list, so slot indexes stay stable, then resets
     * the selection and notifies the listener.
     */
    private void recycleBitmapAt(int index){
        Bitmap b = bitmaps.get(index);
        bitmaps.set(index, null);
        if(b != null && !b.isRecycled()){
            b.recycle();
        }
        selectIndex = -1;
        selectedView = null;
        notifyListener();
    }
     /**
      * Empties all three lists completely instead of nulling slots, so afterwards addToFirstEmpty
      * appends. The listener is notified before the bitmaps are recycled, then the Camera bucket
      * is loaded into the fragment again. This needs a finished scan, because adapter and
      * selectFragment are dereferenced.
      */
     final void clearAll() {
        paths.clear();
        uris.clear();
        selectIndex = -1;
        selectedView = null;
        notifyListener();

        if(bitmaps != null){
            for(Bitmap b : bitmaps){
                if(b != null && !b.isRecycled()){
                    b.recycle();
                }
            }
            bitmaps.clear();
            List list = (List) adapter.getItem(cameraIndex);
            selectFragment.releaseAdapterViews();
            selectFragment.setContext(context);
            selectFragment.setItems(list, true);
            selectFragment.setSelectedPaths(paths);
        }
    }

    /**
     * Launches the system camera to write a new JPEG named IMG plus the current time in
     * milliseconds into cameraDirPath. The context must be an Activity, and request code 65285
     * marks the result.
     */
    public void openCamera(){
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {

                File dirFile  = new File(cameraDirPath);
                if(!dirFile.exists()){
                    dirFile.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureFileName = "IMG" + System.currentTimeMillis() + ".jpg";
                captureFile = new File(dirFile, captureFileName);
                captureUri = Uri.fromFile(captureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                ((Activity)this.context).startActivityForResult(intent, 65285);
            } catch (ActivityNotFoundException e) {
                // Shown when no app handles ACTION_IMAGE_CAPTURE.
                Toast.makeText(this.context, "no file",
                        Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this.context, "no SdCard",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void setOnPhotoSelectViewClickListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Resizes the three slot lists to exactly count. Extra slots are removed from the end with
     * their bitmaps recycled, and missing slots are appended as null. For example, 3 filled slots
     * with count 5 gain 2 empty slots, while count 2 drops the third slot and recycles its bitmap.
     */
    public void setPhotosCount(int count){


        while (paths.size() > count) {
            int last = paths.size() - 1;
            paths.remove(last);
            uris.remove(uris.size() - 1);
            Bitmap removed = bitmaps.remove(bitmaps.size() - 1);
            if (removed != null && !removed.isRecycled()) {
                removed.recycle();
            }
        }

        if (paths.size() < count) {
            int addCount = count - paths.size();
            for(int i = 0 ; i < addCount ; i ++){
                paths.add(null);
                uris.add(null);
                bitmaps.add(null);
            }
        }

        maxCount = count;
        // The resource text is split at the digit 9 and count is put in its place, so a text such
        // as "a 9 b" with count 4 becomes "a 4 b". The text needs a 9 with more text after it, or
        // ts[1] is out of range.
        String [] ts = getResources().getString(2131689925).split("9");

        maxCountMessage = ts[0] + count + ts[1];
        // The fragment is refreshed against the resized lists; showFragment returns early if no
        // scan has finished yet.
        showFragment(cameraIndex);
        selectIndex = -1;
        selectedView = null;

        notifyListener();
    }

    /**
     * Swaps paths, uris and bitmaps alike. An exception from an out-of-range index is swallowed.
     */
    public void setSwapSelectIndex(int from , int to){
        try {
            Collections.swap(paths, from, to);
            Collections.swap(uris, from, to);
            Collections.swap(bitmaps, from, to);
        } catch (Throwable e) {
        }
    }
}
