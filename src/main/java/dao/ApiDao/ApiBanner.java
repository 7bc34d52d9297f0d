/*
 * Banner reply with a list of slides; getData returns the list as stored, which may be null.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 轮播图
 */
public class ApiBanner {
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

    /**
     * One slide's pic and url strings, each null when the reply omitted it.
     */
    public static class DataBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
