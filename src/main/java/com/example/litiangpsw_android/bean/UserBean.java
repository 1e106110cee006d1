package com.example.litiangpsw_android.bean;

/**
 * The signed-in GPS account from the login reply. userName is the login id sent as Uid with every
 * call; password is the one the user typed.
 */
public class UserBean {
    private String userName;
    private String password;
    private String userID;
    private String dqye;
    private String zdsl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserID() {
        return userID;
    }

    public String getDqye() {
        return dqye;
    }

    public String getZdsl() {
        return zdsl;
    }
}
