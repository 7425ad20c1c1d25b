// Part of the stand-in for the app's gateway, which can't be had: auth, login and user (server.md §5.1).
package standin.gateway;

import java.util.Date;

/** Password login, SMS login / registration, user info. */
public final class AuthArea implements Area {

    @Override
    public void register(Router r) {
        r.open("/api-auth/oauth/token", this::token);
        r.on("/api-auth/oauth/userinfo", q -> Reply.ok(Views.user(q, q.user)));
        r.open("/api-auth/sms/send", this::smsSend);
        r.open("/api-auth/authentication/registerOrSmsLogin", this::smsLogin);
        r.open("/api/user/register", q -> Reply.done("success"));
        r.on("/api-user/user/saveOrUpdateUserMessage", this::updateUser);
    }

    /** 1000: password grant. A wrong name or password is a business error (code 1). */
    private Reply token(Req q) {
        String name = q.param("username");
        String password = q.param("password");
        Model.User u = q.store.userByLogin(name);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return Reply.fail("用户名或密码错误");
        }
        if (!u.enabled) {
            return Reply.fail("账号已停用");
        }
        return tokenReply(q, u);
    }

    static Reply tokenReply(Req q, Model.User u) {
        return Reply.flat(Json.map(
                "access_token", q.store.issueToken(u),
                "refresh_token", q.store.issueRefreshToken(u),
                "token_type", "bearer",
                "expires_in", 43199,
                "scope", "app"));
    }

    /** 1067: issues a code for the phone (the SMS itself is printed). */
    private Reply smsSend(Req q) {
        String phone = q.param("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        String code = q.store.issueSmsCode(phone);
        System.out.println("[gateway] SMS code for " + phone + ": " + code);
        return Reply.done("验证码已发送");
    }

    /** 1068: checks the code; an unknown phone registers a new user without a party. */
    private Reply smsLogin(Req q) {
        String phone = q.param("deviceId", q.param("mobile"));
        String code = q.param("validCode");
        String expected = phone == null ? null : q.store.smsPending.get(phone);
        if (expected == null || !expected.equals(code)) {
            return Reply.fail("验证码错误");
        }
        q.store.smsPending.remove(phone);
        Model.User u = q.store.userByPhone(phone);
        if (u == null) {
            u = new Model.User();
            u.id = q.store.nextId();
            u.userName = phone;
            u.phone = phone;
            u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            u.headImgUrl = "";
            u.createTime = new Date();
            q.store.users.add(u);
        }
        if (!u.enabled) {
            return Reply.fail("账号已停用");
        }
        return tokenReply(q, u);
    }

    /** 10007: ?nickName=…&type=1 or ?headImgUrl=…&type=2. */
    private Reply updateUser(Req q) {
        int type = q.intParam("type", 0);
        if (type == 1 && q.param("nickName") != null) {
            q.user.nickName = q.param("nickName");
        } else if (type == 2 && q.param("headImgUrl") != null) {
            String url = q.param("headImgUrl");
            // keep our own files relative, so they follow the host the app uses
            q.user.headImgUrl = url.startsWith(q.base) ? url.substring(q.base.length()) : url;
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.done("修改成功");
    }
}
