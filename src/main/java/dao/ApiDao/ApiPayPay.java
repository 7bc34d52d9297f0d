/*
 * Carries the reply to a payment request: a numeric errcode, a text result and message, the
 * remaining amount in price, and a pay_info note, each with a getter and setter.
 */
package dao.ApiDao;

public class ApiPayPay {
    /**
     * errcode : 0 失败 errcode>0 成功
     * result : fail
     * message : 支付异常，请尝试重新发起订单~
     * price : null（支付之后显示的剩余金额）
     * pay_info : 系统正忙，请稍重试
     */

    public int errcode;
    public String result;
    public String message;
    public String price;
    public String pay_info;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
