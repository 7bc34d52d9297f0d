/*
 * Paged reply of sold orders: an error code, the isend flag and a list of DataBean rows. Each row
 * holds a String id and a separate orderid, an int paystatus, two URL strings, addr, the contact
 * fields username and phone, b_nickname, photo and price. Callers should null-check data, since no
 * member assigns it.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我卖出的
 */
public class ApiTradeSale {
    private int errcode;
    private boolean isend;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public boolean getIsend() {
        return isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * id and orderid are both Strings and are distinct fields, so code needing the order number
     * should read orderid rather than id.
     */
    public static class DataBean {
        private String id;
        private String orderid;
        private int paystatus;
        private String order_url;
        private String detail_url;
        private String addr;
        private String title;
        private String price;
        private String thumbpic;
        private String username;
        private String phone;
        private String b_nickname;
        private String photo;
        private int userid;

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public String getOrder_url() {
            return order_url;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getAddr() {
            return addr;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        /**
         * price is the only field in the row with a setter, so a caller can overwrite it after
         * parsing; for example, setPrice("8.00") replaces "8". The other fields keep what the
         * reply held.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getB_nickname() {
            return b_nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public int getUserid() {
            return userid;
        }
    }
}
