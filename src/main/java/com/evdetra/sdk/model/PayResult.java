/*
 * Holds the parsed results of third-party payment apps.
 */
package com.evdetra.sdk.model;

/**
 * Results of third-party payment apps.
 */
public class PayResult {

    /**
     * The Alipay PayTask.pay reply, "resultStatus={..};memo={..};result={..}", split into its parts.
     * Status 6001 means the user cancelled.
     */
    public static class AlipayResult {

        private String resultStatus;
        private String result;
        private String memo;

        public AlipayResult(String rawAlipayResult) {
            // Each ';' part is read independently, and a part with none of the three keys is
            // ignored.
            for (String part : rawAlipayResult.split(";")) {
                // resultStatus must be tested before result, since "resultStatus" also starts with
                // "result" and would otherwise land in the result field.
                if (part.startsWith("resultStatus")) {
                    resultStatus = getValue(part, "resultStatus");
                } else if (part.startsWith("result")) {
                    result = getValue(part, "result");
                } else if (part.startsWith("memo")) {
                    memo = getValue(part, "memo");
                }
            }
        }

        private String getValue(String part, String key) {
            String prefix = key + "={";
            // Takes the text between "key={" and the last "}". For "memo={ok}", it starts at 0+6
            // and ends at 8, giving "ok". A part without these markers makes substring throw.
            return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }
}
