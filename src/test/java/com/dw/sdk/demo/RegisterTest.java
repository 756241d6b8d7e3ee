/*
 * Tests that walk the login dialog's account register, phone register and find-password pages,
 * along with their input checks. assertLoggedIn checks the status against the login pattern and
 * that no dialog is left. lastToast reads the newest toast. registerPhone fills the phone page,
 * checking the code countdown on the way. check fills two fields, clicks and expects exactly one
 * new toast. Tests that start from a phone account rely on registerPhone having logged in and
 * closed the dialog, then reopen it with changeAccountBtn.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import java.util.List;

/** Account and phone registration, find password, and the form checks of the login pages. */
public class RegisterTest extends DemoTestBase {
    private static final String PHONE = "13812345678";

    private void assertLoggedIn() {
        String status = screen.status();
        // Accepts either status prefix. \s+ also matches the newlines between parts, and the token
        // must be 32 lowercase hex digits.
        assertTrue(status, status.matches("(?s)(登陆|主动切换账号)成功:\\s+token:\\s+[0-9a-f]{32}\\s+appid:1001\\s+cchid:1" /* TordeNo_config.xml */));
        assertNull(screen.topDialog());
    }

    private String lastToast() {
        // Returns null when there are no toasts, so a comparison fails cleanly instead of
        // throwing.
        return screen.toasts.isEmpty() ? null : screen.toasts.get(screen.toasts.size() - 1);
    }

    private TextView codeLink(String idName) {
        return (TextView) screen.find(idName);
    }

    private void openLoginDialog() {
        pastQuickClickGuard();
        screen.click("loginBtn");
    }

    /** A taken account is refused with the server's message; a new one registers and logs in. */
    @Test
    public void accountRegistration() {
        // The account exists before registration, so the first attempt is refused.
        server.addAccount("taken", "pw");
        launch();
        openLoginDialog();
        screen.click("tordeno_login_home_fastRegister");
        screen.click("tordeno_login_phonereg_accountRegister");
        screen.type("tordeno_login_reg_accountCod", "taken");
        screen.type("tordeno_login_reg_pwd", "pw2");
        screen.click("tordeno_login_reg_registerBtn");
        assertEquals("账号已存在", lastToast());
        assertEquals("登陆失败 ： 账号已存在", screen.status());

        // Only the account changes; the password field still holds pw2.
        screen.type("tordeno_login_reg_accountCod", "alice");
        screen.click("tordeno_login_reg_registerBtn");
        assertLoggedIn();
        // Both attempts reached acount_reg: the refusal came from the server, not from the form.
        assertEquals(2, server.recorded("acount_reg").size());
    }

    /** The code request starts the 60 s countdown on the link; the SMS code registers the phone. */
    @Test
    public void phoneRegistrationWithSmsCode() {
        launch();
        openLoginDialog();
        registerPhone(PHONE, "pw1");
        assertLoggedIn();
        assertEquals(1, server.recorded("mobile_reg").size());
    }

    private void registerPhone(String phone, String pwd) {
        screen.click("tordeno_login_home_fastRegister");
        screen.type("tordeno_login_phonereg_userPhone", phone);
        // Requesting the code gives a toast and starts the countdown. The link reads 60s and is
        // disabled, then 59s one second later.
        screen.click("tordeno_login_phonereg_getVerificationCode");
        assertEquals("验证码已发送，请耐心等待！", lastToast());
        TextView link = codeLink("tordeno_login_phonereg_getVerificationCode");
        assertEquals("60s", link.getText().toString());
        assertFalse(link.isEnabled());
        screen.waitSeconds(1);
        assertEquals("59s", link.getText().toString());

        // The code the server issued for this phone.
        screen.type("tordeno_login_phonereg_verificationCode", server.smsCode(phone, "1"));
        screen.type("tordeno_login_phonereg_pwd", pwd);
        screen.click("tordeno_login_phonereg_loginBtn");
    }

    /** Refusals on the phone page: a registered phone gets no code (the link stays), a wrong code registers nothing; the countdown ends. */
    @Test
    public void phoneRegistrationRefusals() {
        launch();
        openLoginDialog();
        registerPhone(PHONE, "pw1");
        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        screen.click("tordeno_login_home_fastRegister");
        TextView link = codeLink("tordeno_login_phonereg_getVerificationCode");

        screen.type("tordeno_login_phonereg_userPhone", PHONE);
        // The phone was registered by the step above, so the code is refused and the link keeps
        // its default text and stays enabled.
        screen.click("tordeno_login_phonereg_getVerificationCode");
        assertEquals("该手机号已注册", lastToast());
        assertEquals("获取验证码", link.getText().toString());
        assertTrue(link.isEnabled());

        screen.type("tordeno_login_phonereg_userPhone", "13900000000");
        screen.click("tordeno_login_phonereg_getVerificationCode");
        String code = server.smsCode("13900000000", "1");
        // Always sends a code other than the issued one: 111111 was issued, so 222222 is sent; any
        // other issued code gets 111111.
        screen.type("tordeno_login_phonereg_verificationCode", code.equals("111111") ? "222222" : "111111");
        screen.type("tordeno_login_phonereg_pwd", "pw2");
        screen.click("tordeno_login_phonereg_loginBtn");
        assertEquals("验证码错误", lastToast());
        // The dialog stays on the phone register page.
        assertTrue(screen.dialogTexts().contains("手机注册"));

        // Sixty seconds after the request at the second click, the countdown has ended.
        screen.waitSeconds(60);
        assertEquals("获取验证码", link.getText().toString());
        assertTrue(link.isEnabled());
    }

