/*
 * Settings screen for the camera. It shows a sample timestamp in the chosen date format and three
 * switches for shutter sound, front mirror and time stamp. Each setting is a string in the
 * "setting" preference store: switch defaults are written as "open" or "close", and the time
 * format is an index from "0" to "4". onCreate formats the current time once in all five styles,
 * then reads each preference and writes a default where a switch has none. The date-format click
 * and TimeFormatDialogListener later update the format through selectTimeText.
 */
package meltavik.best.libcamera.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;
import android.widget.TextView;

import meltavik.best.libcamera.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.galmerix.lib.util.PreferenceUtil;

public class TemplateCameraSettingActivity extends AppCompatActivity {
    TextView timestampView;
    /**
     * The five sample strings are computed once in onCreate from the same instant, so the sample
     * does not change while the screen stays open.
     */
    String timeTextYmd;
    String timeTextMdy;
    String timeTextMdyyyy;
    String timeTextDotted;
    String timeTextDefault;
    /**
     * Stored format index as a string; set to "0" in memory when the preference is missing.
     */
    String timeFormatSetting;
    private SwitchCompat soundSwitch;
    private SwitchCompat timeSwitch;
    private SwitchCompat frontMirrorSwitch;
    /**
     * Last text chosen by selectTimeText or set in onCreate.
     */
    private String selectedTimeText = "";

    public TemplateCameraSettingActivity() {
    }

    /**
     * Maps a format index string to its sample text and remembers it. For example, "2" gives the
     * MM/dd/yy text, while "0" and any number outside 1 to 4 give the default. A non-numeric
     * string makes Integer.valueOf throw NumberFormatException.
     */
    final String selectTimeText(String format) {
        int formatIndex = Integer.valueOf(format).intValue();
        String text;
        switch(formatIndex) {
            case 0:
            default:
                text = this.timeTextDefault;
                break;
            case 1:
                text = this.timeTextYmd;
                break;
            case 2:
                text = this.timeTextMdy;
                break;
            case 3:
                text = this.timeTextMdyyyy;
                break;
            case 4:
                text = this.timeTextDotted;
        }

        this.selectedTimeText = text;
        return this.selectedTimeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_template_camera_setting);
        if(this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        // Hides the status bar so the settings screen is full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.findViewById(R.id.camera_setting_back).setOnClickListener(new SettingBackClickListener(this));
        this.timestampView = (TextView)this.findViewById(R.id.select_timestamp);
        long now = System.currentTimeMillis();
        // hh is the 12-hour clock, so AM or PM is appended separately below; for example, 14:05 is
        // formatted as 02:05 and " PM" is added.
        SimpleDateFormat defaultFormat = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat mdyyyyFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat dottedFormat = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        Calendar calendar = new GregorianCalendar();
        String amPm = "";
        // Field 9 is Calendar.AM_PM, and a value of 0 means AM.
        if(calendar.get(9) == 0) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }

        Date date = new Date(now);
        this.timeTextDefault = defaultFormat.format(date) + amPm;
        this.timeTextYmd = ymdFormat.format(date) + amPm;
        this.timeTextMdy = mdyFormat.format(date) + amPm;
        this.timeTextMdyyyy = mdyyyyFormat.format(date) + amPm;
        this.timeTextDotted = dottedFormat.format(date) + amPm;
        // Returns null when nothing is stored, which leads to the default format below.
        this.timeFormatSetting = PreferenceUtil.get(this.getApplicationContext(), "setting", "time_format");
        String timeText = this.timeTextDefault;
        // A missing format preference shows the default text and sets "0" in memory only; unlike
        // the switch preferences, nothing is written back.
        if(this.timeFormatSetting == null) {
            this.timeFormatSetting = "0";
        } else {
            timeText = this.selectTimeText(this.timeFormatSetting);
        }

        this.selectedTimeText = timeText;
        this.timestampView.setText(this.selectedTimeText);
        this.findViewById(R.id.select_timestamp).setOnClickListener(new DateFormatClickListener(this));
        this.soundSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_sound);
        // The listener is attached before setChecked, so restoring a checked state can invoke it
        // when the switch's state changes.
        this.soundSwitch.setOnCheckedChangeListener(new ShutterSoundCheckListener(this));
        String shutterSound = PreferenceUtil.get(this.getApplicationContext(), "setting", "shutter_sound");
        // Shutter sound defaults to off: a missing value unchecks the switch and stores "close".
        // Any stored value other than "open" counts as off.
        if(shutterSound == null) {
            this.soundSwitch.setChecked(false);
            PreferenceUtil.put(this.getApplicationContext(), "setting", "shutter_sound", "close");
        } else if("open".equals(shutterSound)) {
            this.soundSwitch.setChecked(true);
        } else {
            this.soundSwitch.setChecked(false);
        }

        this.frontMirrorSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_frontmirror);
        this.frontMirrorSwitch.setOnCheckedChangeListener(new FrontMirrorCheckListener(this));
        String frontMirror = PreferenceUtil.get(this.getApplicationContext(), "setting", "frontmirror");
        // Front mirror is the one switch that defaults to on: a missing value checks the switch
        // and stores "open".
        if(frontMirror == null) {
            this.frontMirrorSwitch.setChecked(true);
            PreferenceUtil.put(this.getApplicationContext(), "setting", "frontmirror", "open");
        } else if("open".equals(frontMirror)) {
            this.frontMirrorSwitch.setChecked(true);
        } else {
            this.frontMirrorSwitch.setChecked(false);
        }

        this.timeSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_time);
        this.timeSwitch.setOnCheckedChangeListener(new TimeStampCheckListener(this));
        String timeStamp = PreferenceUtil.get(this.getApplicationContext(), "setting", "time_stamp");
        // Time stamp defaults to off: a missing value unchecks the switch and stores "close". Any
        // stored value other than "open" counts as off.
        if(timeStamp == null) {
            this.timeSwitch.setChecked(false);
            PreferenceUtil.put(this.getApplicationContext(), "setting", "time_stamp", "close");
        } else if("open".equals(timeStamp)) {
            this.timeSwitch.setChecked(true);
        } else {
            this.timeSwitch.setChecked(false);
        }

    }
}
