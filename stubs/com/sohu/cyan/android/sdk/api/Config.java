/*
 * Stand-in for com.sohu.cyan.android.sdk.api.Config (Sohu Changyan comment SDK, not served here).
 * Plain: the ui and login settings the app fills in; nothing reads them.
 */
package com.sohu.cyan.android.sdk.api;

public class Config {

    public Ui ui = new Ui();
    public Login login = new Login();

    public static class Ui {
        public String style;
        public int depth;
        public int sub_size;
    }

    public static class Login {
        public boolean SSOLogin;
        public String SSO_Assets_ICon;
        public Class<?> loginActivityClass;
    }
}
