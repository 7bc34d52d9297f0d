/*
 * Category list shared by items and services. Each entry is an id, a title and a picture string,
 * and there is no paging flag.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 物品分类、服务分类
 */
public class ApiClassList {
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
        private String pic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
