/*
 * Hosts the app's three-tab main screen: creation pre-initialises UMeng and may forward to the
 * import screen, while the initView hook sets up the local shared-preference stores, Bugly, UMeng
 * sharing and the tab fragments. Tab taps swap fragments held in Global through FragmentUtils, and
 * the third tab requires a login. Results from other activities are routed by result code to one
 * registered OnActivityDataChangedListener, which a fragment must set before those results arrive.
 * A picked photo is shown in the shared Global avatar view and uploaded through the presenter, and
 * leaving takes two back presses within two seconds.
 */
package com.selterio.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.Bugly;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.AreaSelectBound;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.PublicCollectAndFoundPosition;
import com.selterio.app.bean.SearchCitySimple;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.bean.VersionCode;
import com.selterio.app.component.dialog.DeclarDialog;
import com.selterio.app.component.dialog.NoWifiDialog;
import com.selterio.app.fragment.UserCenterFragment;
import com.selterio.app.global.Global;
import com.selterio.app.helper.KMLSpHelper;
import com.selterio.app.helper.LableFolderSpHelper;
import com.selterio.app.mvp.main.MainPresenter;
import com.selterio.app.mvp.main.MainView;
import com.selterio.app.utils.AppUtils;
import com.selterio.app.utils.BottomNavigationUtils;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UpdateUtils;
import com.selterio.app.utils.UserUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the MainView callback target for MainPresenter, which reports upload and version-check
 * results back through onUploadSucc and onGetVersionCodeSucc.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Assigned by MainActivity_ViewBinding from R.id.bottom_navigation; it stays null until that
     * binding runs and is set to null again on unbind.
     */
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;


    /**
     * Captured in createFragment and also published as Global.fragmentManage; tab switches and
     * result routing both use it, so they depend on createFragment having run.
     */
    private FragmentManager fragmentManager;
    private DeclarDialog declarDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always land more than 2000 ms later, so it only shows the hint.
     */
    private long mPressedTime = 0;
    private NoWifiDialog noWifiDialog;


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initProject();
    }

    private void initProject() {


        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Creates the label-folder and KML shared-preference stores before any fragment is added.
        initData();
        initBugly();
        initUMeng();
        initFragment();
        initAds();
    }



    private void initFragment() {
        // Publishes the bar through Global for other code, then adds all three fragments before
        // any tab item exists.
        Global.bottomNavigation = bottomNavigation;
        createFragment();
        // Item order fixes the positions handled in the listener: 0 is the first fragment, 1 the
        // third and 2 the fourth, each titled from Global.
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.firstFragmentTitle, R.drawable.ditu));
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.thirdFragmentTitle, R.drawable.ditufaxian));
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.fourthFragmentTitle, R.drawable.usercenter));
        bottomNavigation.setAccentColor(Color.parseColor(Global.bottomSelect));
        bottomNavigation.setInactiveColor(Color.parseColor(Global.bottomUnSelect));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        // Returning true accepts every tap as a selection, including the user center tab when it
        // starts the login screen instead of switching.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {

            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {


                switch (position) {
                    case 0:
                        FragmentUtils.changeFragment(fragmentManager, Global.firstFragment);
                        break;

                    case 1:
                        FragmentUtils.changeFragment(fragmentManager, Global.thirdFragment);
                        break;
                    case 2:
                        // When UserCenterFragment's static instance exists but is not attached,
                        // Global.fourthFragment is added again so the following changeFragment has
                        // an attached fragment to show.
                        if (UserCenterFragment.getInstance() != null && !UserCenterFragment.getInstance().isAdded()) {
                            FragmentUtils.addFragment(fragmentManager, Global.fourthFragment);
                        }

                        // Without a login the fragment is not switched and LoginActivity is
                        // started instead.
                        if (UserUtils.islogin(MainActivity.this)) {
                            FragmentUtils.changeFragment(fragmentManager, Global.fourthFragment);
                        } else {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }


                        break;
                }


                return true;
            }
        });
    }

    private void initData() {
        initNativeLabelSP();
        initKMLInfoSP();
    }


    /**
     * Requests storage and phone-state permissions under request code 0x400;
     * onRequestPermissionsResult only passes the result to the superclass, so the outcome is not
     * acted on in this class.
     */
    private void initERmission() {
        String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        int requestCode = 0x400;
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * All three fragments are added up front; later tab switches use FragmentUtils.changeFragment
     * on these same instances.
     */
    private void createFragment() {
        fragmentManager = getSupportFragmentManager();
        Global.fragmentManage = fragmentManager;
        FragmentUtils.addFragment(fragmentManager, Global.firstFragment);
        FragmentUtils.addFragment(fragmentManager, Global.thirdFragment);
        FragmentUtils.addFragment(fragmentManager, Global.fourthFragment);

    }


    /**
     * Sends the same refresh intent twice, once through LocalBroadcastManager for in-process
     * receivers and once as a normal broadcast, so receivers registered either way get it.
     */
    public void sentBroadcast2RefreshUserData() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

        sendBroadcast(intent);
    }



    @Override
    protected void addListener() {

    }


    /**
     * Shows the server's message whatever the outcome, and broadcasts a user-data refresh only
     * when the status is true.
     */
    @Override
    public void onUploadSucc(SimpleResponseResult data) {
        ToastUtils.showShort(this, data.getDes());
        if (data.getStatus()) {
            sentBroadcast2RefreshUserData();
        }
    }


    /**
     * Starts the update flow only when compareVersion returns exactly -1 for the installed version
     * name against the server's; any other return, or a false status or null data, leaves the app
     * as it is.
     */
    @Override
    public void onGetVersionCodeSucc(VersionCode data) {

        if (data.getStatus()) {
            if (data.getData() != null) {
                VersionCode.DataBean.Version version = data.getData().getVersion();
                String versionName = AppUtils.getVersionName(this);
                if (AppUtils.compareVersion(versionName, version.getVersion()) == -1) {
                    UpdateUtils.getInstance().upDateApp(this, data);
                }
            }
        }

    }

    /**
     * Single callback a fragment registers to receive routed results: the result code plus a
     * Serializable payload such as a collection entry, label, position, boolean or area bound.
     */
    public interface OnActivityDataChangedListener {
        void onActivityDataChanged(int resultCode, Serializable value);
    }


    /**
     * Routing uses resultCode, not requestCode: each handled code switches fragment, selects tab
     * 0, reads its extra and calls the listener, and a missing listener throws
     * IllegalArgumentException. UMShareAPI receives the raw result first so share and login
     * callbacks complete whatever the code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Serializable value;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 101:
                FragmentUtils.changeFragment(fragmentManager, Global.firstFragment);
                FragmentUtils.setSelectItem(bottomNavigation, 0);
                // Reads the extra straight from data, so these result codes require a non-null
                // intent.
                value = (ListOfCollection.DataBean.ListsBean) data.getSerializableExtra("collection");
                if (onActivityDataChangedListener == null) {
                    throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
                }

                onActivityDataChangedListener.onActivityDataChanged(101, value);
                break;
            case 303:
                FragmentUtils.changeFragment(fragmentManager, Global.fourthFragment);
                FragmentUtils.setSelectItem(bottomNavigation, 0);
                value = (UserLabelPostBen) data.getSerializableExtra("label");

                if (onActivityDataChangedListener == null) {
                    throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
                }

                onActivityDataChangedListener.onActivityDataChanged(303, value);
                break;
            case 404:
                FragmentUtils.changeFragment(fragmentManager, Global.firstFragment);
                FragmentUtils.setSelectItem(bottomNavigation, 0);
                SearchCitySimple searchCitySimple = (SearchCitySimple) data.getSerializableExtra("search_address");

                // Turns the search result into a PublicCollectAndFoundPosition whose latitude and
                // longitude are converted to strings by concatenation, with the full name as the
                // description.
                PublicCollectAndFoundPosition publicCollect = new PublicCollectAndFoundPosition();
                publicCollect.setLat(searchCitySimple.getLat() + "");
                publicCollect.setLng(searchCitySimple.getLng() + "");
                publicCollect.setDescription(searchCitySimple.getFullname());

                if (onActivityDataChangedListener == null) {
                    throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
                }

                onActivityDataChangedListener.onActivityDataChanged(404, publicCollect);
                break;
            case 505:
                FragmentUtils.changeFragment(fragmentManager, Global.firstFragment);
                FragmentUtils.setSelectItem(bottomNavigation, 0);
                // A missing extra defaults to false; the boxed Boolean is passed on as the
                // Serializable payload.
                Boolean isRefreshCollect = data.getBooleanExtra("isRefreshCollect", false);

                if (onActivityDataChangedListener == null) {
                    throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
                }

                onActivityDataChangedListener.onActivityDataChanged(505, isRefreshCollect);
                break;

            case 606:
                FragmentUtils.changeFragment(fragmentManager, Global.firstFragment);
                FragmentUtils.setSelectItem(bottomNavigation, 0);
                AreaSelectBound areaSelectBound = (AreaSelectBound) data.getSerializableExtra("area_select");

                if (onActivityDataChangedListener == null) {
                    throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
                }

                onActivityDataChangedListener.onActivityDataChanged(606, areaSelectBound);
                break;

        }

        // picture selector request for the user photo
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path;
            // An empty selection does nothing; otherwise only the first item is used, taking its
            // compressed path when the item reports it was compressed.
            if (selectList.size() != 0) {
                path = selectList.get(0).getPath();
                if (selectList.get(0).isCompressed()) {
                    path = selectList.get(0).getCompressPath();
                    saveImageToServer(path);
                } else {
                    saveImageToServer(path);
                }


            }
        }
    }

    String path;


    /**
     * Shows the new image in the shared Global.ivUserPhoto view before the upload result is known,
     * then uploads with the stored user token; the presenter answers through onUploadSucc.
     */
    private void saveImageToServer(String path) {
        Glide.with(this).load(path).into(Global.ivUserPhoto);
        presenter.upload(UserUtils.getToken(this), path);
    }

    private void initNativeLabelSP() {
        LableFolderSpHelper.getInstance().createNativeLableFolder(this);
    }

    private void initKMLInfoSP() {
        KMLSpHelper.getInstance().createNativeKML(this);
    }




    private OnActivityDataChangedListener onActivityDataChangedListener;

    /**
     * Replaces any earlier listener, so only the most recently registered fragment receives routed
     * results.
     */
    public void setOnActivityDataChangedListener(OnActivityDataChangedListener onActivityDataChangedListener) {
        this.onActivityDataChangedListener = onActivityDataChangedListener;
    }

    /**
     * Pre-initialises UMeng with the install channel and logging on, then checks the launch intent
     * for the import jump.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.preInit(MainActivity.this, "YOUR_UMENG_APP_KEY", getChannel(this));
        UMConfigure.setLogEnabled(true);
        jumpImport();

    }

    /**
     * Derives a channel label from the installer package reported by PackageManager: null gives
     * "unknown", each listed store package maps to a short label, and any other package name is
     * returned unchanged as the label.
     */
    public static String getChannel(Context context) {
        PackageManager pm = context.getPackageManager();
        String installer = pm.getInstallerPackageName(context.getPackageName());
        if (installer == null) {
            return "unknown";
        }
        switch (installer) {
            case "com.android.vending":
                // 谷歌应用市场
                installer = "googleplay";
                break;
            case "com.qihoo.appstore":
                // 360应用市场
                installer = "360";
                break;
            case "com.baidu.appsearch":
                // 百度手机助手
                installer = "baidu";
                break;
            case "com.meizu.mstore":
                // 魅族市场
                installer = "meizu";
                break;
            case "com.tencent.android.qqdownloader":
                // 应用宝
                installer = "tencent";
                break;
            case "com.xiaomi.market":
                // 小米市场
                installer = "xiaomi";
                break;
            case "com.sec.android.app.samsungapps":
                // 三星应用商店
                installer = "samsung";
                break;
            case "com.huawei.appmarket":
                // 华为应用市场
                installer = "huawei";
                break;
            case "com.bbk.appstore":
                // vivo市场商店
                installer = "vivo";
                break;
            case "com.wandoujia.phoenix2":
                // 豌豆荚
                installer = "wandoujia";
                break;
            case "com.pp.assistant":
                installer = "aliyun";
                break;
            case "com.hihonor.appmarket":
                // 荣耀应用市场
                installer = "honor";
                break;
            case "com.oppo.market":
                // oppo应用市场
                installer = "oppo";
                break;
            case "com.coolapk.market":
                // 酷安应用市场
                installer = "coolapk";
                break;
        }
        return installer;
    }

    /**
     * Full UMeng initialisation as a phone device with the same channel passed to preInit,
     * followed by the app credentials of the two share platforms.
     */
    private void initUMeng() {
        UMConfigure.init(MainActivity.this, "YOUR_UMENG_APP_KEY", getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initBugly() {
        // The false argument turns Bugly's debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }


    /**
     * Opens ImportDataActivity on top when the launching intent carries jumpImportPage=true;
     * onNewIntent repeats the same check for intents delivered to a running instance.
     */
    private void jumpImport() {
        boolean jumpImportPage = getIntent().getBooleanExtra("jumpImportPage", false);
        if (jumpImportPage) {
            Intent intent = new Intent(this, ImportDataActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean jumpImportPage = intent.getBooleanExtra("jumpImportPage", false);
        if (jumpImportPage) {
            Intent newIntent = new Intent(this, ImportDataActivity.class);
            startActivity(newIntent);
        }
    }

    /**
     * A press more than 2000 ms after the recorded one only shows the hint and records its time;
     * for example, presses at t=10000 and t=11500 exit, while t=10000 and t=12500 show the hint
     * again. Exiting also finishes Global.ThreeDActivity when set, then ends the process.
     */
    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            ToastUtils.showShort(this, "再按一次退出程序");
            mPressedTime = mNowTime;
        } else {//退出程序
            if (Global.ThreeDActivity != null) {
                Global.ThreeDActivity.finish();
            }

            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initAds() {


    }

}