    /** A phone account resets its password with the SMS code and is logged in. */
    @Test
    public void findPasswordBySms() {
        launch();
        openLoginDialog();
        registerPhone(PHONE, "old1");
        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        screen.click("tordeno_login_home_forgetPwd");
        screen.type("tordeno_login_find_pwd_userPhone", PHONE);
        screen.click("tordeno_login_find_pwd_getVerificationCode");
        assertEquals("验证码已发送，请耐心等待！", lastToast());
        assertFalse(codeLink("tordeno_login_find_pwd_getVerificationCode").isEnabled());

        screen.type("tordeno_login_find_pwd_verificationCode", server.smsCode(PHONE, "3"));
        screen.type("tordeno_login_find_pwd_pwd", "new1");
        screen.click("tordeno_login_find_pwd_Btn");
        // The reset also logs the player in.
        assertEquals("密码重置成功", lastToast());
        assertLoggedIn();

        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        screen.type("ylgame_login_home_username", PHONE);
        screen.type("tordeno_login_home_pwd", "new1");
        // Logging in with the new password proves that the reset took effect.
        screen.click("tordeno_login_home_loginBtn");
        assertLoggedIn();
    }

    /** The checks of the login, register, phone register and find password pages, in their order; nothing reaches the server. */
    @Test
    public void formChecks() {
        launch();
        openLoginDialog();
        check("ylgame_login_home_username", "a", "tordeno_login_home_pwd", "", "tordeno_login_home_loginBtn", "请输入您的密码");

        screen.click("tordeno_login_home_fastRegister");
        screen.click("tordeno_login_phonereg_accountRegister");
        // Account is checked before password.
        check("tordeno_login_reg_accountCod", "", "tordeno_login_reg_pwd", "pw", "tordeno_login_reg_registerBtn", "请输入您的账号");
        check("tordeno_login_reg_accountCod", "a", "tordeno_login_reg_pwd", "", "tordeno_login_reg_registerBtn", "请输入您的密码");

        screen.click("tordeno_login_reg_phoneRegister");
        checkPhonePage("tordeno_login_phonereg_");
        // With both code and password empty, the password message comes first, so the password is
        // checked before the code.
        check("tordeno_login_phonereg_verificationCode", "", "tordeno_login_phonereg_pwd", "", "tordeno_login_phonereg_loginBtn", "请输入密码");
        check("tordeno_login_phonereg_verificationCode", "", "tordeno_login_phonereg_pwd", "pw", "tordeno_login_phonereg_loginBtn", "请输入短信验证码");

        screen.click("tordeno_login_phonereg_backImg");
        screen.click("tordeno_login_home_forgetPwd");
        checkPhonePage("tordeno_login_find_pwd_");
        check("tordeno_login_find_pwd_verificationCode", "", "tordeno_login_find_pwd_pwd", "", "tordeno_login_find_pwd_Btn", "请输入密码");
        check("tordeno_login_find_pwd_verificationCode", "", "tordeno_login_find_pwd_pwd", "pw", "tordeno_login_find_pwd_Btn", "请输入短信验证码");

        // None of the checks sent a request.
        for (String api : List.of("login", "acount_reg", "mobile_vcode", "mobile_reg", "find_pwd")) {
            assertTrue(api, server.recorded(api).isEmpty());
        }
    }

    /** The phone checks shared by the phone register and find password pages, for the code link and the submit button. */
    private void checkPhonePage(String p) {
        // The submit ids differ: the phone register page uses loginBtn and find password uses Btn.
        String submit = p.startsWith("tordeno_login_phonereg_") ? p + "loginBtn" : p + "Btn";
        for (String button : List.of(p + "getVerificationCode", submit)) {
            check(p + "userPhone", "", p + "pwd", "pw", button, "请输入您的手机号码");
            // 10 digits, and a number the server would take (1\d{10}) but no phone has (second digit 2).
            check(p + "userPhone", "1381234567", p + "pwd", "pw", button, "请输入正确的手机号码");
            // Ten digits fail the length check. 12012345678 has the right length but still fails.
            check(p + "userPhone", "12012345678", p + "pwd", "pw", button, "请输入正确的手机号码");
        }
        // A valid phone is left in the field so that the following checks reach the code and
        // password rules.
        screen.type(p + "userPhone", PHONE);
    }

    private void check(String field1, String value1, String field2, String value2, String button, String toast) {
        // Exactly one toast must be added per click, so a check that fires twice, or not at all,
        // fails. The message names the button and values.
        int before = screen.toasts.size();
        screen.type(field1, value1);
        screen.type(field2, value2);
        screen.click(button);
        assertEquals(button + " " + value1 + "/" + value2, before + 1, screen.toasts.size());
        assertEquals(toast, lastToast());
    }
}
