package com.zx.basecore.bean;

/**
 * The text the Alipay SDK returns from pay(), split into its parts. The text has the form
 * resultStatus={9000};result={...};memo={...}; resultStatus 9000 means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.isEmpty()) {
            return;
        }
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            // every part but the last lost its closing brace to the split
            boolean last = i == parts.length - 1;
            String part = parts[i].trim();
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part, "resultStatus", last);
            } else if (part.startsWith("result={")) {
                result = valueOf(part, "result", last);
            }
        }
    }

    private static String valueOf(String part, String key, boolean last) {
        String value = part.substring(key.length() + 2);
        if (last && value.endsWith("}")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
