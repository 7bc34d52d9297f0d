package dao.ApiDao;

/**
 * 发布结果
 */
public class PubStatusAdd {
    private int errcode;
    private String result;
    private String message;
    private FxdataBean fxdata;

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

    public FxdataBean getFxdata() {
        return fxdata;
    }

    public void setFxdata(FxdataBean fxdata) {
        this.fxdata = fxdata;
    }

    public static class FxdataBean {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
