/*
 * Runs LoginModelImpl against the replacement server behind the proxy set up in AppTestBase.
 * Before each test one account is registered; each test then signs in with a given password and
 * idles the main looper until either listener method has fired. It then checks the response, the
 * stored user or the error message.
 */
package com.zj.eep;

import com.zj.eep.common.UserConfig;
import com.zj.eep.model.bean.res.LoginResponse;
import com.zj.eep.model.i.LoginModel;
import com.zj.eep.model.impl.LoginModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.UserLoginParams;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginModelImplTest extends AppTestBase {
    private LoginResponse response;
    private NetException error;

    @Before
    public void registerUser() throws Exception {
        // Registering before every test keeps the account present whatever order the tests run in;
        // the answer is ignored, so setup does not depend on whether a repeat registration is
        // accepted.
        post(API + "/api/app/user/register", "username=login_user&password=secret01&repassword=secret01");
        // Sign-in goes to the official host, so it is sent while no resource server is current.
        UserConfig.RESURL = "";
    }

    private void login(String password) throws Exception {
        new LoginModelImpl(new LoginModel.LoginListener() {
            @Override
            public void loginSucceed(LoginResponse r) {
                response = r;
            }

            @Override
            public void loginFail(NetException e) {
                error = e;
            }
        }).login(new UserLoginParams("/api/app/user/login", "login_user", password));
        // idleUntil gives up after about 10 s; the assertTrue turns a callback that never came
        // into a clear failure instead of a null dereference later.
        assertTrue(idleUntil(() -> response != null || error != null));
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        login("secret01");
        assertNull(error);
        assertEquals("login_user", response.getData().getUsername());
        assertFalse(response.getData().getAuthorizationToken().isEmpty());
        assertEquals("login_user", UserConfig.getInstance().getUserBean().getUsername());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        login("wrong-pw");
        assertNull(response);
        assertEquals("用户名或密码错误", error.getMessage());
    }
}
