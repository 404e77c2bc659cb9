// Stand-in for bigkoo Android-PickerView 3.x (com.bigkoo.pickerview): a date dialog limited to the range; confirming reports the picked Date.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows a platform DatePicker inside an AlertDialog in this stub, whereas the library draws
     * its own wheel picker view.
     */
    public void show() {
        final Builder b = builder;
        final DatePicker picker = new DatePicker(b.context);
        if (b.end != null) {
            picker.setMaxDate(b.end.getTimeInMillis());
        }
        if (b.start != null) {
            picker.setMinDate(b.start.getTimeInMillis());
        }
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (b.start != null && picked.before(b.start)) {
                            picked = b.start;
                        } else if (b.end != null && picked.after(b.end)) {
                            picked = b.end;
                        }
                        b.listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
        if (b.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        }
        if (b.submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        }
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, start, end;
        private int cancelColor, submitColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /**
         * Ignored in this stub; in the library it sets the spacing between the wheels' lines.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /**
         * The type is ignored here and a year, month and day picker is always shown; in the
         * library it chooses which wheels appear.
         */
        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
