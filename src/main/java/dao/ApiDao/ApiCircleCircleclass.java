/*
 * Circle category list with no paging flag: an error code and id-title pairs, with the list null
 * if the reply had none.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 圈子分类
 */
public class ApiCircleCircleclass {
    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
