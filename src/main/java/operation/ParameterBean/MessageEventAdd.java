/*
 * Holds the detail text and share text that the add classes fill after a successful publish and
 * post through EventBus. Both fields start as empty strings, so a getter returns null only if a
 * setter was given null.
 */
package operation.ParameterBean;

public class MessageEventAdd {

    private String mDetail = "";
    private String mShareText = "";


    /**
     * 呼出分享后需要显示的文字
     *
     * @return 获取分享呼出后的显示文字内容
     */
    public String getmDetail() {
        return mDetail;
    }

    /**
     * 设置分享后的显示文字
     */
    public void setmDetail(String detail) {
        this.mDetail = detail;
    }


    /**
     * 调用分享的文本内容
     *
     * @return 调用分享的文本内容
     */
    public String getmShareText() {
        return mShareText;
    }


    /**
     * 调用分享的文本内容
     *
     * @param mShareText 调用分享的文本内容
     */
    public void setmShareText(String mShareText) {
        this.mShareText = mShareText;
    }
}
