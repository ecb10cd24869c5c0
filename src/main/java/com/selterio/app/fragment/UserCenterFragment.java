/*
 * Shows the user's profile page: avatar, nickname, member id, VIP label, four counters (coins,
 * favorites, messages, discoveries), a sign-in button and links to related screens. The user is
 * read from the SPManager object stored under Global.USER, while counts, sign state and fresh user
 * data come back from UserCenterPresenter through the UserCenterView callbacks below. A local
 * broadcast whose "data" is "refresh", or a successful sign-in, asks the presenter for fresh user
 * data, which is saved back under Global.USER before counts are requested again and the views are
 * redrawn. Logging out clears the stored user, keeps two other stored objects, and switches the
 * host to its first tab.
 */
package com.selterio.app.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.selterio.app.R;
import com.selterio.app.activity.AboutUsActivity;
import com.selterio.app.activity.ConvertVIPActivity;
import com.selterio.app.activity.ImportDataActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MyCollectionActivity;
import com.selterio.app.activity.MyFoundActivity;
import com.selterio.app.activity.MyMessageActivity;
import com.selterio.app.activity.MyOfflineMapActivity;
import com.selterio.app.activity.MyTravelRecordActivity;
import com.selterio.app.activity.PayActivity;
import com.selterio.app.activity.SettingActivity;
import com.selterio.app.activity.UserInfoActivity;
import com.selterio.app.application.MyApplication;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.InfomationCount;
import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.SignResponse;
import com.selterio.app.bean.User;
import com.selterio.app.bean.UserInfo;
import com.selterio.app.component.dialog.ContractUsDialog;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.user_center.UserCenterPresenter;
import com.selterio.app.mvp.user_center.UserCenterView;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.GlideEngine;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterView {

    /**
     * Holds the avatar-source popup; showPop replaces it on every open and closePopupWindow nulls
     * it after dismissing.
     */
    private PopupWindow popPic;
    /**
     * Passed to the gallery picker as the maximum count; with 1, only one image can be picked even
     * though the selection mode is MULTIPLE.
     */
    private int maxSelectNum=1;
    /**
     * Created on the first "contact us" click and reused for later clicks.
     */
    private ContractUsDialog contractUsDialog;
    /**
     * Registered in onActivityCreated and unregistered, then nulled, in onDestroyView.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    @BindView(R.id.iv_userImage)
    CircleImageView ivUserImage;

    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_vipLevel)
    TextView tvVipLevel;
    @BindView(R.id.tv_coin_count)
    TextView tvPictureCoin;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_find_count)
    TextView tvFindCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    /**
     * Created eagerly when the class loads, so every getInstance caller receives this same
     * fragment object.
     */
    private static UserCenterFragment userCenterFragment = new UserCenterFragment();
    @BindView(R.id.rl_offLine_map)
    RelativeLayout rlOffLineMap;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_coin_convert)
    RelativeLayout rlCoinConvert;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_discovery)
    LinearLayout llDiscovery;
    @BindView(R.id.rl_contract_us)
    RelativeLayout rlContractUs;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_quitLogin)
    TextView tvQuitLogin;
    @BindView(R.id.ctl_name)
    CollapsingToolbarLayout ctlName;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    /**
     * Global.ivUserPhoto is set first so other code can reach the avatar view. checkLogin and
     * setDate then run in turn, so for a logged-in user both request the counts and both draw the
     * stored user.
     */
    @Override
    protected void initView(View view) {
        Global.ivUserPhoto=ivUserImage;
        checkLogin();
        initListener();

        setDate();
    }


    /**
     * Counts are requested only when a token is present, but the stored user is drawn either way;
     * setUserView does nothing when that user is null.
     */
    private void setDate() {

        String token= UserUtils.getToken(getContext());
        if(!TextUtils.isEmpty(token)) {
            presenter.getInfoCount(token);
        }
        User user=(User)SPManager.getInstance(getContext()).getObject(getContext(),Global.USER);
        setUserView(user);
    }


    /**
     * Only the right title-bar action does anything: it opens SettingActivity. Left and title
     * clicks are ignored.
     */
    private void initListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });

    }

    //判断是否登录
    public void checkLogin() {
        Context context = getContext();

        // The login check uses the application instance rather than this fragment's context. When
        // the user is not logged in, nothing is reset, so the views keep whatever they last
        // showed.
        boolean isLogin = UserUtils.islogin(MyApplication.getInstance());
        if (isLogin) {
            presenter.getInfoCount(UserUtils.getToken(context));
            User user=(User)SPManager.getInstance(context).getObject(context,Global.USER);
            setUserView(user);
        }
    }

    /**
     * With a null user every view keeps its current content. The avatar is loaded through Glide,
     * and the upload_photo drawable is shown if loading fails.
     */
    private void setUserView(User user) {
        if(user!=null){
            Glide.with(getContext()).load(user.getAvatar()).apply(new RequestOptions()
                    .error(R.drawable.upload_photo))
                    .into(ivUserImage);

            ctlName.setTitle(user.getUser_nickname());
            tvUserId.setText("会员id："+user.getId());
            // Viptype "2" hides coin conversion, while "3", "1" and "0" (not VIP) show it. Any other
            // value leaves the label and visibility unchanged. A null viptype throws, because a Java
            // string switch cannot take null.
            switch (user.getViptype()){
                case "2":
                    tvVipLevel.setText("（永久会员）");
                    rlCoinConvert.setVisibility(View.GONE);
                    break;
                case "3":
                    tvVipLevel.setText("（VIP会员）");
                    rlCoinConvert.setVisibility(View.VISIBLE);
                    break;
                case "0":
                case "1":
                    tvVipLevel.setText("");
                    rlCoinConvert.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Puts the page into its logged-out look: a login prompt as the name and id, and an empty VIP
     * label and counters.
     */
    private void setDefaultEmptyView() {
        ctlName.setTitle("请登录");
        tvUserId.setText("会员Id：请登录");
        tvVipLevel.setText("");
        tvPictureCoin.setText("");
        tvCollectCount.setText("");
        tvMessageCount.setText("");
        tvFindCount.setText("");
    }

    /**
     * Returns the shared static instance, not a new fragment.
     */
    public static UserCenterFragment getInstance() {
        return userCenterFragment;
    }

    /**
     * One handler serves every listed view, and the switch below picks the action by view id.
     */
    @OnClick({2131231201, R.id.rl_user_info, R.id.tv_quitLogin, R.id.ll_coin, R.id.ll_collect, R.id.ll_discovery, R.id.ll_news,R.id.rl_travel_record, R.id.rl_about_us,R.id.rl_coin_convert, R.id.rl_contract_us,R.id.rl_offLine_map,R.id.rl_upload_file, R.id.rl_earth,R.id.iv_pay, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_userImage:
                showPop();
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.ll_coin:
            case R.id.rl_coin_convert:
                // Nothing happens without a stored user, and a viptype of "2" skips the conversion
                // screen, matching setUserView hiding rl_coin_convert in that case. The coin text
                // on screen is passed as the "coin" extra, so a last count response with score 120
                // sends "120". A null viptype throws here.
                User user=(User)SPManager.getInstance(getContext()).getObject(getContext(),Global.USER);
                if(user!=null){
                    if(!user.getViptype().equals("2")){
                        Intent intent = new Intent(getContext(), ConvertVIPActivity.class);
                        intent.putExtra("coin",tvPictureCoin.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_collect:
                toCollectPage();
                break;
            case R.id.ll_discovery:
            case R.id.rl_earth:
                toFindPage();
                break;
            case R.id.ll_news:
                startActivity(new Intent(getContext(), MyMessageActivity.class));
                break;
            case R.id.rl_travel_record:
                toTravelRecordPage();
                break;
            case R.id.rl_offLine_map:
                toMyOfflineMap();
                break;
            case R.id.rl_about_us:
                toAboutUsPage();
                break;
            case R.id.rl_contract_us:
                // The dialog is built once from the host activity and shown again on later clicks.
                if (contractUsDialog == null) {
                    contractUsDialog = new ContractUsDialog(getActivity());
                }
                contractUsDialog.show();
                break;
            case R.id.tv_quitLogin:
                quitLogin();
                break;
            case R.id.rl_upload_file:
                toImportData();
                break;
            case R.id.iv_pay:
                startActivity(new Intent(getContext(), PayActivity.class));
                break;
            case R.id.tv_sign:
                sign();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button changes anything, and cancel just
     * closes the dialog.
     */
    private void quitLogin() {
        new AlertDialog.Builder(getContext())
                .setTitle("退出登录")
                .setMessage("确定退出该账号吗？该账号本地存储的一些数据可能会丢失!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The label and KML objects are read before the user is cleared and
                        // written back afterwards. After logout the stored user is null and those
                        // two entries keep the values they held before.
                        NativeLablesBean nativeLablesBeans = (NativeLablesBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.NativeLableName);
                        KMLInfoBean infoBean = (KMLInfoBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.KMLSpName);
                        SPManager.getInstance(getContext()).setObject(getContext(), Global.USER,null);
                        SPManager.getInstance(getContext()).setObject(getContext(), Constant.NativeLableName, nativeLablesBeans);
                        SPManager.getInstance(getContext()).setObject(getContext(), Constant.KMLSpName, infoBean);
                        // Selects bottom-navigation index 0 and shows Global.firstFragment, both
                        // through Global fields that are set outside this class.
                        FragmentUtils.setSelectItem(Global.bottomNavigation,0);
                        FragmentUtils.changeFragment(Global.fragmentManage,Global.firstFragment);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create().show();

    }

    private void toImportData() {
        startActivity(new Intent(getContext(), ImportDataActivity.class));
    }

    /**
     * Sends the current token to the presenter; a sign response is handled in signSuccess.
     */
    private void sign() {
        presenter.sign(UserUtils.getToken(getContext()));
    }

    private void toTravelRecordPage() {
        startActivity(new Intent(getContext(), MyTravelRecordActivity.class));
    }

    private void toMyOfflineMap() {
        startActivity(new Intent(getContext(), MyOfflineMapActivity.class));
    }

    private void toAboutUsPage() {
        startActivity(new Intent(getContext(), AboutUsActivity.class));
    }

    /**
     * Both this screen and the found screen are started for a result with request codes taken from
     * Global.
     */
    private void toCollectPage() {
        Intent intent = new Intent(getContext(), MyCollectionActivity.class);
        startActivityForResult(intent, Global.Request_Code_Collection_Activity);
    }

    private void toFindPage() {
        Intent intent = new Intent(getContext(), MyFoundActivity.class);
        startActivityForResult(intent, Global.Request_Code_Found_Activity);
    }


    /**
     * Shows a plain dialog with the given title and message; its OK button only closes it.
     */
    public void showNotice(String title, String messages) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(messages)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A receiver is registered on each call and unregistered in onDestroyView. Only an intent on this action whose "data" extra
        // equals "refresh" triggers a reload.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("refresh".equals(intent.getStringExtra("data"))) {
                    refresh();
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * When b is true the button shows the signed state on a gray background: a day count of 0
     * gives "已签到", and 5 gives "已连续签到5天". When b is false it goes back to the white-text "签到"
     * button.
     */
    private void setSignView(boolean b,int number){
        if(b){
            String text=number==0?"已签到":"已连续签到"+number+"天";
            tvSign.setText(text);
            tvSign.setBackgroundResource(R.drawable.radiu_gray_bg_3);
            tvSign.setTextColor(getActivity().getResources().getColor(R.color.value_color));
        }else{
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.radiu_nocolor_white_border_bg);
            tvSign.setTextColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    /**
     * Uses the stored user's own id and token, not UserUtils.getToken. Without a stored user no
     * request is sent.
     */
    private void refresh() {
        User user = (User) SPManager.getInstance(getContext()).getObject(getContext(), Global.USER);
        if (user != null) {
            int userId = user.getId();
            String token = user.getToken();
            presenter.refreshUserData(userId, token);
        }

    }

    /**
     * A null response or a false status is ignored. On success the returned user replaces the
     * stored one, counts are requested again, and the new user is drawn.
     */
    @Override
    public void refreshUserInfo(UserInfo response) {
        if (response != null && response.getStatus()) {
            User user = response.getData().getUser();
            SPManager.getInstance(getContext()).setObject(getContext(), Global.USER, user);
            presenter.getInfoCount(UserUtils.getToken(getContext()));
            setUserView(user);
        }
    }

    /**
     * Each number is turned into text by joining it to an empty string, so a score of 30 is shown
     * as "30". A false status or null data leaves the counters unchanged.
     */
    @Override
    public void onInfomationsCountSuccess(InfomationCount response) {
        if (response.getStatus()) {
            InfomationCount.DataBean countData = response.getData();
            if (countData != null) {
                tvPictureCoin.setText("" + countData.getScore());
                tvCollectCount.setText("" + countData.getFavorite());
                tvMessageCount.setText("" + countData.getMessage());
                tvFindCount.setText("" + countData.getDiscovery());
            }
        }
    }

    /**
     * The sign view and user data change only on a true status with data, and refresh goes on to
     * reload the counts. The toast with the response description shows in every case.
     */
    @Override
    public void signSuccess(SignResponse response) {
        if (response.isStatus()&&response.getData()!=null) {
            setSignView(response.getData().getSign(),response.getData().getDay());
            refresh();
        }
        ToastUtils.showShort(getContext(), response.getDes());
    }

    /**
     * Unlike signSuccess, this does not check getData for null before reading the sign flag and
     * day count.
     */
    @Override
    public void isSign(SignResponse response) {
        if (response.isStatus()) {
            setSignView(response.getData().getSign(),response.getData().getDay());
        }
    }

    /**
     * Shows the presenter's error message as a short toast.
     */
    @Override
    public void changeError(String message) {
        ToastUtils.showShort(getContext(), message);
    }


    /**
     * Builds a bottom popup offering camera, album and cancel. A transparent background together
     * with outside-touchable and focusable lets a tap outside or the back key close it.
     */
    private void showPop() {
        View bottomView = View.inflate(getContext(), R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        popPic = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        popPic.setFocusable(true);

        // The context is cast to MainActivity, so this works only while the fragment is hosted by
        // MainActivity. The window is dimmed to alpha 0.5, and the dismiss listener puts it back
        // to 1.
        MainActivity activity = (MainActivity) getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        //设置popwindow 动画
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);

        //设置popwindow 位置
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three items. Cancel matches no case and only closes the popup.
        // Camera and album both start the picker with CHOOSE_REQUEST from the host activity, so
        // the result goes to that activity rather than to this fragment.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_album:
                        // Album picking crops to 150 by 150 with a circular dimmed layer and
                        // compresses at quality 50.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(true)
                                .cropWH(150, 150)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Dismisses only a popup that is showing, which triggers the listener that restores window
     * alpha, then drops the reference.
     */
    public void closePopupWindow() {
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }


    /**
     * Login is checked again only when the fragment becomes visible, but the sign state is
     * requested on both hide and show, using whatever token is stored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            checkLogin();
        }
        presenter.isSign(UserUtils.getToken(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before super runs. Nulling the field means a later call
        // does not unregister it twice.
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        super.onDestroyView();
    }

}
