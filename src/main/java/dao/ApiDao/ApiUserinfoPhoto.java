/*
 * Reply to a photo upload: an error code, a message and images, held as one string.
 */
package dao.ApiDao;

/**
 * 上传头像
 */
public class ApiUserinfoPhoto {
    private int errcode;
    private String message;
    private String images;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getImages() {
        return images;
    }
}
