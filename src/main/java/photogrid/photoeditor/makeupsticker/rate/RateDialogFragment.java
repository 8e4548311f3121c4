/*
 * Dialog asking the user for a one-to-five-star rating. Tapping star n fades the first n stars,
 * then lights them one by one with pulse Runnables posted on a Handler, and reveals the rate
 * button for stars 1–4 or the store button for star 5. The rate and store buttons call the
 * RateDialogListener when one is set, open RateDialog or the store page through
 * RateHelper.openPlayStore, call RateHelper2.setDontShowAgain and dismiss. onCreateView fills
 * starImages and the view fields that onClick relies on, and onDestroy removes any pulse tasks
 * still pending.
 */
package photogrid.photoeditor.makeupsticker.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.presage.R;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Filled in onCreateView in star order, so index k is star k+1; the pulse tasks read indices
     * 0–4 directly.
     */
    ImageView[] starImages = new ImageView[5];
    /**
     * Index 0 is the unlit star and index 1 the lit one; resetStarImages uses the first, pulseIcon
     * the second.
     */
    private int[] starDrawables = new int[]{R.drawable.star_idle, R.drawable.star_active};
    private int currentStep = 0;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * One Runnable per star, kept as fields so onDestroy can remove these same instances.
     */
    private Runnable pulseFirstTask = new PulseFirstIconTask(this);
    private Runnable pulseSecondTask = new PulseSecondIconTask(this);
    private Runnable pulseThirdTask = new PulseThirdIconTask(this);
    private Runnable pulseFourthTask = new PulseFourthIconTask(this);
    private Runnable pulseFifthTask = new PulseFifthIconTask(this);
    private ImageView closeButton;
    private View bodyLayout;
    private TextView rateButton;
    private TextView storeButton;
    private TextView titleText;
    private ImageView iconImage;
    /**
     * Read only in onCreateView, so setShareStyle must run before the view is created, as
     * RateHelper.showDialog does before show.
     */
    private boolean shareStyle = false;
    private RateDialogListener listener;
    private ImageView bannerImage;

    /**
     * Callbacks fired from onClick before the matching button's own action; each call is skipped
     * while listener is null.
     */
    public interface RateDialogListener {
        void onRateClick();

        void onStoreClick();

        void onCloseClick();
    }

    public void setShareStyle(boolean style) {
        this.shareStyle = style;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before the dialog content
        // is set, hence it comes first.
        getDialog().getWindow().requestFeature(1);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn and not the
        // default window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_rate_dialog, container, false);
        this.closeButton = (ImageView) view.findViewById(R.id.btn_close);
        this.bodyLayout = view.findViewById(R.id.body);
        this.storeButton = (TextView) view.findViewById(R.id.btn_store);
        this.rateButton = (TextView) view.findViewById(R.id.btn_rate);
        this.iconImage = (ImageView) view.findViewById(R.id.icon);
        // The share style only swaps the icon image; the rest of the layout is the same.
        if (this.shareStyle) {
            this.iconImage.setImageResource(R.drawable.rate_blur_icon);
        }
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.starImages[0] = (ImageView) view.findViewById(R.id.iv_star1);
        this.starImages[1] = (ImageView) view.findViewById(R.id.iv_star2);
        this.starImages[2] = (ImageView) view.findViewById(R.id.iv_star3);
        this.starImages[3] = (ImageView) view.findViewById(R.id.iv_star4);
        this.starImages[4] = (ImageView) view.findViewById(R.id.iv_star5);
        // All eight views route to this fragment's onClick, which tells them apart by view id.
        this.closeButton.setOnClickListener(this);
        this.storeButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.starImages[0].setOnClickListener(this);
        this.starImages[1].setOnClickListener(this);
        this.starImages[2].setOnClickListener(this);
        this.starImages[3].setOnClickListener(this);
        this.starImages[4].setOnClickListener(this);
        this.bannerImage = (ImageView) view.findViewById(R.id.banner);
        // The banner plays a GIF from a drawable resource; ImageLoadListener returns false in both
        // callbacks, so Glide applies its default result handling.
        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> builder = Glide.with(this).asGif()
                .load(Integer.valueOf(R.drawable.rate_bg_market));
        builder.listener(new ImageLoadListener(this));
        builder.into(this.bannerImage);
        return view;
    }

    @Override
    public void onDestroy() {
        // Removing the pending pulse tasks keeps them from calling pulseIcon after the fragment is
        // destroyed, for example when the dialog closes within 434 ms of a five-star tap.
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.pulseFirstTask);
            this.handler.removeCallbacks(this.pulseSecondTask);
            this.handler.removeCallbacks(this.pulseThirdTask);
            this.handler.removeCallbacks(this.pulseFourthTask);
            this.handler.removeCallbacks(this.pulseFifthTask);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int stepTemp = 0;
        // Every click, including close and the star taps, hides the banner first.
        hideBanner();
        if (id == R.id.btn_close) {
            // The dialog is dismissed before onCloseClick runs, so the callback sees it already
            // closing.
            dismiss();
            if (this.listener != null) {
                this.listener.onCloseClick();
                return;
            }
            return;
        } else if (id == R.id.btn_store) {
            if (this.listener != null) {
                this.listener.onStoreClick();
            }
            // The finally block runs after either return, so setDontShowAgain and dismiss happen
            // whether or not the store opens; openPlayStore handles ActivityNotFoundException
            // itself, and other exceptions are printed here and not rethrown.
            try {
                RateHelper.openPlayStore(getActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                RateHelper2.setDontShowAgain(getContext());
                dismiss();
            }
        } else if (id == R.id.btn_rate) {
            if (this.listener != null) {
                this.listener.onRateClick();
            }
            // As with the store button, finally marks the prompt and dismisses even when
            // RateDialog fails to show.
            try {
                new RateDialog(getActivity()).show();
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            } finally {
                RateHelper2.setDontShowAgain(getContext());
                dismiss();
            }
        } else if (id == R.id.iv_star2) {
            stepTemp = 2;
            // Color -1 is opaque white.
            this.rateButton.setVisibility(View.VISIBLE);
            this.rateButton.setBackgroundResource(R.drawable.rate_yellow_btn_bg);
            this.rateButton.setTextColor(-1);
            showRateLabel();
        } else if (id == R.id.iv_star3) {
            stepTemp = 3;
            this.rateButton.setVisibility(View.VISIBLE);
            this.rateButton.setBackgroundResource(R.drawable.rate_yellow_btn_bg);
            this.rateButton.setTextColor(-1);
            showRateLabel();
        } else if (id == R.id.iv_star4) {
            stepTemp = 4;
            this.rateButton.setVisibility(View.VISIBLE);
            this.rateButton.setBackgroundResource(R.drawable.rate_yellow_btn_bg);
            this.rateButton.setTextColor(-1);
            showRateLabel();
        } else if (id == R.id.iv_star5) {
            // Only star 5 leads to the store button, with the rate button hidden.
            stepTemp = 5;
            showStoreLabel();
        } else if (id == R.id.iv_star1) {
            stepTemp = 1;
            this.rateButton.setVisibility(View.VISIBLE);
            this.rateButton.setBackgroundResource(R.drawable.rate_yellow_btn_bg);
            this.rateButton.setTextColor(-1);
            showRateLabel();
        } else {
            // Clicks on other views end here without starting any star animation.
            return;
        }
        startStarAnimation(stepTemp);
    }

    /**
     * The store button slides in only when not already visible, so repeated star-5 taps do not
     * restart the slide.
     */
    private void showStoreLabel() {
        if (this.rateButton.getVisibility() != View.GONE) {
            this.rateButton.setVisibility(View.GONE);
        }
        if (this.storeButton.getVisibility() != View.VISIBLE) {
            slideIn(this.storeButton);
        }
    }

    /**
     * Mirror of showStoreLabel: hides the store button and slides the rate button in only if it is
     * not yet visible.
     */
    private void showRateLabel() {
        if (this.storeButton.getVisibility() != View.GONE) {
            this.storeButton.setVisibility(View.GONE);
        }
        if (this.rateButton.getVisibility() != View.VISIBLE) {
            slideIn(this.rateButton);
        }
    }

    private void startStarAnimation(int step) {
        animateStars(step);
    }

    /**
     * For step n from 1 to 5, sets the stars after n unlit, fades the first n over 186 ms, then
     * posts pulses for stars 1..n at 186 ms plus 62 ms per later star. Example: step 3 unlights
     * indices 3 and 4 and pulses stars 1, 2 and 3 at 186, 248 and 310 ms. Other steps do nothing.
     */
    private void animateStars(int step) {
        if (step == 1) {
            resetStarImages(step);
            animateAlpha(186, this.starImages[0]);
            this.handler.postDelayed(this.pulseFirstTask, 186);
        } else if (step == 2) {
            resetStarImages(step);
            animateAlpha(186, this.starImages[0], this.starImages[1]);
            this.handler.postDelayed(this.pulseFirstTask, 186);
            this.handler.postDelayed(this.pulseSecondTask, 248);
        } else if (step == 3) {
            resetStarImages(step);
            animateAlpha(186, this.starImages[0], this.starImages[1], this.starImages[2]);
            this.handler.postDelayed(this.pulseFirstTask, 186);
            this.handler.postDelayed(this.pulseSecondTask, 248);
            this.handler.postDelayed(this.pulseThirdTask, 310);
        } else if (step == 4) {
            resetStarImages(step);
            animateAlpha(186, this.starImages[0], this.starImages[1], this.starImages[2], this.starImages[3]);
            this.handler.postDelayed(this.pulseFirstTask, 186);
            this.handler.postDelayed(this.pulseSecondTask, 248);
            this.handler.postDelayed(this.pulseThirdTask, 310);
            this.handler.postDelayed(this.pulseFourthTask, 372);
        } else if (step == 5) {
            resetStarImages(step);
            animateAlpha(186, this.starImages[0], this.starImages[1], this.starImages[2], this.starImages[3], this.starImages[4]);
            this.handler.postDelayed(this.pulseFirstTask, 186);
            this.handler.postDelayed(this.pulseSecondTask, 248);
            this.handler.postDelayed(this.pulseThirdTask, 310);
            this.handler.postDelayed(this.pulseFourthTask, 372);
            this.handler.postDelayed(this.pulseFifthTask, 434);
        }
    }

    /**
     * The first star fades out and back to full alpha; the others fade to 0 and stay there until
     * their pulse task restores alpha 1 with the lit drawable. Null or empty varargs do nothing.
     */
    private void animateAlpha(long duration, ImageView... views) {
        if (views != null && views.length != 0) {
            for (ImageView view : views) {
                ObjectAnimator objectAnimator;
                if (view == this.starImages[0]) {
                    objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f, 1.0f});
                } else {
                    objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
                }
                objectAnimator.setDuration(duration).start();
            }
        }
    }

    /**
     * Scales the image from 0.9 up to 1.2 and back to 1.0 on both axes together over duration ms.
     * The drawable and alpha change at once, so the star shows lit as the pulse begins rather than
     * when it ends.
     */
    void pulseIcon(ImageView image, long duration) {
        ObjectAnimator oaX = ObjectAnimator.ofFloat(image, "scaleX", new float[]{0.9f, 1.2f, 1.0f});
        ObjectAnimator oaY = ObjectAnimator.ofFloat(image, "scaleY", new float[]{0.9f, 1.2f, 1.0f});
        AnimatorSet animDown = new AnimatorSet();
        animDown.playTogether(new Animator[]{oaX, oaY});
        animDown.setDuration(duration);
        animDown.start();
        image.setImageResource(this.starDrawables[1]);
        image.setAlpha(1.0f);
    }

    /**
     * Sets the unlit drawable on indices start through 4, that is, the stars after the chosen one;
     * star 2 resets indices 2, 3 and 4, and start 5 touches none.
     */
    private void resetStarImages(int start) {
        for (int i = start; i < this.starImages.length; i++) {
            this.starImages[i].setImageResource(this.starDrawables[0]);
        }
    }

    /**
     * Moves btn from one height above its place down to it over 500 ms at constant speed; the
     * animation is attached with setAnimation and plays when the now-visible button is next drawn.
     * A view not yet laid out has height 0 and appears without moving.
     */
    private void slideIn(View btn) {
        TranslateAnimation slide = new TranslateAnimation(0.0f, 0.0f, (float) (-btn.getHeight()), 0.0f);
        slide.setInterpolator(new LinearInterpolator());
        slide.setDuration(500);
        btn.setAnimation(slide);
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * The banner hides at the first click and stays gone; later calls find it not visible and do
     * nothing.
     */
    private void hideBanner() {
        if (this.bannerImage != null && this.bannerImage.getVisibility() == View.VISIBLE) {
            this.bannerImage.setVisibility(View.GONE);
        }
    }
}
