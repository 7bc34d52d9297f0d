/*
 * Paged member list whose rows carry two ints, id and ruid, besides the nickname and photo.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 圈子成员
 */
public class ApiCircleUserlist {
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
        /**
         * Kept apart from id; callers must pick the one their request needs, since nothing here
         * links the two.
         */
        private int ruid;
        private String nickname;
        private String photo;

        public int getId() {
            return id;
        }

        public int getRuid() {
            return ruid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
