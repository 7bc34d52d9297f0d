/*
 * Paged list of items in a circle. price is kept as a String, so the server's formatting, such as
 * decimals, passes through untouched, and thumbpic is one image string per item.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 圈子内的物品
 */
public class ApiCircleGoodslist {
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

    public static class DataBean {
        private int id;
        private String title;
        private String price;
        private String thumbpic;

        public int getId() {
            return id;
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
    }
}
