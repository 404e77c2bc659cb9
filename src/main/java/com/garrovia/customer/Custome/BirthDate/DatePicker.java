/*
 * Builds and shows a bottom dialog with year, month and day wheels, then passes the confirmed
 * choice to the listener as strings, with month and day zero-padded. setRange and setSelectedItem
 * only store values, so they take effect on the next show(). The year starts as the current
 * calendar year and the month and day start at 1. Inside show, the day wheel's items are rebuilt
 * whenever the year or month wheel changes, so their count matches the chosen month.
 */
package com.garrovia.customer.Custome.BirthDate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom sheet with year, month and day wheels. The day wheel follows the chosen year and
 * month; confirming passes the date as "yyyy", "MM", "dd" strings.
 */
public class DatePicker {
    private final Activity activity;
    /**
     * Inclusive range of years listed; the year wheel's index is the year minus startYear.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private int year;
    private int month = 1;
    private int day = 1;
    private OnYearMonthDayPickListener onDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        this.activity = activity;
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    /**
     * Builds the inclusive run from..to with the given format, and Locale.US keeps the digits
     * ASCII: 1 to 3 with "%02d" gives "01","02","03", and a to below from gives an empty array
     * instead of a negative size.
     */
    private static String[] numbers(int from, int to, String format) {
        String[] items = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, format, from + i);
        }
        return items;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final String[] years = numbers(startYear, endYear, "%d");
        final String[] months = numbers(1, 12, "%02d");
        final WheelView yearWheel = new WheelView(activity);
        final WheelView monthWheel = new WheelView(activity);
        final WheelView dayWheel = new WheelView(activity);
        yearWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, years));
        // With startYear 1900 and year 1990, the wheel starts at item 90.
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, months));
        // The wheel counts months from 0, so month 3 is item 2.
        monthWheel.setCurrentItem(month - 1);
        // One-element holder so the inner listener can swap in a new day array that the OK handler
        // later reads.
        final String[][] days = new String[1][];
        OnWheelChangedListener updateDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current date and time fields, so only the year, month and day
                // set next count.
                calendar.clear();
                // Calendar months are 0-based like the wheel index, so the month item is passed as
                // is; day 1 is valid in every month.
                calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
                // getActualMaximum gives the month's real length, leap years included: February
                // 2000 gives 29 items and February 1900 gives 28.
                days[0] = numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
                dayWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, days[0]));
            }
        };
        dayWheel.setCurrentItem(day - 1);
        // Fills the day wheel once before any wheel moves; the arguments are not used.
        updateDays.onChanged(null, 0, 0);
        yearWheel.addChangingListener(updateDays);
        monthWheel.addChangingListener(updateDays);

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setPadding(pad, pad, pad, pad);
        ok.setGravity(Gravity.END);
        bar.addView(cancel);
        // Zero width with weight 1 lets OK take the rest of the bar, and its END gravity pushes
        // the text to the right edge.
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes either way; an empty year range, where endYear is below
                // startYear, reports nothing.
                if (onDatePickListener != null && years.length > 0) {
                    onDatePickListener.onDatePicked(years[yearWheel.getCurrentItem()],
                            months[monthWheel.getCurrentItem()], days[0][dayWheel.getCurrentItem()]);
                }
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom of the screen at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
