/*
 * Builds a text-editing toolbar with three tabs (keyboard, sticker grid, background), a close
 * button and three background-style buttons, each wired to a small listener class that reads this
 * view's package-private fields. Every tab listener calls hideAllPanels before selecting its own
 * tab, so after any tab click at most one tab is selected and at most one panel is visible. Close
 * and background-style choices, plus keyboard-tab selection, are reported outward through
 * OnSnapBarListener, which may be null and is checked before each call. release frees the tab
 * images and the grid adapter.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.galmerix.instatextview.utils.BMSelectorImageView;

import photogrid.photoeditor.makeupsticker.collage.view.TextBgGridAdapter;
import photogrid.photoeditor.makeupsticker.collage.view.TextBgResource;

public class BarrageBarView extends FrameLayout {
    Context context;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    /**
     * Bound to the looper of the thread that constructs this view; setContainerSizes posts its
     * resize work here.
     */
    private Handler handler = new Handler();
    /**
     * Receives close, background-style and keyboard-tab events; while it is null those clicks only
     * change this view.
     */
    public OnSnapBarListener snapBarListener;
    BMSelectorImageView keyboardTab;
    BMSelectorImageView stickerTab;
    BMSelectorImageView backgroundTab;
    /**
     * Kept so clickKeyboardTab can trigger the keyboard tab's listener programmatically.
     */
    View keyboardTabView;
    FrameLayout backgroundContainer;
    FrameLayout gridContainer;
    FrameLayout previewContainer;
    /**
     * Sticker panel; only the sticker tab makes it visible, and hideAllPanels hides it.
     */
    GridView gridView;
    private TextBgGridAdapter textBgAdapter;
    TextBgResource textBgResource;
    private ImageView bgPicOne;
    private ImageView bgPicTwo;
    private ImageView bgPicThree;

    public interface OnSnapBarListener {
        void onBarReset();

        void onBackgroundChanged(int textColor, int backgroundColor);

        void onTextTabSelected();
    }

    public BarrageBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
        super(context);
        this.context = context;
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        initViews();
    }

    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(2131427909, this, true);
        // Each listener keeps only a reference to this view and reads its fields when clicked, so
        // wiring listeners before those fields are assigned further down is harmless.
        findViewById(2131296473).setOnClickListener(new StickerTabClickListener(this));
        this.keyboardTabView = findViewById(2131296459);
        this.keyboardTabView.setOnClickListener(new KeyboardTabClickListener(this));
        findViewById(2131296448).setOnClickListener(new BackgroundTabClickListener(this));
        findViewById(2131296453).setOnClickListener(new CloseClickListener(this));
        findViewById(2131297871).setOnClickListener(new LightBgClickListener(this));
        findViewById(2131297869).setOnClickListener(new TranslucentBgClickListener(this));
        findViewById(2131297870).setOnClickListener(new TransparentBgClickListener(this));
        this.bgPicOne = (ImageView) findViewById(2131297002);
        this.bgPicTwo = (ImageView) findViewById(2131296997);
        this.bgPicThree = (ImageView) findViewById(2131296998);
        this.keyboardTab = (BMSelectorImageView) findViewById(2131297064);
        // Each tab gets its normal and pressed image paths before loadImage is called; release
        // calls releaseImage on the same three tabs.
        this.keyboardTab.setImgPath("text/text_ui/insta_text_key.png");
        this.keyboardTab.setImgPressedPath("text/text_ui/insta_text_key1.png");
        this.keyboardTab.loadImage();
        this.stickerTab = (BMSelectorImageView) findViewById(2131297093);
        this.stickerTab.setImgPath("text/text_ui/text_sticker.png");
        this.stickerTab.setImgPressedPath("text/text_ui/text_sticker_press.png");
        this.stickerTab.loadImage();
        this.backgroundTab = (BMSelectorImageView) findViewById(2131297020);
        this.backgroundTab.setImgPath("text/text_ui/text_background.png");
        this.backgroundTab.setImgPressedPath("text/text_ui/text_background1.png");
        this.backgroundTab.loadImage();
        this.gridView = (GridView) findViewById(2131296718);
        this.gridContainer = (FrameLayout) findViewById(2131296700);
        this.previewContainer = (FrameLayout) findViewById(2131297305);
        this.backgroundContainer = (FrameLayout) findViewById(2131296362);
        this.textBgResource = new TextBgResource(this.context);
        // The adapter is handed the same EditText this bar received and serves as both the grid's
        // data source and its item-click handler.
        this.textBgAdapter = new TextBgGridAdapter(this.context, this.editText, this.textBgResource);
        this.gridView.setAdapter(this.textBgAdapter);
        this.gridView.setOnItemClickListener(this.textBgAdapter);
    }

    /**
     * Common reset used before showing any panel: both panels GONE, all tabs deselected.
     */
    final void hideAllPanels() {
        this.gridView.setVisibility(View.GONE);
        this.backgroundContainer.setVisibility(View.GONE);
        this.keyboardTab.setSelected(false);
        this.stickerTab.setSelected(false);
        this.backgroundTab.setSelected(false);
        // The soft keyboard is hidden only when a manager was supplied and reports itself active;
        // with a null manager this step is skipped and the panels are still reset.
        if (this.inputMethodManager != null && this.inputMethodManager.isActive()) {
            this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
    }

    /**
     * Releases the adapter once and nulls it, so a second call skips it; the three tab images are
     * released on every call.
     */
    public void release() {
        if (this.textBgAdapter != null) {
            this.textBgAdapter.release();
            this.textBgAdapter = null;
        }
        this.keyboardTab.releaseImage();
        this.stickerTab.releaseImage();
        this.backgroundTab.releaseImage();
        this.textBgAdapter = null;
    }

    public void setContainerSizes(int gridWidth, int gridHeight, int previewHeight) {
        // Resizing is posted rather than run inline, so it happens on the handler's thread after
        // the current message finishes; the grid container gets gridWidth by gridHeight and the
        // preview container gets gridWidth by previewHeight.
        this.handler.post(new LayoutSizeTask(this, gridWidth, gridHeight, previewHeight));
    }

    public void clickKeyboardTab() {
        // Going through performClick runs the same path as a real tap, including hideAllPanels and
        // onTextTabSelected, and does nothing if the keyboard tab is already selected.
        this.keyboardTabView.performClick();
    }

    public void setOnSnapBarListener(OnSnapBarListener listener) {
        this.snapBarListener = listener;
    }

    /**
     * Sets the images of the three background-style buttons for style 1, 2 or 3, as sent by the
     * light, translucent and transparent listeners; types 1 and 2 set the first two images and
     * break to the shared third-image line, and type 3 sets all three and returns.
     */
    public void setTextBgPicSelect(int type) {
        switch (type) {
            case 1:
                this.bgPicOne.setImageResource(2131231944);
                this.bgPicTwo.setImageResource(2131231939);
                break;
            case 2:
                this.bgPicOne.setImageResource(2131231943);
                this.bgPicTwo.setImageResource(2131231940);
                break;
            default:
                // Any type other than 1, 2 or 3 returns here and leaves all three images
                // untouched.
                if (type != 3) {
                    return;
                }
                this.bgPicOne.setImageResource(2131231943);
                this.bgPicTwo.setImageResource(2131231939);
                this.bgPicThree.setImageResource(2131231942);
                return;
        }
        // Reached only by types 1 and 2 through break, so both give bgPicThree the same image; for
        // example, type 2 sets bgPicOne and bgPicTwo and then this image.
        this.bgPicThree.setImageResource(2131231941);
    }
}
