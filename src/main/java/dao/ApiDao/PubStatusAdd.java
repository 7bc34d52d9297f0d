/*
 * Publish result that adds fxdata, a nested pair of title and detail strings, to the error code
 * and message. fxdata stays null if the reply omits it.
 */
package dao.ApiDao;

/**
 * 发布结果
 */
public class PubStatusAdd {
    private int errcode;
    private String message;
    private FxdataBean fxdata;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public FxdataBean getFxdata() {
        return fxdata;
    }

    public static class FxdataBean {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
