package dao.ApiDao;

import java.util.List;

/**
 * 我买到的
 */
public class ApiTradeBuy {
    private int errcode;
    private String result;
    private String message;
    private boolean isend;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getIsend() {
        return isend;
    }

    public void setIsend(boolean isend) {
        this.isend = isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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

        public void setId(String id) {
            this.id = id;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public String getOrder_url() {
            return order_url;
        }

        public void setOrder_url(String order_url) {
            this.order_url = order_url;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public void setThumbpic(String thumbpic) {
            this.thumbpic = thumbpic;
        }

        public String getS_nickname() {
            return s_nickname;
        }

        public void setS_nickname(String s_nickname) {
            this.s_nickname = s_nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getS_userid() {
            return s_userid;
        }

        public void setS_userid(int s_userid) {
            this.s_userid = s_userid;
        }
    }
}
