/*
 * Carries the balance as a String, so callers parse it before any arithmetic; errcode and message
 * come with it.
 */
package dao.ApiDao;

/**
 * 账户余额
 */
public class ApiBalance {
    private int errcode;
    private String message;
    private String balance;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
