/*
 * Bank card lookup reply whose data is a single object, not a list, so getData yields one bank
 * name and type, or null.
 */
package dao.ApiDao;

/**
 * 银行卡类型查询
 */
public class ApiCheckbank {
    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankname;
        private String type;

        public String getBankname() {
            return bankname;
        }

        public String getType() {
            return type;
        }
    }
}
