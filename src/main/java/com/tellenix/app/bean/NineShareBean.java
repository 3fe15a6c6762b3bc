/*
 * Holds one DataBean, the BaseDataBean type argument, with six strings describing a share (text,
 * image, logo, path, URL, title) and three boolean flags. Each accessor stores or returns its
 * field unchanged.
 */
package com.tellenix.app.bean;

public class NineShareBean extends BaseDataBean<NineShareBean.DataBean> {
    public static class DataBean {
        /**
         * desc and title stay null when unset, since String fields have no default text.
         */
        private String desc;
        private String imgUrl;
        private String logo;
        /**
         * path and shareUrl are stored separately with no checks here; neither is built from the
         * other.
         */
        private String path;
        private String shareUrl;
        private String title;
        /**
         * All three flags default to false, so isFriendsLink(), isShowDown() and isShowPoster()
         * report false for any flag the source never set.
         */
        private boolean friendsLink;
        private boolean showDown;
        private boolean showPoster;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isFriendsLink() {
            return friendsLink;
        }

        public void setFriendsLink(boolean friendsLink) {
            this.friendsLink = friendsLink;
        }

        public boolean isShowDown() {
            return showDown;
        }

        public void setShowDown(boolean showDown) {
            this.showDown = showDown;
        }

        public boolean isShowPoster() {
            return showPoster;
        }

        public void setShowPoster(boolean showPoster) {
            this.showPoster = showPoster;
        }
    }
}
