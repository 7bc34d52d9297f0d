/*
 * City lookup reply whose data is a bare int, so a missing value reads as 0 rather than null.
 */
package dao.ApiDao;

/**
 * 按名称查询城市编号
 */
public class ApiCityQuery {
    private int errcode;
    private String message;
    private int data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
