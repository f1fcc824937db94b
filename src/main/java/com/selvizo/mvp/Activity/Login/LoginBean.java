/*
 * Holds the data of the login reply, read only through getters: the token, the user's names and
 * avatar, the flags isOa and passwordState as strings, and authorization as a list of permission
 * strings.
 */
package com.selvizo.mvp.Activity.Login;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the login route (member/login): the user stored in Token, and passwordState ("0" means
 * the password must be changed before going on).
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * There are no setters, so nothing in this class can change a value once it has been filled.
     */
    public static class DataBean {
        private String token;
        private String userName;
        private String nickName;
        private String headerImg;
        private String position;
        private String alias;
        /**
         * A string flag, so callers compare its text.
         */
        private String isOa;
        /**
         * Also text; the value "0" is the one the class comment gives a meaning to.
         */
        private String passwordState;
        private List<String> authorization;//用户权限

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getPosition() {
            return position;
        }

        public String getAlias() {
            return alias;
        }

        public String getIsOa() {
            return isOa;
        }

        public String getPasswordState() {
            return passwordState;
        }

        public List<String> getAuthorization() {
            return authorization;
        }
    }
}
