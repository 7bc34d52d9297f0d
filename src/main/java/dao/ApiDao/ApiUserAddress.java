/*
 * Reply listing addresses to choose from, with an error code and a message. Each row holds an int
 * id plus address, fullname and phone as strings, with the address as one string. data is null
 * when the reply omits it.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 收货、发货地址选择
 */
public class ApiUserAddress {
    private int errcode;
    private String message;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String address;
        private String fullname;
        private String phone;

        public int getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getFullname() {
            return fullname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
