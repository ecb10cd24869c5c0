/*
 * Robolectric tests drive the account screens and the user-centre screens against a StubServer
 * obtained from Host. Each test first seeds users on the server through account, member or signIn.
 * It then works the views through the small helpers and waits on Host.waitFor for asynchronous
 * replies before checking toasts, view text and the User stored under Global.USER. The static
 * phones counter keeps accounts apart across tests. Tests that open the user centre sign the user
 * in before showing that tab, because with nobody stored the tab opens LoginActivity instead.
 */
package com.selterio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selterio.app.activity.AboutUsActivity;
import com.selterio.app.activity.AgreementActivity;
import com.selterio.app.activity.BindPhoneActivity;
import com.selterio.app.activity.ConvertVIPActivity;
import com.selterio.app.activity.ImportDataActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.ModifyPwdActivity;
import com.selterio.app.activity.ModifyUserInfoActivity;
import com.selterio.app.activity.MyCollectionActivity;
import com.selterio.app.activity.MyFoundActivity;
import com.selterio.app.activity.MyMessageActivity;
import com.selterio.app.activity.MyOfflineMapActivity;
import com.selterio.app.activity.MySuggestionActivity;
import com.selterio.app.activity.MyTravelRecordActivity;
import com.selterio.app.activity.PayActivity;
import com.selterio.app.activity.RigistActivity;
import com.selterio.app.activity.SettingActivity;
import com.selterio.app.activity.SuggestionActivity;
import com.selterio.app.activity.UserInfoActivity;
import com.selterio.app.activity.UserSuggestionActivity;
import com.selterio.app.activity.VersionManageActivity;
import com.selterio.app.bean.User;
import com.selterio.app.component.dialog.ContractUsDialog;
import com.selterio.app.component.dialog.MessageDialog;
import com.selterio.app.fragment.UserCenterFragment;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.UserUtils;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Account and user centre: register, log in, the user centre, settings, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every seeded account uses this password, so logIn can sign in any of them; the reset test
     * switches to another one.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * Static because JUnit builds a fresh test instance per test method; an instance field would
     * restart at 0 and repeat numbers.
     */
    private static int phones;
    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The server gives tests direct access to created users, captcha and SMS answers, and
        // posted messages. The application context is used for the stored user.
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Finishing everything Host started keeps one test's activities from being found by the
        // next test's follow or dialog lookups.
        Host.finishAll();
    }

    /** a phone number no other test uses */
    private static String phone() {
        // Prefix plus the counter padded to seven digits; the first call gives 13770000001 and the
        // second gives 13770000002.
        return String.format("1377%07d", ++phones);
    }

    /** a new user on the stand-in, as registering stores one */
    private Map<String, Object> account(String phone) {
        // The nickname ends in the last four digits; for example, 13770000001 gives "用户0001",
        // which the register test later expects as the centre's title.
        Map<String, Object> record = server.createUser(phone, PASSWORD, "用户" + phone.substring(7));
        // A birthday of "0" is what the profile screen shows as 1970-01-01.
        record.put("birthday", "0");
        return record;
    }

    /** a signed-in user on the stand-in and in the app; withMobile false leaves no phone bound */
    private User member(String phone, boolean withMobile) {
        Map<String, Object> record = account(phone);
        if (!withMobile) {
            // An empty mobile string is the unbound state that the bind-phone test starts from and
            // checks again after a wrong code.
            record.put("mobile", "");
        }
        return signIn(record);
    }

    /** signs the user in on the stand-in and stores it in the app, as a login does */
    private User signIn(Map<String, Object> record) {
        // The server must know the record as signed in before the app is given the same user, or
        // the app's requests would not match a session.
        server.signIn(record);
        Gson gson = new Gson();
        // The Gson round trip maps the record's keys onto User fields; keys User does not declare
        // are dropped.
        User user = gson.fromJson(gson.toJson(record), User.class);
        SPManager.getInstance(app).setObject(app, Global.USER, user);
        return user;
    }

    private static User stored(Context c) {
        // Returns null when no user is stored, which the account-cancelling test relies on.
        return (User) SPManager.getInstance(c).getObject(c, Global.USER);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Sets text directly with no key events, so any text watchers see a single change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(root(a), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the title bar's left (0), title (1) or right (2) text */
    private static TextView bar(Activity a, int which) {
        return bar(root(a), which);
    }

    private static TextView bar(View root, int which) {
        // Relies on the title bar keeping its children in left, title, right order at indexes 0, 1
        // and 2.
        return (TextView) ((ViewGroup) root.findViewById(R.id.titleBar)).getChildAt(which);
    }

    /** the user centre's own views (the other tabs use some of the same ids) */
    private static View centre() {
        // The fragment's own view is searched so that ids the other tabs share do not resolve to
        // another tab's view.
        return UserCenterFragment.getInstance().getView();
    }

    private static String toast() {
        // Client-side checks toast during the click, so callers read this at once; server replies
        // arrive later and are waited for.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void confirm() {
        // Clicks the positive button of the newest AlertDialog, then idles so work posted by that
        // click runs before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    /** MainActivity on the user-centre tab, its counts loaded */
    private MainActivity userCentre() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // The coin count is empty until the user's data has loaded, so a non-empty value means the
        // centre's counts are ready.
        assertTrue(Host.waitFor(() -> !text(centre(), R.id.tv_coin_count).isEmpty()));
        return main;
    }

    /** clicks the view and starts the screen it opened */
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        return open(from, root(from), id);
    }

    private static <T extends Activity> T open(Activity from, View in, int id) throws Exception {
        Host.click(in, id);
        // Host.follow returns the activity that the given activity started, so the click must come
        // first.
        return Host.follow(from);
    }

    /** asks for a new picture code on the screen; its answer once the screen shows it */
    private String newCaptcha(Activity a) throws Exception {
        ImageView image = a.findViewById(R.id.iv_code);
        // The first image must be shown before the click; otherwise the drawable compared below
        // could still be null or the first image.
        assertTrue(Host.waitFor(() -> image.getDrawable() != null));
        Drawable shown = image.getDrawable();
        Host.click(root(a), R.id.iv_code);
        // The new image is told apart by object identity. The server's answer is read only after
        // that image appears, so it belongs to this captcha and not the previous one.
        assertTrue(Host.waitFor(() -> image.getDrawable() != null && image.getDrawable() != shown));
        return server.account.lastCaptcha();
    }

    /** asks for an SMS code on the screen and waits for it */
    private String newCode(Activity a) throws Exception {
        // The previous code is kept so the wait below ends only once the server has issued a new
        // one for this click.
        String before = server.account.lastCode();
        Host.click(root(a), R.id.btn_vcode);
        assertTrue(Host.waitFor(() -> server.account.lastCode() != before));
        return server.account.lastCode();
    }

    /** SettingActivity, from the user centre's title bar */
    private SettingActivity settings() throws Exception {
        return settings(userCentre());
    }

    private SettingActivity settings(MainActivity main) throws Exception {
        // The right-hand title-bar item in the user centre opens SettingActivity.
        bar(centre(), 2).performClick();
        return Host.follow(main);
    }

    /** a refused login shows the server's message and replaces the used picture code */
    private static void refused(LoginActivity login, String message) throws Exception {
        // The server's refusal reaches the user as a toast carrying its message.
        assertTrue(Host.waitFor(() -> message.equals(toast())));
        ImageView image = login.findViewById(R.id.iv_code);
        Drawable used = image.getDrawable();
        // A refused login must load a new picture code, because the old one cannot be reused.
        assertTrue(Host.waitFor(() -> image.getDrawable() != null && image.getDrawable() != used));
        // The login screen stays open after a refusal.
        assertFalse(login.isFinishing());
    }

    private void logIn(LoginActivity login, String name, String password) throws Exception {
        type(login, R.id.et_count, name);
        type(login, R.id.et_password, password);
        // A fresh captcha is fetched on every attempt, since a refused login replaces the previous
        // one.
        type(login, R.id.et_picture_code, newCaptcha(login));
        Host.click(root(login), R.id.btn_login);
    }

    @Test
    public void registerChecksEachStepThenTheNewAccountLogsIn() throws Exception {
        // No user is stored, so choosing the user-centre tab launches LoginActivity, which follow
        // then returns.
        MainActivity main = Host.start(MainActivity.class, new Intent());
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        Host.idle();
        LoginActivity login = Host.follow(main);
        RigistActivity reg = open(login, R.id.tv_rigist);

        AgreementActivity agreement = open(reg, R.id.tv_ip2);
        assertEquals("隐私政策", bar(agreement, 1).getText());
        // The privacy link shows a bundled asset page rather than a remote one.
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        String phone = phone();
        Host.click(root(reg), R.id.btn_rigist);
        // With every field empty, the phone-number check is the first to fail.
        assertEquals(Global.phoneNumberWrong, toast());
        type(reg, R.id.et_count, phone);
        type(reg, R.id.et_vcode, newCode(reg));
        // A wrong picture code is entered on purpose. The first click stops at the agreement
        // checkbox and the second reaches the server, which rejects the code.
        type(reg, R.id.et_picture_code, "abcd");
        type(reg, R.id.et_password, PASSWORD);
        Host.click(root(reg), R.id.btn_rigist);
        assertEquals("请勾选同意用户协议和隐私政策", toast());
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        Host.click(root(reg), R.id.btn_rigist);
        assertTrue(Host.waitFor(() -> "图形验证码错误".equals(toast())));
        // A refusal leaves the register screen open so the user can retry.
        assertFalse(reg.isFinishing());

        type(reg, R.id.et_picture_code, newCaptcha(reg));
        Host.click(root(reg), R.id.btn_rigist);
        // A successful registration closes the register screen, leaving the login screen beneath
        // it for the next step.
        assertTrue(Host.waitFor(reg::isFinishing));
        assertEquals("注册成功", toast());

        logIn(login, phone, PASSWORD);
        assertTrue(Host.waitFor(login::isFinishing));
        User user = stored(main);
        assertEquals(phone, user.getMobile());
        // A new account is not a member: viptype is "0", coins start at 0 and the VIP label is
        // empty.
        assertEquals("0", user.getViptype());
        assertTrue(Host.waitFor(() -> text(centre(), R.id.tv_coin_count).equals("0")));
        assertFalse(UserCenterFragment.getInstance().isHidden());
        assertEquals("用户" + phone.substring(7), ((CollapsingToolbarLayout) centre().findViewById(R.id.ctl_name)).getTitle());
        assertEquals("会员id：" + user.getId(), text(centre(), R.id.tv_userId));
        assertEquals("", text(centre(), R.id.tv_vipLevel));
    }

    @Test
    public void loginRefusesEmptyFieldsAndTheServerRefusesAWrongPasswordOrCode() throws Exception {
        String phone = phone();
        account(phone);
        LoginActivity login = Host.start(LoginActivity.class, new Intent());

        // The login screen checks the name, then the password, then the picture code. Each missing
        // field shows its own toast, so they are filled one at a time.
        Host.click(root(login), R.id.btn_login);
        assertEquals(Global.userNameEmpty, toast());
        type(login, R.id.et_count, phone);
        Host.click(root(login), R.id.btn_login);
        assertEquals(Global.passwordEmpty, toast());
        type(login, R.id.et_password, PASSWORD);
        Host.click(root(login), R.id.btn_login);
        assertEquals(Global.codeEmpty, toast());

        // The first server-side case uses a wrong password with a valid captcha.
        logIn(login, phone, "abc99999");
        refused(login, "用户名或密码错误");
        type(login, R.id.et_password, PASSWORD);
        // The second case restores the right password but enters a wrong captcha; it is never
        // fetched, so the server must reject it.
        type(login, R.id.et_picture_code, "abcd");
        Host.click(root(login), R.id.btn_login);
        refused(login, "图形验证码错误");
        // After both refusals, no user is stored.
        assertFalse(UserUtils.islogin(login));
    }

    @Test
    public void signInGivesCoinsOnceADay() throws Exception {
        String phone = phone();
        member(phone, true);
        MainActivity main = userCentre();
        // the sign state the tab asked for on showing is in before the user taps
        Host.settle();
        assertEquals("0", text(centre(), R.id.tv_coin_count));
        assertEquals("签到", text(centre(), R.id.tv_sign));

        // The first tap adds 10 coins and starts a one-day streak; both the view and the stored
        // user's score reflect it.
        Host.click(centre(), R.id.tv_sign);
        assertTrue(Host.waitFor(() -> text(centre(), R.id.tv_coin_count).equals("10")
                && "已连续签到1天".equals(text(centre(), R.id.tv_sign))));
        assertEquals(10, stored(main).getScore());

        // A second tap on the same day is refused by the server and the count stays at 10.
        Host.click(centre(), R.id.tv_sign);
        assertTrue(Host.waitFor(() -> "今天已经签到过了".equals(toast())));
        assertEquals("10", text(centre(), R.id.tv_coin_count));
    }

    @Test
    public void userCentreCountsAndRowsOpenTheirScreens() throws Exception {
        String phone = phone();
        member(phone, true);
        // The two messages are posted before the centre opens, so its first load shows a message
        // count of 2.
        server.account.postMessage(phone, "欢迎", "欢迎使用");
        server.account.postMessage(phone, "通知", "地图已更新");
        MainActivity main = userCentre();
        assertEquals("2", text(centre(), R.id.tv_message_count));
        assertEquals("0", text(centre(), R.id.tv_collect_count));
        assertEquals("0", text(centre(), R.id.tv_find_count));

        // rows and screens are parallel arrays of 12 entries: the row at index i must open the
        // screen at index i. Two rows each lead to ConvertVIPActivity and to MyFoundActivity.
        int[] rows = {R.id.rl_user_info, R.id.ll_coin, R.id.rl_coin_convert, R.id.ll_collect, R.id.ll_discovery,
                R.id.rl_earth, R.id.ll_news, R.id.rl_travel_record, R.id.rl_offLine_map, R.id.rl_about_us,
                R.id.rl_upload_file, R.id.iv_pay};
        Class<?>[] screens = {UserInfoActivity.class, ConvertVIPActivity.class, ConvertVIPActivity.class,
                MyCollectionActivity.class, MyFoundActivity.class, MyFoundActivity.class, MyMessageActivity.class,
                MyTravelRecordActivity.class, MyOfflineMapActivity.class, AboutUsActivity.class,
                ImportDataActivity.class, PayActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Host.click(centre(), rows[i]);
            // getNextStartedActivity removes the intent it returns, so each step sees only what
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        bar(centre(), 2).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the QQ group comes from the server's sign state
        Host.click(centre(), R.id.rl_contract_us);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof ContractUsDialog);
        // The group number shown in the dialog comes from the server rather than from the layout.
        assertEquals("QQ群：100000001", ((TextView) contact.findViewById(R.id.QQGroupTxt)).getText().toString());
    }

    @Test
    public void vipLevelShowsAndQuitLoginLeavesItForTheNextUser() throws Exception {
        Map<String, Object> vip = account(phone());
        // A viptype of "2" shows the permanent-member label.
        vip.put("viptype", "2");
        signIn(vip);
        MainActivity main = userCentre();
        assertEquals("（永久会员）", text(centre(), R.id.tv_vipLevel));
        // For this member the coin-convert row is hidden, and tapping the coin area starts no
        // screen.
        assertEquals(View.GONE, centre().findViewById(R.id.rl_coin_convert).getVisibility());
        Host.click(centre(), R.id.ll_coin);
        assertNull(shadowOf(main).getNextStartedActivity());

        // quitting keeps the local labels and shows the map
        Host.click(centre(), R.id.tv_quitLogin);
        // Confirms the logout dialog.
        confirm();
        assertFalse(UserUtils.islogin(main));
        // The stored labels under Constant.NativeLableName survive logout.
        assertNotNull(SPManager.getInstance(main).getObject(main, Constant.NativeLableName));
        // After logout the map tab is visible and the user-centre tab is hidden.
        assertFalse(OnlineMapFragment.getInstance().isHidden());
        assertTrue(UserCenterFragment.getInstance().isHidden());

        String phone = phone();
        // A second, ordinary account is created to log in on the same MainActivity after the
        // member has left.
        account(phone);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        Host.idle();
        LoginActivity login = Host.follow(main);
        logIn(login, phone, PASSWORD);
        assertTrue(Host.waitFor(login::isFinishing));
        // The next user sees no VIP label and the convert row is visible again, so the previous
        // member's state does not carry over.
        assertEquals("", text(centre(), R.id.tv_vipLevel));
        assertEquals(View.VISIBLE, centre().findViewById(R.id.rl_coin_convert).getVisibility());
    }

    @Test
    public void aNewAvatarIsUploadedAndShown() throws Exception {
        User user = member(phone(), true);
        MainActivity main = userCentre();
        Host.click(centre(), R.id.iv_userImage);
        // The avatar menu is found as the newest view added to the activity's window manager, and
        // its album entry is clicked there.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.tv_album).performClick();
        Host.idle();
        // The picker is started for a result; its intent is kept so the result can be delivered
        // back against it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        Intent picker = started.intent;

        File picture = new File(app.getCacheDir(), "avatar.png");
        // These bytes are compared unchanged after the round trip through the server.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picture.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult wraps the chosen file the way the picker would, and
        // RESULT_OK delivers it to the waiting activity.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // the user centre reloads the user, whose avatar is now served by the stand-in
        assertTrue(Host.waitFor(() -> stored(main).getAvatar().startsWith(server.baseUrl() + "user/profile/avatar?id=" + user.getId())));
        try (InputStream served = new URL(stored(main).getAvatar()).openStream()) {
            // Fetching that URL returns exactly the bytes written, showing the file was uploaded
            // without change.
            assertArrayEquals(png, served.readAllBytes());
        }
    }

    @Test
    public void profileIsChangedAndShown() throws Exception {
        member(phone(), true);
        MainActivity main = userCentre();
        UserInfoActivity info = open(main, centre(), R.id.rl_user_info);
        // A new profile shows the default sex, and the birthday of "0" shown as 1970-01-01.
        assertEquals("保密", text(info, R.id.tv_sex));
        assertEquals("1970-01-01", text(info, R.id.tv_birthday));

        bar(centre(), 2).performClick();
        SettingActivity setting = Host.follow(main);
        ModifyUserInfoActivity modify = open(setting, R.id.rl_modif_info);
        type(modify, R.id.tv_name, "");
        // An empty nickname is refused on the device with a toast.
        Host.click(root(modify), R.id.tv_commit);
        assertEquals("请输入昵称!", toast());

        type(modify, R.id.tv_name, "小明");
        Host.click(root(modify), R.id.rb_women);
        Host.click(root(modify), R.id.tv_time_select);
        DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from 0, so month 4 is May and the field reads 1995-05-20.
        date.updateDate(1995, 4, 20);
        confirm();
        assertEquals("1995-05-20", text(modify, R.id.tv_birthday_date));
        Host.click(root(modify), R.id.tv_city_select);
        // Confirming the city picker without changing it selects the address checked on the next
        // line.
        confirm();
        assertEquals("浙江省 - 杭州市 - 滨江区", text(modify, R.id.tv_location_address));
        Host.click(root(modify), R.id.tv_commit);
        assertTrue(Host.waitFor(() -> "修改成功".equals(toast())));

        // leaving asks the user centre to reload the user
        bar(modify, 0).performClick();
        assertTrue(Host.waitFor(() -> "小明".equals(stored(main).getUser_nickname())));
        assertEquals("小明", ((CollapsingToolbarLayout) centre().findViewById(R.id.ctl_name)).getTitle());
        info = open(main, centre(), R.id.rl_user_info);
        assertEquals("小明", text(info, R.id.tv_name));
        assertEquals("女", text(info, R.id.tv_sex));
        // The info screen joins province, city and district differently from the edit screen's " -
        // " form.
        assertEquals("浙江省-杭州市滨江区", text(info, R.id.tv_location_city));
        assertEquals("1995-05-20", text(info, R.id.tv_birthday));
    }

    @Test
    public void aProfileWithACityButNoDistrictIsSavedUnchanged() throws Exception {
        // The record has a province and a city but no district. Committing without any edits must
        // still succeed with the fields as they are.
        Map<String, Object> record = account(phone());
        record.put("province", "浙江省");
        record.put("city", "杭州市");
        signIn(record);
        ModifyUserInfoActivity modify = open(settings(), R.id.rl_modif_info);
        Host.click(root(modify), R.id.tv_commit);
        assertTrue(Host.waitFor(() -> "修改成功".equals(toast())));
    }

    @Test
    public void passwordIsResetWithTheSmsCodeAndThenLogsIn() throws Exception {
        String phone = phone();
        member(phone, true);
        SettingActivity setting = settings();
        ModifyPwdActivity pwd = open(setting, R.id.rl_modif_pwd);
        // A five-digit number fails the phone check before any SMS code is requested.
        type(pwd, R.id.et_phone_number, "12345");
        Host.click(root(pwd), R.id.btn_vcode);
        assertEquals(Global.phoneNumberWrong, toast());
        type(pwd, R.id.et_phone_number, phone);
        String code = newCode(pwd);
        type(pwd, R.id.et_new_pwd, "778899");
        // A wrong SMS code is refused by the server and the screen stays open.
        type(pwd, R.id.et_vcode, "x");
        Host.click(root(pwd), R.id.tv_commit_modify);
        assertTrue(Host.waitFor(() -> "短信验证码错误".equals(toast())));
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.et_vcode, code);
        Host.click(root(pwd), R.id.tv_commit_modify);
        assertTrue(Host.waitFor(pwd::isFinishing));

        // Clearing the stored user lets LoginActivity start as if nobody were signed in.
        SPManager.getInstance(app).setObject(app, Global.USER, null);
        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        // The old password must now fail and the new one must succeed.
        logIn(login, phone, PASSWORD);
        refused(login, "用户名或密码错误");
        logIn(login, phone, "778899");
        assertTrue(Host.waitFor(login::isFinishing));
        assertTrue(UserUtils.islogin(login));
    }

    @Test
    public void aPhoneIsBoundWithItsCode() throws Exception {
        member(phone(), false);
        // This second number is the one to bind; the signed-in user has none.
        String phone = phone();
        SettingActivity setting = settings();
        BindPhoneActivity bind = open(setting, R.id.rl_bind_account);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_no_bind).getVisibility());
        type(bind, R.id.et_phone_number, phone);
        String code = newCode(bind);
        type(bind, R.id.et_vcode, "x");
        Host.click(root(bind), R.id.tv_commit_bind);
        // The bind screen reports a server refusal in an AlertDialog rather than a toast, and the
        // stored mobile stays empty.
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("短信验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", stored(bind).getMobile());

        type(bind, R.id.et_vcode, code);
        Host.click(root(bind), R.id.tv_commit_bind);
        // Success stores the new number on the user and switches the screen to its bound layout.
        assertTrue(Host.waitFor(() -> phone.equals(stored(bind).getMobile())));
        assertEquals("绑定成功!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_already_bind).getVisibility());
        // A freshly opened bind screen reads the stored user, so it starts in the bound state
        // showing the number.
        BindPhoneActivity again = open(setting, R.id.rl_bind_account);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_already_bind).getVisibility());
        assertEquals(phone, text(again, R.id.tv_phone_number));
    }

    @Test
    public void suggestionsAreSentAndListedBack() throws Exception {
        member(phone(), true);
        SettingActivity setting = settings();
        UserSuggestionActivity first = open(setting, R.id.rl_suggest_post);
        // An empty form is refused with a toast before anything is sent.
        Host.click(root(first), R.id.tv_commit);
        assertEquals("请输入遇到的问题", toast());
        for (String title : new String[]{"离线地图", "标注"}) {
            // Each post opens its own screen from settings and closes it when the server accepts.
            UserSuggestionActivity post = open(setting, R.id.rl_suggest_post);
            type(post, R.id.et_suggest_title, title);
            type(post, R.id.et_suggest_content, title + "有问题");
            type(post, R.id.et_suggest_contact, "QQ 12345");
            Host.click(root(post), R.id.tv_commit);
            assertTrue(Host.waitFor(post::isFinishing));
        }
        // The first screen, still open, leads to the list of the user's own suggestions from its
        // right title item.
        bar(first, 2).performClick();
        MySuggestionActivity mine = Host.follow(first);
        ListView list = mine.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        SuggestionActivity one = Host.follow(mine);
        // Row 0 holds the later post, so the list shows the newest first.
        assertEquals("标注", text(one, R.id.tv_suggest_title));
        assertEquals("标注有问题", text(one, R.id.tv_suggest_content));
        assertEquals("QQ 12345", text(one, R.id.tv_suggest_contact));
    }

    @Test
    public void messagesAreReadOneByOneOrAllAtOnce() throws Exception {
        String phone = phone();
        member(phone, true);
        for (int i = 1; i <= 3; i++) {
            server.account.postMessage(phone, "消息" + i, "内容" + i);
        }
        MainActivity main = userCentre();
        MyMessageActivity messages = open(main, centre(), R.id.ll_news);
        ListView list = messages.findViewById(R.id.listview);
        // The list fills asynchronously. All three messages are unread at first, with the newest,
        // "消息3", in row 0.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        list.performItemClick(null, 0, 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof MessageDialog);
        assertEquals("消息3", ((TextView) shown.findViewById(R.id.tv_message_title)).getText().toString());
        // Opening a message marks it read, so the unread list drops to two.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2));
        Host.click(root(messages), R.id.ll_had_read);
        // The read tab then holds only the one opened message.
        assertEquals(1, list.getAdapter().getCount());

        // all read, from the read tab: its rows are still the ones tapped
        Host.click(root(messages), R.id.ll_all_read);
        // Marking all read makes the list show all three messages.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3));
        list.performItemClick(null, 2, 0);
        // Row 2 is the oldest message.
        assertEquals("消息1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title)).getText().toString());
        Host.click(root(messages), R.id.ll_no_read);
        // Nothing is left in the unread tab.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void settingsClearTheMapsTileCacheAndShowVersionAndAbout() throws Exception {
        member(phone(), true);
        MainActivity main = userCentre();
        MapView map = main.findViewById(R.id.map_view);
        // Waits until the map has switched to the tile source named first_tile:, whose tiles are
        // written to the cache.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().startsWith("first_tile:")));
        SqlTileWriter cache = (SqlTileWriter) map.getTileProvider().getTileWriter();
        Bitmap screen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // Drawing the map asks for tiles, so it is redrawn until the SqlTileWriter reports cached
        // rows.
        assertTrue(Host.waitFor(() -> {
            map.draw(new Canvas(screen));
            return cache.getRowCount(null) > 0;
        }));
        SettingActivity setting = settings(main);
        // The settings screen shows a non-zero cache size before clearing.
        assertNotEquals("0.0MB", text(setting, R.id.tv_cache_size));
        Host.click(root(setting), R.id.rl_clear_cache);
        confirm();
        // Clearing deletes the tile cache directory at Constant.chcheTilePath and resets the size
        // shown to 0.0MB.
        assertFalse(new File(Constant.chcheTilePath).exists());
        assertEquals("0.0MB", text(setting, R.id.tv_cache_size));

        VersionManageActivity versions = open(setting, R.id.rl_version_info);
        assertEquals("当前版本：1.0", text(versions, R.id.tv_version));
        assertEquals("最新版本：1.0", text(versions, R.id.tv_new_version));
        // The permission is granted before the update check is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        Host.click(root(versions), R.id.rl_version_update);
        // The server reports the same version as installed, so no update is offered.
        assertEquals("已经是最新版本", toast());
        AboutUsActivity about = open(setting, R.id.rl_about_us);
        assertEquals("当前版本：1.0", text(about, R.id.tv_version));
    }

    @Test
    public void cancellingTheAccountLogsOutAndRemovesIt() throws Exception {
        String phone = phone();
        member(phone, true);
        SettingActivity setting = settings();
        Host.click(root(setting), R.id.rl_finish_user);
        // Confirming cancellation logs the user out and returns to MainActivity.
        confirm();
        assertTrue(Host.waitFor(() -> "账号已注销".equals(toast())));
        assertFalse(UserUtils.islogin(setting));
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        logIn(login, phone, PASSWORD);
        // The account no longer exists on the server, so its old login is refused and no user is
        // stored.
        refused(login, "用户名或密码错误");
        assertNull(stored(login));
    }
}
