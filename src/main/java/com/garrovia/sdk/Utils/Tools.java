/*
 * Static helpers for form input. Three of them check phone, email and password strings against
 * patterns. One trims a money field's text in place. The rest map numeric code strings to display
 * labels.
 */
package com.garrovia.sdk.Utils;

import android.util.Patterns;
import android.widget.EditText;

public class Tools {

    public static boolean verifyPhone(String phone) {
        // Needs exactly eleven digits starting with 1, such as "13800000000"; matches() tests the
        // whole string, so spaces or a country-code prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 6-20 characters without spaces, with at least one letter and one digit.
     */
    public static boolean verifyPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}");
    }

    /**
     * Keeps at most two decimals in a money field, and puts a 0 before a leading point.
     */
    public static void verifyMoney(CharSequence s, EditText editText) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Traced: ".5" becomes "0.5"; "12.345" is cut to "12.34"; "12.3" and "12" return without
        // touching the field.
        if (dot == 0) {
            text = "0" + text;
        } else if (dot < 0 || text.length() - dot <= 3) {
            return;
        } else {
            text = text.substring(0, dot + 3);
        }
        // Replacing the text moves the cursor, so it is put back at the end, where the user was
        // typing.
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public static String getSex(String sex) {
        // Codes 1 to 3 each give a fixed label. Any other value, null included, gives an empty
        // string, whereas the three mappers below hand back their input unchanged.
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else if ("3".equals(sex)) {
            return "保密";
        }
        return "";
    }

    public static String getAfterSalesType(String type) {
        if ("1".equals(type)) {
            return "退货";
        } else if ("2".equals(type)) {
            return "退款";
        } else if ("3".equals(type)) {
            return "换货";
        }
        return type;
    }

    public static String getReturnType(String type) {
        if ("1".equals(type)) {
            return "退货退款";
        } else if ("2".equals(type)) {
            return "仅退款";
        }
        return type;
    }

    public static String getPackageGoodOrNot(String value) {
        if ("1".equals(value)) {
            return "完好";
        } else if ("2".equals(value)) {
            return "破损";
        }
        return value;
    }
}
