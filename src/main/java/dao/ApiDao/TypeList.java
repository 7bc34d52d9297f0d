/*
 * Reply listing id, title and pic rows under an error code and a message. Rows expose setId and
 * setTitle, so a caller can relabel an entry or build one in code. A row made with new DataBean(),
 * setId and setTitle keeps pic null, since pic has no setter.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 分类、地区列表
 */
public class TypeList {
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
        private String title;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }
    }
}
