/*
 * Builds an adjustment panel with a mode bar, a 0..100 seek bar and cancel and confirm buttons,
 * whose handlers are helper listeners built around this view. Each mode has an int field holding
 * its slider value. applyValue sends a progress value for a given mode into both the shared
 * AdjustValues and the matching setter. Each setter converts progress through
 * AdjustValueConverter, then updates every filter of its type already in the group or appends one.
 * Call setFilterGroup and setSquareAdjustParams first: without a group the setters only record the
 * field, and applyValue dereferences the AdjustValues.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.filter.gpu.adjust.HighlightShadowFilter;
import org.galmerix.lib.filter.gpu.adjust.HighlightsFilter;
import org.galmerix.lib.filter.gpu.adjust.SaturationFilter;
import org.galmerix.lib.filter.gpu.adjust.TintFilter;
import org.galmerix.lib.filter.gpu.adjust.WarmthFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.AdjustModeBar;

public class SquareAdjustBarView extends RelativeLayout {

    // adjust modes are 65281..65289 and 65296..65300
    int currentMode = 65281;
    /**
     * 50 is the middle of the seek bar's 0..100 range. The fields that start at 0 begin at the
     * slider minimum.
     */
    int brightness = 50;
    int contrast = 50;
    int saturation = 50;
    int sharpness = 50;
    int warmth = 50;
    int tint = 50;
    int fade = 50;
    int highlights = 0;
    int shadows = 0;
    int hue = 0;
    int blur = 50;
    int grain = 50;
    int exposure = 50;
    int vignette = 0;

    private AdjustModeBar modeBar;
    SeekBar seekBar;
    private FrameLayout buttonLeft, buttonRight;
    AdjustBarListener listener;
    /**
     * Set by setSquareAdjustParams and written by applyValue; it stays null until that call.
     */
    private AdjustValues adjustParams;
    /**
     * Set by setFilterGroup; the setters add filters to it or change them in place.
     */
    GPUImageFilterGroup filterGroup;

    public SquareAdjustBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareAdjustBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_adjust_bar_layout, this, true);

        TextView modeText = (TextView) findViewById(R.id.square_remind_text);
        modeText.setText(getResources().getText(R.string.libui_adjust_remind_text));

        modeBar = (AdjustModeBar) findViewById(R.id.square_mode_bar);
        modeBar.show();
        // Each helper listener below is built around this view.
        modeBar.setItemClickListener(new AdjustSyncListener(this));

        seekBar = (SeekBar) findViewById(R.id.square_adjust_seekbar);
        // The 0..100 range and the starting value of 50 match the default field values.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        buttonLeft = (FrameLayout) findViewById(R.id.square_button_left);
        buttonRight = (FrameLayout) findViewById(R.id.square_button_right);
        buttonLeft.setOnClickListener(new AdjustCancelListener(this));
        buttonRight.setOnClickListener(new AdjustConfirmListener(this));
    }

    public void resetView(){

    }

    public interface AdjustBarListener {

        void cancel();

        void onValueChanged(int value);

        void onReset();

        void onFilterAdded(GPUImageFilterGroup filter);
    }

    /**
     * Copies every value from the AdjustValues into the per-mode fields, then moves the seek bar
     * to the currentMode value. A null argument leaves both the fields and the slider untouched.
     */
    private void setInitValue(AdjustValues adjustParams) {
        if (adjustParams == null) {
            return;
        }

        brightness = adjustParams.getBrightness();
        contrast = adjustParams.getContrast();
        saturation = adjustParams.getSaturation();
        sharpness = adjustParams.getHue();
        warmth = adjustParams.getSharpness();
        tint = adjustParams.getWarmth();
        fade = adjustParams.getTint();
        highlights = adjustParams.getBlur();
        shadows = adjustParams.getVignette();
        hue = adjustParams.getShadow();
        blur = adjustParams.getHighlight();
        grain = adjustParams.getLipstick();
        exposure = adjustParams.getEyeshadow();
        vignette = adjustParams.getFade();

        if (seekBar != null) {
            // The slider is set to brightness first. An unrecognized currentMode returns from the
            // default case and still leaves the slider at the brightness value.
            seekBar.setProgress(brightness);
            int progress;
            // The mode numbers map to the fields in the order the fields are declared.
            switch (currentMode) {
                case 65281:
                    progress = brightness;
                    break;
                case 65282:
                    progress = contrast;
                    break;
                case 65283:
                    progress = saturation;
                    break;
                case 65284:
                    progress = sharpness;
                    break;
                case 65285:
                    progress = warmth;
                    break;
                case 65286:
                    progress = tint;
                    break;
                case 65287:
                    progress = fade;
                    break;
                case 65288:
                    progress = highlights;
                    break;
                case 65289:
                    progress = shadows;
                    break;
                case 65296:
                    progress = hue;
                    break;
                case 65297:
                    progress = blur;
                    break;
                case 65298:
                    progress = grain;
                    break;
                case 65299:
                    progress = exposure;
                    break;
                case 65300:
                    progress = vignette;
                    break;
                default:
                    return;
            }
            seekBar.setProgress(progress);
        }
    }

    /**
     * The mode comes from the caller and may differ from currentMode, which this method never
     * changes. The value is written to adjustParams first and then applied to the filter group. An
     * unknown mode does nothing. adjustParams must already be set, because every case calls it.
     */
    public void applyValue(int progress,int currengMode) {
        switch (currengMode) {
            case 65281:
                adjustParams.setBrightness(progress);
                setBrightness(progress);
                break;
            case 65282:
                adjustParams.setContrast(progress);
                setContrast(progress);
                break;
            case 65283:
                adjustParams.setSaturation(progress);
                setSaturation(progress);
                break;
            case 65284:
                adjustParams.setHue(progress);
                setSharpness(progress);
                break;
            case 65285:
                adjustParams.setSharpness(progress);
                setWarmth(progress);
                break;
            case 65286:
                adjustParams.setWarmth(progress);
                setTint(progress);
                break;
            case 65287:
                adjustParams.setTint(progress);
                setFade(progress);
                break;
            case 65288:
                adjustParams.setBlur(progress);
                setHighlights(progress);
                break;
            case 65289:
                adjustParams.setVignette(progress);
                setShadows(progress);
                break;
            case 65296:
                adjustParams.setShadow(progress);
                setHue(progress);
                break;
            case 65297:
                adjustParams.setHighlight(progress);
                setBlur(progress);
                break;
            case 65298:
                adjustParams.setLipstick(progress);
                setGrain(progress);
                break;
            case 65299:
                adjustParams.setEyeshadow(progress);
                setExposure(progress);
                break;
            case 65300:
                adjustParams.setFade(progress);
                setVignette(progress);
                break;
            default:
                break;
        }
    }

    /**
     * setExposure, setGrain and setBlur share one RGBFilter, driving the blue, green and red
     * channels in that order. Whichever runs first appends an RGBFilter with the other two
     * channels at 1f. Later calls only change their own channel on that filter.
     */
    protected void setExposure(int progress) {
        exposure = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toExposure(progress);
        Boolean found = false;
        if (filterGroup != null) {
            // Every matching filter is updated, not just the first, and found stops a second one
            // from being appended.
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.RGBFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.RGBFilter) filter).setBlue(floatParam);
                    found = true;
                }
            }
            // When filterGroup is null none of this runs. The field still changes but no filter
            // does, and nothing replays the value once a group is set.
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.RGBFilter(1f, 1f, floatParam));
            }
        }
    }

    /**
     * For example, setBrightness(70) on a group with no BrightnessFilter appends one. A later
     * setBrightness(30) updates that same instance, so the group keeps one filter of this type.
     */
    protected void setBrightness(int progress) {
        brightness = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toBrightness(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.BrightnessFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.BrightnessFilter) filter).setBrightness(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.BrightnessFilter(floatParam));
            }
        }
    }

    /**
     * Same find-or-append pattern on ContrastFilter, using the converted contrast value.
     */
    protected void setContrast(int progress) {
        contrast = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toContrast(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.ContrastFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.ContrastFilter) filter).setContrast(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.ContrastFilter(floatParam));
            }
        }
    }

    /**
     * Same find-or-append pattern on SharpenFilter.
     */
    protected void setSharpness(int progress) {
        sharpness = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toSharpness(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.SharpenFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.SharpenFilter) filter).setSharpness(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.SharpenFilter(floatParam));
            }
        }
    }

    /**
     * Writes the green channel of the RGBFilter shared with setExposure and setBlur.
     */
    protected void setGrain(int progress) {
        grain = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toGrain(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.RGBFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.RGBFilter) filter).setGreen(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.RGBFilter(1f, floatParam, 1f));
            }
        }
    }

    /**
     * Same find-or-append pattern on FadeFilter.
     */
    protected void setFade(int progress) {
        fade = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toFade(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.FadeFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.FadeFilter) filter).setFade(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.FadeFilter(floatParam));
            }
        }
    }

    /**
     * Shares one HighlightShadowFilter with setShadows; this setter writes its highlights value.
     * When this setter creates the filter, the first constructor argument is 0f, which setShadows
     * can overwrite later.
     */
    protected void setHue(int progress) {
        hue = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toHue(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof HighlightShadowFilter) {
                    ((HighlightShadowFilter) filter).setHighlights(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new HighlightShadowFilter(0f, floatParam));
            }
        }
    }

    /**
     * Works on HighlightsFilter, a separate type from the HighlightShadowFilter used by setHue and
     * setShadows.
     */
    protected void setHighlights(int progress) {
        highlights = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toHighlights(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof HighlightsFilter) {
                    ((HighlightsFilter) filter).setHighlights(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new HighlightsFilter(floatParam));
            }
        }
    }

    /**
     * Writes the red channel of the RGBFilter shared with setExposure and setGrain.
     */
    protected void setBlur(int progress) {
        blur = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toBlur(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.adjust.RGBFilter) {
                    ((org.galmerix.lib.filter.gpu.adjust.RGBFilter) filter).setRed(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new org.galmerix.lib.filter.gpu.adjust.RGBFilter(floatParam, 1f, 1f));
            }
        }
    }

    /**
     * Same find-or-append pattern on SaturationFilter.
     */
    protected void setSaturation(int progress) {
        saturation = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toSaturation(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof SaturationFilter) {
                    ((SaturationFilter) filter).setSaturation(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new SaturationFilter(floatParam));
            }
        }
    }

    /**
     * Writes the shadows value of the HighlightShadowFilter shared with setHue. When this setter
     * creates the filter, the second constructor argument is fixed at 1f.
     */
    protected void setShadows(int progress) {
        shadows = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toShadows(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof HighlightShadowFilter) {
                    ((HighlightShadowFilter) filter).setShadows(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new HighlightShadowFilter(floatParam, 1f));
            }
        }
    }

    /**
     * Same find-or-append pattern on TintFilter.
     */
    protected void setTint(int progress) {
        tint = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toTint(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof TintFilter) {
                    ((TintFilter) filter).setTint(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new TintFilter(floatParam));
            }
        }
    }

    /**
     * A new WarmthFilter gets a fixed first argument of 5000f. Later calls change only the warmth
     * value passed to setWarmth.
     */
    protected void setWarmth(int progress) {
        warmth = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toWarmth(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof WarmthFilter) {
                    ((WarmthFilter) filter).setWarmth(floatParam);
                    found = true;
                }
            }
            if (!found) {
                filterGroup.addFilter(new WarmthFilter(5000f, floatParam));
            }
        }
    }

    /**
     * A new VignetteFilter is built with no arguments and then given its strength, the same value
     * an existing one receives.
     */
    protected void setVignette(int progress) {
        vignette = progress;
        float floatParam = org.galmerix.instafilter.AdjustValueConverter.toVignette(progress);
        Boolean found = false;
        if (filterGroup != null) {
            for (GPUImageFilter filter : filterGroup.getFilters()) {
                if (filter instanceof org.galmerix.lib.filter.gpu.effect.VignetteFilter) {
                    ((org.galmerix.lib.filter.gpu.effect.VignetteFilter) filter).setStrength(floatParam);
                    found = true;
                }
            }
            if (!found) {
                org.galmerix.lib.filter.gpu.effect.VignetteFilter filter = new org.galmerix.lib.filter.gpu.effect.VignetteFilter();
                filter.setStrength(floatParam);
                filterGroup.addFilter(filter);
            }
        }
    }

    /**
     * Only the reference is kept; filters are added to this group later, as setters run.
     */
    public void setFilterGroup(GPUImageFilterGroup p){
        this.filterGroup = p;
    }

    public void setOnAdjustBarViewListener(AdjustBarListener l){
        this.listener = l;
    }

    /**
     * Stores the AdjustValues and at once syncs the fields and slider from it through
     * setInitValue.
     */
    public void setSquareAdjustParams(AdjustValues p){
        this.adjustParams = p;
        setInitValue(adjustParams);
    }
}
