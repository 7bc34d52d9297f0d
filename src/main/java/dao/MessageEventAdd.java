/*
 * Holds a detail text and a share text, both starting as empty strings, so they read non-null
 * unless null is set.
 */
package dao;

public class MessageEventAdd {
    private String mDetail="";//详情
    private String mShareText="";//分享文字

    public String getmDetail() {
        return mDetail;
    }

    public void setmDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public String getmShareText() {
        return mShareText;
    }

    public void setmShareText(String mShareText) {
        this.mShareText = mShareText;
    }
}
