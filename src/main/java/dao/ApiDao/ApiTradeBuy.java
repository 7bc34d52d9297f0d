/*
 * Paged reply of bought orders: an error code, isend and a DataBean list, none of which the class
 * assigns. Each row carries an int paystatus, the order_url and detail_url strings, and the
 * s_nickname and s_userid fields.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我买到的
 */
public class ApiTradeBuy {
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
     * id is a String here, so compare ids with equals rather than ==. paystatus is an int that
     * reads 0 when absent.
     */
    public static class DataBean {
        private String id;
        private int paystatus;
        private String order_url;
        private String detail_url;
        private String title;
        private String price;
        private String thumbpic;
        private String s_nickname;
        private String photo;
        private int s_userid;

        public String getId() {
            return id;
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

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getS_nickname() {
            return s_nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public int getS_userid() {
            return s_userid;
        }
    }
}
