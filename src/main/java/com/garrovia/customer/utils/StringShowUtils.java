/*
 * Masks a user name for display, keeping at most its first and last characters.
 */
package com.garrovia.customer.utils;

/**
 * 此类用于：用*号显示中间的字符
 */
public class StringShowUtils {

    /**
     * 隐藏用户名中间的字符
     * @param userName
     * @return
     */
    public static String hideCenterUserName(String userName) {
        // Null or empty input returns this empty string.
        String centerName = "";
        if (userName != null && userName.length() > 0) {
            int userNameLength = userName.length();
            switch (userNameLength) {
                case 1:
                    centerName += "*";
                    break;
                case 2:
                    centerName += userName.substring(0, 1) + "*";
                    break;
                // Three or more characters give first + four stars + last. For example, "abcdef"
                // becomes "a****f" and "abc" becomes "a****c", so the length is not shown.
                default:
                    centerName += userName.substring(0, 1) + "****"
                            + userName.substring(userNameLength - 1,
                            userNameLength);
                    break;
            }
        }
        return centerName;
    }
}
