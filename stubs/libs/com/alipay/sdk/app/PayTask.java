/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the served SDK needs Alipay's
 * servers and its wallet or web pay screen, which can't be had here. No payment can be made, so
 * payV2 answers resultStatus "6001" (left unpaid). Only test code sets sTestPaid, which makes it
 * answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by test code only: true makes payV2 report the order as paid. */
    public static volatile boolean sTestPaid;
    /** The order string of the last payV2 call, for tests to read. */
    public static volatile String sLastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        sLastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sTestPaid ? "9000" : "6001");
        result.put("result", "");
        return result;
    }
}
