package org.linphone.beans.shop;

import java.util.List;

/** The whole sppj_Lst reply (Globle_Shop): the comments on one goods in "data". */
public class ShopCommentsBean {
    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }

    /** One comment, with the keys sppj_Add sends (pjnr the text, pjdj the level) and its commenter. */
    public static class Comment {
        private String username;
        private String pjnr;
        private String pjdj;

        public String getUsername() {
            return username;
        }

        public String getPjnr() {
            return pjnr;
        }

        public String getPjdj() {
            return pjdj;
        }
    }
}
