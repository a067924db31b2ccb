/*
 * Builds an AlertDialog with a DatePicker and a 24-hour TimePicker, starting from a "yyyy-MM-dd
 * HH:mm" string or the current time, and writes the chosen value into an EditText. The object
 * listens to both pickers, and each change goes to onDateChanged, which reads the pickers
 * themselves, formats the value and shows it as the dialog title. The formatted value is kept in
 * dateTime and copied into the EditText only when the positive button is pressed; the negative
 * button leaves the field unchanged.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.evdetra.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择控件
 * 使用方法：
 * 在需要被调用的 Activity相应的布局文件中定义一个 触发按钮 ，用于启动日期控件；
 * 布局中定义一个 文本标签 ，用户显示用户选中的日期和时间；
 * 在 Activity初始化布局文件时 定义 该触发按钮的事件监听器，并在监听器方法中启动“日期时间选择器 ”；
 */
public class DateTimePickDialogUtil implements
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog alertDialog;
    private String dateTime;
    private String initDateTime;
    private Activity activity;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;

    }

    /**
     * dateTimePicKDialog calls this with freshly inflated pickers, and datePicker.init also
     * registers this object as the date listener.
     */
    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();

        // With no initial value, the current time becomes it, in the same "yyyy-MM-dd HH:mm" form,
        // so a second dialog on this object reads it back.
        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        } else {
            calendar = getCalendarByInintData(initDateTime);
        }
        // Calendar and DatePicker both count months from 0, so the value passes straight through.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.evdetra_dialog_time_picker, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        // The title starts as initDateTime, which init has filled with the current time when none
        // was given.
        alertDialog = new AlertDialog.Builder(activity).setTitle(initDateTime)
                .setView(dateTimeLayout).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText(dateTime);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();

        // Sets dateTime and the title from the pickers once alertDialog exists, which
        // onDateChanged needs for setTitle. Without this call, dateTime stays null until the user
        // changes a picker, and the positive button would write that null.
        onDateChanged(null, 0, 0, 0);
        return alertDialog;
    }

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

        // Time changes reuse the date handler, which reads both pickers anyway.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The arguments are ignored and both pickers are read, so callers may pass null and zeros.
        // Seconds are not reset, but the pattern drops them.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        alertDialog.setTitle(dateTime);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm": the part before the first space is split on "-" and the part
     * after it on ":". Text without a space yields empty parts, and dateArr[1] then throws
     * ArrayIndexOutOfBoundsException. Non-numeric fields throw NumberFormatException.
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance();
        String date = spliteString(initDateTime, " ", "index", "front");
        String time = spliteString(initDateTime, " ", "index", "back");
        String[] dateArr = date.split("-");
        String[] timeArr = time.split(":");
        String year = dateArr[0];
        String month = dateArr[1];
        String day = dateArr[2];
        String hour = timeArr[0];
        String minute = timeArr[1];
        // Months are reduced by 1 for Calendar, so month text 03 becomes Calendar month 2.
        calendar.set(Integer.valueOf(year.trim()).intValue(), Integer.valueOf(month.trim()).intValue() - 1,
                Integer.valueOf(day.trim()).intValue(), Integer.valueOf(hour.trim()).intValue(), Integer.valueOf(minute.trim()).intValue());
        return calendar;
    }

    /**
     * indexOfStr "index" (any case) splits at the first match, anything else at the last;
     * whichPart "front" returns the text before it, anything else the text after. The after part
     * starts one character past the match, which removes a one-character pattern such as " ". A
     * pattern that is not found gives "". For "a b c" with " ", index/front gives "a", index/back
     * gives "b c", and a last-match back gives "c".
     */
    public static String spliteString(String srcStr, String pattern, String indexOfStr, String whichPart) {
        String result = "";
        int loc = -1;
        if (indexOfStr.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern);
        } else {
            loc = srcStr.lastIndexOf(pattern);
        }
        if (whichPart.equalsIgnoreCase("front")) {
            if (loc != -1) {
                result = srcStr.substring(0, loc);
            }
        } else {
            if (loc != -1) {
                result = srcStr.substring(loc + 1, srcStr.length());
            }
        }
        return result;
    }
}
