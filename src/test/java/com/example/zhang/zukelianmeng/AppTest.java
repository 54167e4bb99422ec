/*
 * Robolectric end-to-end tests that drive the app's activities against a local ApiServer and check
 * toasts, list rows, dialogs and started intents. Each test gets a fresh server on a free port,
 * whose address is published through the api.server system property. A Geocoder shadow returns
 * whatever city a test sets before opening a list. Network replies are posted back to the main
 * looper, so helpers keep idling it until a condition holds, and a LoadDialog going away marks a
 * finished request. The h1600dp qualifier gives a tall screen, so lists lay out the rows the tests
 * read by child index.
 */
package com.example.zhang.zukelianmeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.location.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.example.zhang.zukelianmeng.Activity.*;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = AppTest.CityGeocoder.class)
public class AppTest {
    /**
     * Expected rows of the unfiltered team list, in display order; several tests compare whole
     * lists against it.
     */
    private static final List<String> QINGDAO = Arrays.asList("安心搬家队", "顺达搬家队", "蚂蚁搬家队");
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    /**
     * Shadow for Geocoder: every lookup returns one Address whose locality is the static city
     * field, so null models a place the geocoder cannot name.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * The field is static because Robolectric creates the shadow instances; startServer resets
         * it to null before each test.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's http
        // field.
        server = new ApiServer(0);
        System.setProperty("api.server", "http://127.0.0.1:" + server.http.getAddress().getPort());
        CityGeocoder.city = null;
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 250 times at 20 ms intervals, about five seconds, idling the main looper
        // each round so posted callbacks run. On timeout it returns silently, leaving the failure
        // to the caller's assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void awaitLoaded() throws InterruptedException {
        // Waits until the most recent dialog is hidden, then checks that it was a LoadDialog, so a
        // request really started and ended.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadDialog);
    }

    private static void assertToast(String text) throws InterruptedException {
        // Waiting for this exact text keeps an earlier toast from the same test from satisfying
        // the check.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static List<String> rows(View list, int text) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            // A text id of 0 means each row is itself a TextView; otherwise the TextView with that
            // id inside the row is read.
            rows.add(((TextView) (text == 0 ? row : row.findViewById(text))).getText().toString());
        }
        return rows;
    }

    private static View content(Activity activity) {
        // Returns the first child of the content frame, which is the view passed to setContentView
        // or the root of its layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String started(Activity activity) {
        // Consumes the next queued started intent and returns its short class name, such as
        // ".Activity.LoginActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        // Idles so the fragment transaction the click committed takes effect before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Full registration path: request a code, read it from the server's codes map, submit it, and
     * wait for the success toast. Both password fields stay empty and so match each other.
     */
    private Activity register(String phone) throws InterruptedException {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Edit_phone_login, phone);
        login.findViewById(R.id.Btn_yzm_login).performClick();
        assertToast("验证码已发送");
        type(login, R.id.Edit_yzm_login, server.codes.get(phone));
        login.findViewById(R.id.Btn_register_login).performClick();
        assertToast("注册成功");
        return login;
    }

    private Activity openList(String city) throws InterruptedException {
        // The city, the permission and a cached network location are all set before setupActivity,
        // so any lookup made while the activity starts already sees them.
        CityGeocoder.city = city;
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        Activity activity = Robolectric.setupActivity(ShoppingListActivity.class);
        awaitLoaded();
        return activity;
    }

    private Activity launch() throws InterruptedException {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        awaitLoaded();
        // MainActivity's permission request is recorded as a started intent; consuming it here
        // lets later started() calls see the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        return main;
    }

    @Test
    public void launcherShowsMovingTab() throws Exception {
        Activity main = launch();
        // isShown confirms that the hidden MyFragment's list is not visible.
        assertTrue(main.findViewById(R.id.Rv_move).isShown());
        assertFalse(main.findViewById(R.id.Rv_my).isShown());
        assertEquals(QINGDAO, rows(main.findViewById(R.id.Rv_move), 0));
    }

    @Test
    public void listsTeamsOfLocatedCityElseOfStoredCity() throws Exception {
        Activity activity = openList("青岛市");
        assertEquals("青岛市", ((TextView) activity.findViewById(R.id.Tv_address_hade_shopping)).getText().toString());
        assertEquals(QINGDAO, rows(activity.findViewById(R.id.Rv_move), 0));
        // The second open resolves a different city, yet the header and rows are expected to stay
        // on the stored city.
        activity = openList("北京市");
        assertEquals("青岛", ((TextView) activity.findViewById(R.id.Tv_address_hade_shopping)).getText().toString());
        assertEquals(QINGDAO, rows(activity.findViewById(R.id.Rv_move), 0));
        // Every route is swapped for an empty 200 reply, so the list is expected to fall back to
        // its single placeholder row.
        server.http.removeContext("/");
        server.http.createContext("/", exchange -> exchange.sendResponseHeaders(200, -1));
        assertEquals(Arrays.asList("暂无搬家团队"), rows(openList("青岛市").findViewById(R.id.Rv_move), 0));
    }

    @Test
    public void tappingTeamOpensItsDetail() throws Exception {
        Activity activity = openList("青岛市");
        ((ViewGroup) activity.findViewById(R.id.Rv_move)).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingDetailedActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the third row is expected to start the detail screen with "3" as the data extra.
        assertEquals("3", intent.getStringExtra("data"));
    }

    @Test
    public void calculatorNeedsLogin() throws Exception {
        // A null locality models a location the geocoder cannot name.
        Activity activity = openList(null);
        activity.findViewById(R.id.Ll_calculatir_hade_shopping).performClick();
        assertToast("请先登录");
        // Before login, the calculator entry shows a toast and routes to LoginActivity instead.
        assertEquals(".Activity.LoginActivity", started(activity));
        register("13800000001");
        // After registration the same screen's Btn_move runs a request and then opens
        // CalculatorActivity.
        activity.findViewById(R.id.Btn_move).performClick();
        awaitLoaded();
        assertEquals(".Activity.CalculatorActivity", started(activity));
    }

    @Test
    public void districtFilterLastsUntilTabIsHidden() throws Exception {
        Activity main = launch();
        TextView address = main.findViewById(R.id.Tv_address_hade_shopping);
        address.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The address header starts the district picker with the int extra type set to 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        // The picker is started with the captured intent; tapping its row 3 is expected to set the
        // header to the city plus that district and filter the list to one team.
        Activity screen = Robolectric.buildActivity(ScreenAddressCityActivity.class, intent).setup().get();
        ((ListView) content(screen)).performItemClick(null, 3, 3);
        awaitLoaded();
        assertEquals("青岛崂山区", address.getText().toString());
        assertEquals(Arrays.asList("蚂蚁搬家队"), rows(main.findViewById(R.id.Rv_move), 0));
        // Hiding the tab and showing it again is expected to drop the district filter and reload
        // the full list.
        tab(main, R.id.Btn_my_main);
        tab(main, R.id.Btn_move_main);
        awaitLoaded();
        assertEquals("青岛", address.getText().toString());
        assertEquals(QINGDAO, rows(main.findViewById(R.id.Rv_move), 0));
    }

    @Test
    public void serviceGridOpensMovingOnly() throws Exception {
        Activity main = launch();
        tab(main, R.id.Btn_my_main);
        ((ViewGroup) main.findViewById(R.id.Rv_my)).getChildAt(5).performClick();
        assertEquals(".Activity.ShoppingActivity", started(main));
        Activity shop = Robolectric.setupActivity(ShoppingActivity.class);
        // The six service tiles in order; the first tile opens the team list, and the fifth only
        // shows a not-yet-available toast.
        assertEquals(Arrays.asList("搬家服务", "清洁保洁", "开锁修锁", "疏通改造", "家庭维修", "租生活"), rows(content(shop), R.id.Tv_item_shopping));
        ((ViewGroup) content(shop)).getChildAt(0).performClick();
        assertEquals(".Activity.ShoppingListActivity", started(shop));
        ((ViewGroup) content(shop)).getChildAt(4).performClick();
        assertToast("此功能暂未开通");
        // Null means the disabled tile started no activity.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void identityRowTogglesOnceServerSwitches() throws Exception {
        Activity main = launch();
        tab(main, R.id.Btn_my_main);
        ViewGroup list = main.findViewById(R.id.Rv_my);
        // The personal list has eight rows; index 6 is the identity row that MyFragment hands to
        // the presenter.
        assertEquals(8, rows(list, R.id.Tv_item_shopping).size());
        list.getChildAt(6).performClick();
        // Without a login, the identity row only shows a toast and keeps its label.
        assertToast("请先登录");
        assertEquals("切换房东身份", rows(list, R.id.Tv_item_shopping).get(6));
        register("13800000002");
        list.getChildAt(6).performClick();
        awaitLoaded();
        // Once registered, the request completes and the row's label changes.
        assertEquals("查看房源", rows(list, R.id.Tv_item_shopping).get(6));
    }

    @Test
    public void bookingChecksInputAndIsRefusedTwice() throws Exception {
        Intent intent = new Intent(app, HouseDetailedActivity.class).putExtra("id", "7");
        // The same house is booked twice: the first answer finishes the activity, and the second
        // keeps it open with the dialog still showing.
        for (String answer : new String[]{"预约成功", "您已预约过该房源"}) {
            Activity house = Robolectric.buildActivity(HouseDetailedActivity.class, intent).setup().get();
            content(house).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText phone = dialog.findViewById(R.id.Edit_phone_about);
            // A ten-digit phone is rejected before the name is checked, so validation looks at the
            // phone first.
            phone.setText("1380000000");
            dialog.findViewById(R.id.Btn_about).performClick();
            assertToast("请填写正确的手机号码");
            phone.setText("13800000005");
            dialog.findViewById(R.id.Btn_about).performClick();
            assertToast("名字为空");
            ((EditText) dialog.findViewById(R.id.Edit_name_about)).setText("张三");
            dialog.findViewById(R.id.Btn_about).performClick();
            assertToast(answer);
            // Activity finishing and dialog visibility are opposite: only a successful booking
            // closes the screen and hides the dialog.
            assertEquals(answer.equals("预约成功"), house.isFinishing());
            assertEquals(!house.isFinishing(), dialog.isShowing());
        }
    }

    @Test
    public void codeNeedsGoodPhoneAndCountsDown() throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        Button button = login.findViewById(R.id.Btn_yzm_login);
        // "12345678901" fails because its second digit, 2, is outside 3 to 9.
        type(login, R.id.Edit_phone_login, "12345678901");
        button.performClick();
        assertToast("请输入正确的手机号码");
        type(login, R.id.Edit_phone_login, "13800000004");
        button.performClick();
        assertToast("验证码已发送");
        // The countdown starts in the same call that sends the request, so the first tick already
        // shows "60s" by the time the toast appears.
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        // Advancing the main looper clock by 60 seconds runs the timer through to onFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void registerChecksPasswordsAndCode() throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Edit_phone_login, "13800000003");
        type(login, R.id.Edit_password_login, "a");
        type(login, R.id.Edit_again_login, "b");
        login.findViewById(R.id.Btn_register_login).performClick();
        assertToast("两次输入的密码不一致");
        type(login, R.id.Edit_again_login, "a");
        login.findViewById(R.id.Btn_register_login).performClick();
        // Matching passwords with an empty code pass the local check, so the server's wrong-code
        // message appears and the activity stays open.
        assertToast("验证码错误");
        assertFalse(login.isFinishing());
        // A full registration with a valid code finishes the login activity.
        assertTrue(register("13800000003").isFinishing());
    }
}
