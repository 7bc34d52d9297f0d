/*
 * Register reply with an error code, a message and a DataBean holding a numeric id and a userkey
 * string. Nothing assigns the fields, so absent data reads as null.
 */
package dao.ApiDao;

/**
 * 注册
 */
public class ApiMemberRegister {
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
        private int id;
        private String userkey;

        public int getId() {
            return id;
        }

        public String getUserkey() {
            return userkey;
        }
    }
}
