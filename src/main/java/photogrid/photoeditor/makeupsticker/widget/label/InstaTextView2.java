/*
 * Hosts the text-sticker layer. It inflates a layout holding the sticker surface and an Add text
 * button, and creates the text editor and label views lazily inside that container, removing them
 * again when editing ends. Adding text posts two tasks to a handler, one to show the editor and
 * one to start a new drawer. It also sets addTextFlag so that the finished drawer is added as a
 * new sticker instead of refreshing the existing ones. Registered callbacks hear when text or
 * label editing starts, finishes or is cancelled. A static typeface list is filled by the first
 * addText call that finds no fonts loaded.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;

import org.galmerix.instatextview.labelview.BMEditLabelView;
import org.galmerix.instatextview.labelview.BMListLabelView;
import org.galmerix.instatextview.resource.manager.FontManager;
import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.BMInstaTextView3;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.text.BMTextDrawer;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

public class InstaTextView2 extends BMInstaTextView {

    /**
     * Sticker surface found in the inflated layout. Drawing, sizing and result-bitmap calls are
     * all delegated to it.
     */
    protected ISShowTextStickerView showTextView;

    protected BMEditLabelView editLabelView;

    protected BMListLabelView listLabelView;

    /**
     * Root of the inflated layout. The editor and label views are added to and removed from this
     * container, not from this view directly.
     */
    private FrameLayout container;

    /**
     * True from startAddText until the next refreshSticker, which reads it to decide between
     * adding a new sticker and refreshing the existing ones.
     */
    boolean addTextFlag = false;

    /**
     * Null until an edit begins. removeEditTextView sets it back to null, so each edit builds a
     * fresh editor.
     */
    BMEditTextView editTextView;

    /**
     * Created on the constructing thread. Tasks posted to it run in posting order, after the
     * current message is handled.
     */
    protected Handler handler = new Handler();

    private BMInstaTextView.OnDoubleClickListener doubleClickListener;
    private LabelEditCallback finishEditLabelCall;

    TextEditCallback finishEditTextCall;
    /**
     * A static list that belongs to this class and is separate from the list reached through
     * BMInstaTextView.getTfList. addText fills both.
     */
    private static List<Typeface> tfList;

    /**
     * Taken from the base class in initView and wired to the Add text button, so
     * getAddTextListener returns that same listener.
     */
    private android.view.View.OnClickListener addTextListener;

    public InstaTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InstaTextView2(Context context) {
        super(context);
        initView();
    }

    /**
     * Keeps the listener in this class and also passes it to the base class.
     */
    @Override
    public void setOnDoubleClickListener(BMInstaTextView.OnDoubleClickListener listener) {
        doubleClickListener = listener;
        super.setOnDoubleClickListener(listener);
    }

    @Override
    protected void startAddText(BMTextDrawer drawer) {
        // Creates the editor if needed, then queues the task that shows it ahead of the new-text
        // task, so they run in that order. The flag is set at once, before either task runs.
        if (editTextView == null) {
            createEditTextView();
        }
        handler.post(new ShowEditTextViewTask(this));
        handler.post(new NewTextTask(this, drawer));
        addTextFlag = true;
    }

    @Override
    public void createEditTextView() {
        // The editor fills the whole container and is added after the surface, so it draws above
        // it.
        editTextView = new BMEditTextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        editTextView.setLayoutParams(params);
        container.addView(editTextView);
        editTextView.setInstaTextView(this);
        // A shown Add text button would lie under the editor's tabs while the editor is open.
        View addButton = container.findViewById(R.id.add_text_button);
        // removeEditTextView shows the button again only if it is INVISIBLE, which matches this
        // step.
        if (addButton.getVisibility() == View.VISIBLE) {
            addButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void createLabelViews() {
        // Builds the edit and list label views at full size, links them to each other, to this
        // view and to the sticker surface, and starts the list view hidden. editLabel calls this
        // lazily.
        editLabelView = new BMEditLabelView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        editLabelView.setLayoutParams(params);
        container.addView(editLabelView);
        editLabelView.setInstaTextView(this);
        editLabelView.setSurfaceView(showTextView);
        listLabelView = createListLabelView();
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        listLabelView.setLayoutParams(listParams);
        container.addView(listLabelView);
        listLabelView.setVisibility(View.INVISIBLE);
        listLabelView.setInstaTextView(this);
        listLabelView.setEditLabelView(editLabelView);
        editLabelView.setListLabelView(listLabelView);
        listLabelView.setShowTextStickerView(showTextView);
    }

    @Override
    public void cancelEditText() {
        // Hides and removes the editor and redraws the current stickers without adding one, then
        // tells the callback that editing was cancelled.
        editTextView.setVisibility(View.INVISIBLE);
        showTextView.refreshTextSticker();
        removeEditTextView();
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditTextCancel();
        }
    }

    @Override
    public void notifyEditTextCancel() {
        // Only notifies the callback; the editor is left as it is.
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditTextCancel();
        }
    }

    public void refreshSticker(BMTextDrawer drawer) {
        // When an add is pending, the drawer becomes a new sticker; otherwise the current stickers
        // are redrawn. In both cases the editor is removed. Clearing the flag means a later edit
        // refreshes instead of adding the drawer again.
        if (addTextFlag) {
            showTextView.addTextSticker(drawer);
            addTextFlag = false;
        } else {
            showTextView.refreshTextSticker();
        }
        removeEditTextView();
    }

    @Override
    public void initView() {
        // Called from both constructors. Every other method relies on the container and
        // showTextView being set here, and on the Add text button being wired to the base class's
        // listener.
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(
                R.layout.layout_picedit_instatextview, null);
        showTextView = (ISShowTextStickerView) container
                .findViewById(R.id.showTextView);
        showTextView.setInstaTextView(this);
        addTextListener = super.getAddTextListener();
        container.findViewById(R.id.add_text_button).setOnClickListener(addTextListener);
        this.addView(container);

    }

    @Override
    public void addText() {
        // Example: with three fonts loaded, the drawer starts with empty text, the first font,
        // colour index 0 and style 0x21, and startAddText then opens the editor.
        if (BMInstaTextView.getTfList() != null
                && BMInstaTextView.getTfList().size() > 0) {
            BMTextDrawer textDrawer = new BMTextDrawer(getContext(), "");
            textDrawer.setTypeface(BMInstaTextView.getTfList().get(0));
            textDrawer.setTextColorIndex(0);
            textDrawer.setTextStyle(0x21);
            startAddText(textDrawer);
        } else {
            // Fonts are not loaded yet: load them and share the list, no text is added this time
            try {
                List<Typeface> tfList = new LinkedList<Typeface>();
                FontManager fontRepo = new FontManager(
                        getContext());
                // Fonts whose typeface comes back null are skipped, so the list can be shorter
                // than getCount. The same list is stored for BMInstaTextView3, for BMInstaTextView
                // and for this class.
                int len = fontRepo.getCount();
                for (int i = 0; i < len; i++) {
                    Typeface tf = fontRepo.getFontRes(i).getTypeface(
                            getContext());
                    if (tf != null) {
                        tfList.add(tf);
                    }
                }
                BMInstaTextView3.setTfList(tfList);
                BMInstaTextView.setTfList(tfList);
                setTfList(tfList);
            } catch (Exception e) {
                // A failure is only printed. If it happens before the setTfList calls, the shared
                // lists keep their old values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public BMListLabelView createListLabelView() {
        return new BMListLabelView(getContext());
    }

    @Override
    public void editLabel(BMTextDrawer drawer) {
        // Notifies the callback before the views exist. The label views are rebuilt if either one
        // was removed, and the add flag is cleared after the drawer is loaded into the edit view.
        if (finishEditLabelCall != null) {
            finishEditLabelCall.onEditLabelStart();
        }
        if (listLabelView == null || editLabelView == null) {
            createLabelViews();
        }
        editLabelView.editLabel(drawer);
        editLabelView.setAddFlag(false);
    }

    @Override
    public void editText(BMTextDrawer drawer) {
        // Unlike startAddText, this does not set addTextFlag. The editor is shown at once, and the
        // drawer is handed over in a posted task.
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditTextStart();
        }
        if (editTextView == null) {
            createEditTextView();
        }
        editTextView.setVisibility(View.VISIBLE);
        handler.post(new EditTextTask(this, drawer));

    }

    @Override
    public void finishEditText(BMTextDrawer drawer) {
        // refreshSticker removes the editor and clears the flag before the callback receives the
        // drawer.
        editTextView.setVisibility(View.INVISIBLE);
        refreshSticker(drawer);
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditTextFinish(drawer);
        }
    }

    @Override
    public void finishEditLabel() {
        if (finishEditLabelCall != null) {
            finishEditLabelCall.onEditLabelEnd();
        }
    }

    @Override
    public void removeLabelViews() {
        // Each view is emptied, detached and set to null on its own, so calling this when neither
        // exists does nothing.
        if (editLabelView != null) {
            editLabelView.removeAllViews();
            container.removeView(editLabelView);
            editLabelView = null;
        }
        if (listLabelView != null) {
            listLabelView.removeAllViews();
            container.removeView(listLabelView);
            listLabelView = null;
        }
    }

    @Override
    public void removeEditTextView() {
        // Does nothing when there is no editor. Otherwise it detaches the editor and sets it to
        // null so the next edit creates a new one, then shows the Add text button again if
        // createEditTextView hid it.
        if (editTextView != null) {
            container.removeView(editTextView);
            editTextView = null;
            View addButton = container.findViewById(R.id.add_text_button);
            if (addButton.getVisibility() == View.INVISIBLE) {
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setTextSize(RectF tfs) {
        showTextView.setTextSize(tfs);
    }

    @Override
    public void setShowSize(RectF dsl) {
        showTextView.setShowSize(dsl);
    }

    @Override
    public BMShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(TextEditCallback call) {
        finishEditTextCall = call;
    }

    @Override
    public Bitmap getResultBitmap() {
        return showTextView.getResultBitmap();
    }

    @Override
    public void release() {
        // The container's children, including the surface, are cleared before the surface is
        // released; the container itself stays attached to this view.
        container.removeAllViews();
        if (showTextView != null) {
            showTextView.release();
        }
    }

    public void setFinishEditLabelCall(LabelEditCallback call) {
        finishEditLabelCall = call;
    }

    public interface TextEditCallback {
        void onEditTextStart();

        void onEditTextFinish(BMTextDrawer drawer);

        void onEditTextCancel();
    }

    public interface LabelEditCallback {
        void onEditLabelStart();

        void onEditLabelEnd();
    }

    @Override
    public boolean hideEditViews() {
        boolean flag = false;
        if (listLabelView != null && listLabelView.getVisibility() == VISIBLE) {
            listLabelView.setVisibility(View.INVISIBLE);
            flag = true;
        }
        if (editLabelView != null && editLabelView.getVisibility() == VISIBLE) {
            editLabelView.setVisibility(View.INVISIBLE);
            flag = true;
        }
        if (editTextView != null && editTextView.getVisibility() == VISIBLE) {
            editTextView.setVisibility(View.INVISIBLE);
            flag = true;
        }
        removeEditTextView();
        removeLabelViews();
        if (flag && showTextView != null) {
            showTextView.setSurfaceVisibility(VISIBLE);
        }
        return flag;
    }

    @Override
    public OnClickListener getAddTextListener() {
        return addTextListener;
    }

    public void setAddTextFlag(boolean flag) {
        this.addTextFlag = flag;
    }

    /**
     * Static, so every instance shares one list, which addText fills.
     */
    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> tfList) {
        InstaTextView2.tfList = tfList;
    }
}
