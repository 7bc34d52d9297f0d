/*
 * Wraps the map returned by an Alipay payment call and keeps its resultStatus and result entries;
 * a key missing from the map leaves that field null.
 */
package open.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus（9000 成功，8000 确认中）、result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
