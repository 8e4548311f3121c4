/*
 * Drives the collage editing screen on top of the template collage base activity, adding a
 * text-strip (barrage) bar and a sticker panel to a shared overlay layout, a one-time snap prompt,
 * and rendering and saving of the result. Text typed into the EditText becomes a draggable text
 * view on dragSnapView2 when showFrameEditor runs. Double-tapping such a view pulls it back into
 * the input for editing. hideOverlays is the common teardown: it empties the overlay layout,
 * releases the barrage bar and sticker view and hides the keyboard, and toggleBarrage and
 * showOpDialog call it before opening anything. Saving runs applyBitmap, then renderWithSnap, then
 * saveCollage, with the saving flag blocking overlapping saves. Native ads are requested on
 * create, and their progress dialog is managed through adDialog.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import org.galmerix.lib.SysSnap.BMKeyboardLayout;
import org.galmerix.lib.asset.AssetBitmapLoader;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.dialog.ProcessDialogFragment;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.ad.AdTaskStub;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.collage.part.BarrageBarView;
import photogrid.photoeditor.makeupsticker.collage.part.CollageBottomBar;
import photogrid.photoeditor.makeupsticker.collage.view.CollageView;
import photogrid.photoeditor.makeupsticker.collage.view.DragSnapTextView;
import photogrid.photoeditor.makeupsticker.collage.view.DragSnapView;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;

public class CollageActivity extends TemplateCollageNewActivity
        implements DragSnapView.SnapListener {
    /**
     * toggleBarrage treats a non-null value as the bar being open, and hideOverlays releases and
     * nulls it.
     */
    BarrageBarView barrageBar;
    private CollageBottomBar collageBottomBar;
    Bitmap collageBitmap;
    CollageView collageView;
    EditText textInput;
    private InputMethodManager inputMethodManager;
    DragSnapView dragSnapView2;
    private BMKeyboardLayout keyboardLayout;
    ImageView snapImage;
    FrameLayout snapContainer;
    private FrameLayout overlayLayout;
    /**
     * Non-null while the sticker panel exists; onExitRequested, showOpDialog and onActivityResult
     * branch on it, and hideOverlays releases its adapters and clears it.
     */
    private VerStickerView stickerView;
    /**
     * Together with textColor, these are the colours for the text being typed. They are passed to
     * addTextView on commit, copied from a double-tapped text view, or reset by
     * setOptionEnabled(false).
     */
    int textBackgroundColor;
    private boolean textInputShown = false;
    int textColor;
    Bitmap snapBitmap = null;
    /**
     * Blocks overlapping saves; set by saveCollage and cleared by showSaveError and on every
     * onResume.
     */
    private boolean saving = false;
    boolean snapPromptShown = false;
    boolean exitAdLoaded = false;
    /**
     * Created with the activity, so it posts to the thread that built it; used to run
     * PreviewLayoutUpdater after a scale change.
     */
    Handler handler2 = new Handler();
    boolean adLoaded = false;
    boolean adShown = false;
    private AdTaskStub shareAd;
    NativeAdDialog adManager;
    AdInfo exitAd;
    Uri shareUri;
    AdInfo saveAd;
    /**
     * Progress dialog fragment shown while an ad is displayed; showAdLoadingDialog replaces any
     * existing one, and addPhotoEditor dismisses and removes it.
     */
    ProcessDialogFragment adDialog;

    /**
     * Opens the share screen with the URI as a string extra under "uri" and request code 272. A
     * null uri skips the screen, but a pending share ad task still runs.
     */
    void openShareActivity(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("uri", uri.toString());
            startActivityForResult(intent, 272);
        }
        if (this.shareAd != null) {
            this.shareAd.execute();
        }
    }

    /**
     * Installs slide-up APPEARING transitions on the two overlay containers: collageOverlay slides
     * in from its own height, overlayLayout from a fixed 270dp. collageOverlay is skipped until it
     * has been laid out with a positive height, because that height is the slide distance.
     */
    private void updateLayoutTransitions() {
        if ((this.collageOverlay != null) && (this.collageOverlay.getHeight() > 0) && (this.collageOverlay.getLayoutAnimation() == null)) {
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(this.animDuration);
            transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "Y", new float[]{this.collageOverlay.getHeight(), 0.0F}));
            this.collageOverlay.setLayoutTransition(transition);
        }
        if ((this.overlayLayout != null) && (this.overlayLayout.getLayoutAnimation() == null)) {
            int i = ScreenUtils.dip2px(this, 270.0F);
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(this.animDuration);
            transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "Y", new float[]{i, 0.0F}));
            this.overlayLayout.setLayoutTransition(transition);
        }
    }

    /**
     * Wires the text input: editor actions, the back key and keyboard size changes go to helper
     * listeners, and the field's vertical place comes from a top margin based on the screen shape.
     */
    private void initTextInput() {
        this.dragSnapView2.setOnSnapListener(this);
        this.textInput = (EditText) findViewById(R.id.img_tag);
        this.textInput.setOnEditorActionListener(new TextEditorActionListener(this));
        this.textInput.setOnKeyListener(new BackKeyListener2(this));
        // The string is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = ((InputMethodManager) this.textInput.getContext().getSystemService("input_method"));
        this.keyboardLayout = ((BMKeyboardLayout) findViewById(R.id.keyboard_layout));
        this.keyboardLayout.setOnSizeChangedListener(new KeyboardLayoutListener(this));
        this.textInput.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.textInput.getLayoutParams();
        // The usable height is the screen height minus 100. A portrait screen adds half the
        // height-minus-width difference, less 5dp when that half exceeds 5, on top of a base 50dp.
        // Example: i = 1820 and j = 1080 give m = 740; at density 1 this is k = 370, then 365, for
        // a topMargin of 415. When i < j, only the 50dp applies.
        int i = DisplayUtil.getScreenHeight(this) - 100;
        int j = DisplayUtil.getScreenWidth(this);
        int k = 0;
        if (i >= j) {
            int m = i - j;
            k = (int) (0.5F + DisplayUtil.dip2px(this, m) / 2.0F);
            if (m / 2 > 5) {
                k -= DisplayUtil.dip2px(this, 5.0F);
            }
        }
        params.topMargin = (k + DisplayUtil.dip2px(this, 50.0F));
        this.textInput.setLayoutParams(params);
    }

    /**
     * A result code of 273 closes this screen whatever the request code was; 1638 or 1640 makes an
     * open sticker panel call setNormalShow(false) and reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 273) {
            finish();
        } else if ((resultCode == 1638) || (resultCode == 1640)) {
            if (this.stickerView != null) {
                this.stickerView.setNormalShow(false);
                this.stickerView.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTextInput dereferences dragSnapView2, so it relies on initViews having assigned it
        // by this point.
        initTextInput();
        // This and loadAds each request a native ad, so two ad requests start on create.
        this.setUnShowBottomItems();
        this.loadAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 14 and below the ad dialog is not notified, and any Throwable is swallowed so
        // teardown goes on.
        try {
            if ((Build.VERSION.SDK_INT > 14)
                    && (this.adManager != null)) {
                this.adManager.onAdClosed();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Clearing the flag here means a save that never reported back cannot block saves after
        // the user returns.
        this.saving = false;
        this.topBar.startLightAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows snap_prompt.png over the canvas only until the flag is stored. loadTemplateInfo reads
     * it and initTagBar writes "1", so later calls do nothing.
     */
    final void showSnapPrompt() {
        if (!loadTemplateInfo()) {
            this.snapImage.setOnClickListener(new RemoveImageClickListener(this));
            this.snapImage.setVisibility(View.VISIBLE);
            this.snapBitmap = AssetBitmapLoader.loadBitmap(getResources(), "snap_prompt.png");
            this.snapImage.setImageBitmap(this.snapBitmap);
            initTagBar();
        }
    }

    @Override
    public List<ViewTemplateBottomBar.TemplateBottomItem> getUnShowItems() {
        return new ArrayList<>();
    }

    /**
     * Failure path of a save: it releases the saving flag so the user can retry, then shows a
     * short toast.
     */
    final void showSaveError() {
        this.saving = false;
        Toast.makeText(this, "picture save failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes collageBitmap as a JPEG to the app pictures directory. A repeated call returns at
     * once until showSaveError or onResume clears the flag.
     */
    private void saveCollage() {
        if (this.saving) {
            return;
        }
        this.saving = true;
        ImageSaver.saveImage(this, this.collageBitmap, BMSaveDIR.PICTURESAPPDIR,
                Bitmap.CompressFormat.JPEG, new SaveResultListener(this));
    }

    private void showExitDialog() {
        BackSaveAdHelper.showBackSaveDialog(this, new ExitDialogListener(this));
    }

    /**
     * Opens the barrage bar when it is closed and closes it when open; both paths call
     * hideOverlays first, which itself releases and nulls barrageBar. With keepText true the input
     * keeps its current text; with false, showTagEditor clears it.
     */
    final void toggleBarrage(boolean keepText) {
        if (this.barrageBar != null) {
            hideOverlays();
            this.barrageBar = null;
        } else {
            hideOverlays();
            if (this.barrageBar == null) {
                this.barrageBar = new BarrageBarView(this, this.textInput, this.inputMethodManager);
            }
            this.textInputShown = true;
            if (!keepText) {
                showTagEditor();
            }
            this.barrageBar.setOnSnapBarListener(new BarrageListener(this, keepText));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            // The bar is added, and its keyboard tab selected, only when it is not already a child
            // of the overlay layout.
            if (this.overlayLayout.indexOfChild(this.barrageBar) < 0) {
                this.overlayLayout.addView(this.barrageBar, params);
                this.barrageBar.clickKeyboardTab();
            }
            this.inEditMode = true;
            this.collageBottomBar.setInSelectorStat(CollageBottomBar.TemplateBottomItem.Barrage, true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.collageBottomBar = ((CollageBottomBar) findViewById(R.id.bottom_bar));
        // The collage canvas is the CollageView: its strips and stickers show over the photos and are saved with them.
        this.collageView = ((CollageView) this.templateView);
        this.snapContainer = ((FrameLayout) findViewById(R.id.img_container));
        this.overlayLayout = ((FrameLayout) findViewById(R.id.overlay_layout));
        // Taken from the collage view, so this must be set before initTextInput registers the snap
        // listener on it.
        this.dragSnapView2 = this.collageView.getDragSnapViewNew();
        this.snapImage = ((ImageView) findViewById(R.id.snap));
        this.collageBottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarItemListener2(this));
        // The bar's own items (all but the barrage) report through the base bar's listener.
        this.collageBottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarItemListener(this));
    }

    @Override
    public boolean isTabletLayout() {
        return false;
    }

    /**
     * With the sticker panel open, back closes the overlays and brings back the text and top bars
     * that showOpDialog hid; otherwise the back dialog from BackSaveAdHelper is shown with
     * ExitDialogListener.
     */
    @Override
    public void onExitRequested() {
        EventLogger.logEvent(this, "collage_back");
        if (this.stickerView != null) {
            hideOverlays();
            this.textEditView.setVisibility(View.VISIBLE);
            this.topBar.setVisibility(View.VISIBLE);
        } else {
            showExitDialog();
        }
    }

    /**
     * Toggles the barrage bar by its current state with keepText true, so text already loaded into
     * the input survives; onTextViewDoubleTap relies on this.
     */
    @Override
    public void showCollageSettings() {
        toggleBarrage(true);
    }

    /**
     * dismissProgressDialog requests a native ad reported to AdLoadListener; it dismisses nothing.
     */
    private void loadAds() {
        dismissProgressDialog();
    }

    /**
     * Closes all overlays, then builds a new VerStickerView, hides the text editor and bottom
     * panel, and adds the panel to overlayLayout with StickerListener attached.
     */
    @Override
    public void showOpDialog() {
        hideOverlays();
        if (this.stickerView != null) {
            this.textEditView.setVisibility(View.INVISIBLE);
            this.topBar.setVisibility(View.GONE);
        } else {
            this.stickerView = new VerStickerView(this, true);
            this.textEditView.setVisibility(View.INVISIBLE);
            hideBottomPanel();
            this.overlayLayout.addView(this.stickerView);
            this.stickerView.setOnStickerNewChooseListener(new StickerListener(this));
        }
    }

    @Override
    public void hideOverlays() {
        // Transitions are installed before the base class hides its views and before this layout's
        // children are removed.
        updateLayoutTransitions();
        super.hideOverlays();
        this.overlayLayout.removeAllViews();
        if (this.barrageBar != null) {
            this.barrageBar.release();
            this.barrageBar = null;
        }
        if ((this.inputMethodManager != null) && (this.inputMethodManager.isActive())) {
            this.inputMethodManager.hideSoftInputFromWindow(
                    this.textInput.getApplicationWindowToken(), 0);
        }
        if (this.stickerView != null) {
            this.stickerView.releaseAdapters();
            this.stickerView = null;
        }
    }

    /**
     * Dismisses and removes the ad progress dialog, if there is one, and forgets it. Exceptions,
     * such as committing a fragment transaction after state is saved, are ignored.
     */
    public void addPhotoEditor() {
        try {
            if (this.adDialog != null) {
                this.adDialog.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if ((this.adDialog != null) && (transaction != null)) {
                    transaction.remove(this.adDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.adDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests a native ad reported to AdStateListener and builds the NativeAdDialog with
     * AdExitListener. A failure is printed and can leave adManager null, which onDestroy checks.
     */
    protected void setUnShowBottomItems() {
        try {
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_NATIVE_AD_UNIT_ID", new AdStateListener(this));
            this.adManager = new NativeAdDialog(this);
            this.adManager.setListener(new AdExitListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the stored flag equals "1", meaning the snap prompt was already shown; a null
     * value gives false.
     */
    public boolean loadTemplateInfo() {
        String str = PrefsHelper.getString(this, "instabox_popup_snap_flag", "snap_popup_flag");
        return str != null && str.compareTo("1") == 0;
    }

    protected void dismissProgressDialog() {
        try {
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_NATIVE_AD_UNIT_ID", new AdLoadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag that loadTemplateInfo checks, so showSnapPrompt will not show the prompt
     * again.
     */
    public void initTagBar() {
        PrefsHelper.putString(this, "instabox_popup_snap_flag", "snap_popup_flag", "1");
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Entry point for saving: hands dragSnapView2 to the collage view before renderWithSnap
     * combines it with cacheBitmap, then saves the result.
     */
    @Override
    public void applyBitmap(Bitmap cacheBitmap) {
        EventLogger.logEvent(this, "collage_save");
        this.collageView.setDragSnapView(this.dragSnapView2);
        this.collageBitmap = this.collageView.renderWithSnap(cacheBitmap);
        saveCollage();
    }

    @Override
    public void setCanvasScale(float newScale) {
        super.setCanvasScale(newScale);
        // Posted 20 ms later instead of run now, so it runs after the base class has applied the
        // new scale and the current message has finished.
        this.handler2.postDelayed(new PreviewLayoutUpdater(this), 20L);
    }

    @Override
    public void showTagEditor() {
        this.textInput.setText("");
    }

    /**
     * Commits the typed text: non-empty input becomes a text view on dragSnapView2 with the
     * current colours, and empty input adds nothing. The input is then hidden and made
     * unfocusable, the keyboard is closed and the bottom bar selection is reset.
     */
    @Override
    public void showFrameEditor() {
        if ((this.textInput.getText().toString() != null) && (!this.textInput.getText().toString().equals(""))) {
            this.dragSnapView2.addTextView(this.textInput.getText(), this.textColor, this.textBackgroundColor);
        }
        this.textInput.setFocusable(false);
        this.textInput.setFocusableInTouchMode(false);
        this.textInput.setVisibility(View.INVISIBLE);
        this.textInputShown = false;
        if ((this.inputMethodManager != null) && (this.inputMethodManager.isActive())) {
            this.inputMethodManager.hideSoftInputFromWindow(
                    this.textInput.getApplicationWindowToken(), 0);
        }
        this.collageBottomBar.resetSelection();
    }

    /**
     * Copies a double-tapped text view's text, colours and an end-of-text cursor into the input.
     * Only if the view is really removed from dragSnapView2 is the input shown, the barrage bar
     * toggled with text kept and the keyboard raised. Because the old view is gone, committing
     * again adds a fresh one.
     */
    @Override
    public void onTextViewDoubleTap(DragSnapTextView textView) {
        if (this.dragSnapView2.hasTextView(textView)) {
            this.textInput.setText("");
            this.textInput.setText(textView.getText());
            this.textInput.setSelection(this.textInput.length());
            this.textColor = textView.getDragSnapTextViewTextColor();
            this.textBackgroundColor = textView.getDragSnapTextViewTextBackgroundColor();
            this.textInput.setTextColor(this.textColor);
            this.textInput.setBackgroundColor(this.textBackgroundColor);
        }
        if (this.dragSnapView2.removeTextView(textView)) {
            this.textInput.setVisibility(View.VISIBLE);
            showCollageSettings();
            setEditorEnabled(true);
        }
    }

    /**
     * Removes any existing dialog fragment, then shows a new ProcessDialogFragment in mode 0 with
     * the text and tag "Showing ads..."; all exceptions are swallowed.
     */
    public void showAdLoadingDialog() {
        try {
            if (this.adDialog != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.remove(this.adDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.adDialog = null;
            }
            if (this.adDialog == null) {
                this.adDialog = new ProcessDialogFragment();
                this.adDialog.setDialogMode(0);
                Bundle args = new Bundle();
                args.putString("text", "Showing ads...");
                this.adDialog.setArguments(args);
            }
            this.adDialog.show(getSupportFragmentManager(), "Showing ads...");
        } catch (Exception e) {
        }
    }

    /**
     * false resets the input to white text on #88000000, which is black at alpha 0x88 (136 of
     * 255). In both cases the input is shown and focused.
     */
    @Override
    public void setOptionEnabled(boolean enabled) {
        if (!enabled) {
            this.textColor = Color.WHITE;
            this.textBackgroundColor = Color.parseColor("#88000000");
            this.textInput.setTextColor(this.textColor);
            this.textInput.setBackgroundColor(this.textBackgroundColor);
        }
        this.textInput.setVisibility(View.VISIBLE);
        setEditorEnabled(enabled);
    }

    /**
     * Makes the input focusable in touch mode, focuses it and asks the input method to show the
     * keyboard; showFrameEditor undoes these steps.
     */
    @Override
    public void setEditorEnabled(boolean enabled) {
        this.textInput.setFocusable(true);
        this.textInput.setFocusableInTouchMode(true);
        this.textInput.requestFocus();
        this.inputMethodManager.showSoftInput(this.textInput, 0);
    }
}
