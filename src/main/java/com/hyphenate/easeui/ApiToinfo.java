/*
 * Plain bean for the chat peer's nickname and photo, held in a nested data object; only getters
 * and setters.
 */
package com.hyphenate.easeui;

/**
 * 环信聊天对象的昵称和头像
 */
public class ApiToinfo {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        /**
         * A photo path string, kept as given.
         */
        private String photo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
