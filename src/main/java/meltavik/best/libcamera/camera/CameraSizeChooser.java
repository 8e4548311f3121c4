/*
 * Picks camera preview and picture sizes from the lists a camera reports, favouring shapes within
 * 0.05 of a target width-to-height ratio. Each chooser sorts the list it is given in place by
 * width, walks it for the first fit and falls back when nothing fits. A single instance, created
 * lazily by getInstance without locking, holds the two comparators.
 */
package meltavik.best.libcamera.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeChooser {

    private static CameraSizeChooser instance;
    private AscendingWidthComparator ascendingWidthComparator;        // 升序比较器
    private DescendingWidthComparator descendingWidthComparator;    // 降序比较器

    private CameraSizeChooser() {
        this.ascendingWidthComparator = new AscendingWidthComparator();
        this.descendingWidthComparator = new DescendingWidthComparator();
    }

    // 单例
    public static CameraSizeChooser getInstance() {
        if (null == instance) instance = new CameraSizeChooser();
        return instance;
    }

    // list -> List<Camera.Size> 选择一个宽度不小于600的输出尺寸  ratio -> 宽高比例
    public Camera.Size chooseBestPreviewSize(List<Camera.Size> list, float ratio) {
        // The caller's list is reordered, widest first.
        Collections.sort(list, descendingWidthComparator);  // 从大到小
        int index = 0;
        for (Camera.Size size : list)
            if (size.width >= 600
                    && matchesRatio(size, ratio)) {
                Log.i("CameraParam", "最终设置预览尺寸:w = " + size.width + "h = " + size.height);
                break;
            } else index++;
        // No size fits, so the last and narrowest is returned. Example: 1920x1080, 1280x720 and
        // 640x480 with ratio 1.33 give 640x480, which fits. An empty list leaves index at -1 and
        // get throws.
        if (index == list.size()) --index;  // 没找到合适的
        return list.get(index);
    }

    /**
     * Walks widths upward for the smallest size at least minWidth wide and near 1.33. Example:
     * 1600x1200, 2048x1536 and 4032x3024 with minWidth 2016 give 2048x1536.
     */
    public Camera.Size chooseBestPictureSize(List<Camera.Size> list, int minWidth) {
        Collections.sort(list, ascendingWidthComparator);   // 从小到大
        int index = 0;
        for (Camera.Size size : list)
            if (size.width >= minWidth
                    && matchesRatio(size, 1.33f)) {
                Log.i("CameraParam", "找到符合 最终设置图片尺寸:w = " + size.width + "h = " + size.height);
                break;
            } else index++;

        // No size fits, so it searches downward from the widest for any size near 1.33. The loop
        // stops at index 1, so when none matches, index 0, the narrowest, is returned whatever its
        // ratio.
        if (index == list.size()) {
            index = index - 1;
            while (index > 0) {
                if (matchesRatio(list.get(index), 1.33f)) {
                    Log.i("CameraParam", "从其余中挑选最符合 最终设置图片尺寸:w = " + list.get(index).width + "h = " + list.get(index).height);
                    break;
                }
                index--;
            }
        }

        return list.get(index);
    }

    /**
     * Keeps sizes that fit the view bounds in both dimensions (all of them when none fits), then
     * picks the widest one near 1.33. If none is near 1.33, the narrowest kept size is returned.
     * Both branches filter the same way.
     */
    public Camera.Size choosePreviewSize(List<Camera.Size> list, int minWidth, int cameraId, int pViewHeight, int pViewWidth) {

        List<Camera.Size> cacheList = new ArrayList<>();

        // 选取预览 筛选出小一点的尺寸
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            for (int i = 0; i < list.size(); i++) {
                // Example: bounds 1080 wide and 1920 high reject 1920x1080 and 1280x720 for width,
                // and keep 960x720.
                if (list.get(i).width <= pViewWidth && list.get(i).height <= pViewHeight) {
                    cacheList.add(list.get(i));
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).width <= pViewWidth && list.get(i).height <= pViewHeight) {
                    cacheList.add(list.get(i));
                }
            }
        }

        // When some sizes fit, the sort below reorders cacheList; when none fit, it reorders the
        // caller's own list.
        if (!cacheList.isEmpty()) list = cacheList;

        // 按降序 排序
        Collections.sort(list, descendingWidthComparator);

        int index = 0;
        for (Camera.Size size : list) {
            if (matchesRatio(size, 1.33f)) {
                Log.i("CameraParam", "最终设置预览尺寸:w = " + size.width + "h = " + size.height);
                break;
            } else index++;
        }

        // Example: kept sizes 1280x720 and 864x480 have no 1.33 match, so index runs to 2, drops
        // to 1, and 864x480, the narrowest, is returned.
        if (index == list.size()) --index;

        return list.get(index);
    }

    // 是否符合宽高比
    public boolean matchesRatio(Camera.Size u, float v) {
        // Example: 1280x960 is 1.333, off 1.33 by 0.003, a match; 1280x720 at 1.778 is not. A
        // height of 0 gives infinity, or NaN for 0x0, and neither matches.
        return Math.abs((float) u.width / u.height - v) <= 0.05;
    }

    /**
     * Compares width only, so sizes of equal width compare equal and Collections.sort, being
     * stable, keeps their reported order.
     */
    public class AscendingWidthComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size p, Camera.Size q) {
            if (p.width == q.width) return 0;
            return p.width > q.width ? 1 : -1;
        }
    }

    /**
     * The ascending order with the sign flipped: wider sizes sort first, equal widths keep their
     * order.
     */
    public class DescendingWidthComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size u, Camera.Size v) {
            if (u.width == v.width) return 0;
            return u.width > v.width ? -1 : 1;
        }
    }

}
