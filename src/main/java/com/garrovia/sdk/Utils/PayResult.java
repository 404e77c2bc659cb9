/*
 * Splits the text on semicolons into key=value parts and keeps only the resultStatus and result
 * values, with one pair of surrounding braces stripped; memo and any other key are dropped. On
 * null input, or when a key never appears, its getter returns null.
 */
package com.garrovia.sdk.Utils;

/**
 * Reads an Alipay result text such as "resultStatus={6001};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // A value is unwrapped only if it has braces at both ends: "{6001}" becomes "6001",
            // while "6001" or "{6001" stay as trimmed.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
