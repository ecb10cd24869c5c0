/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, covering login and
 * registration, area and address search, chat groups, map labels and folders, custom maps, travel
 * records, discoveries, payments and sign-in. Retrofit builds the implementation from the
 * annotations, and each method call yields a stream that sends its request only once it is
 * subscribed. Most endpoints post form-encoded fields and carry the session token as a field
 * rather than a header. A few endpoints send multipart parts for images, and one streams a raw
 * download from a URL chosen at call time.
 */
package com.selterio.app.api;

import androidx.lifecycle.LiveData;

import com.selterio.app.bean.AddressSearchByLnglatResponse;
import com.selterio.app.bean.AddressSearchResponse;
import com.selterio.app.bean.AliPayResult;
import com.selterio.app.bean.AreaSelectResponse;
import com.selterio.app.bean.ArticleModel;
import com.selterio.app.bean.BannerModel;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.CollectTypeResponse;
import com.selterio.app.bean.CompassListResponsBean;
import com.selterio.app.bean.DefaultMapModel;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.GroupInfoResponse;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.GroupStatusResponse;
import com.selterio.app.bean.HXRigitstResponseBean;
import com.selterio.app.bean.HistoryMapResponse;
import com.selterio.app.bean.HistoryTodayResponse;
import com.selterio.app.bean.HotCitys;
import com.selterio.app.bean.HotSearchResponse;
import com.selterio.app.bean.InfomationCount;
import com.selterio.app.bean.InviteMemberListResponse;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.LableIconListResponse;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.ListOfFound;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.bean.MapDiscoveryBean;
import com.selterio.app.bean.MapFoundCategory;
import com.selterio.app.bean.MapFoundInfoResponse;
import com.selterio.app.bean.MapFoundResponseBean;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.bean.ModifyUserInfo;
import com.selterio.app.bean.MyGroupResponse;
import com.selterio.app.bean.MySuggestionResponse;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.OverallSceneResponse;
import com.selterio.app.bean.PictureDate;
import com.selterio.app.bean.SaveLabelResponseResult;
import com.selterio.app.bean.SceneResponse;
import com.selterio.app.bean.ScoreCheckResponse;
import com.selterio.app.bean.SeaHeightBean;
import com.selterio.app.bean.SearchResult;
import com.selterio.app.bean.SearchUserResponse;
import com.selterio.app.bean.ShortUrlResponseResult;
import com.selterio.app.bean.SignResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.StreetScapeResponse;
import com.selterio.app.bean.UserInfo;
import com.selterio.app.bean.VersionCode;
import com.selterio.app.bean.VipPriceInfo;
import com.selterio.app.bean.WxPayResult;
import com.selterio.app.bean.YyResponse;
import com.selterio.app.livedata.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServer {
    //登录
    @FormUrlEncoded
    @POST("user/login/doLogin")
    Observable<UserInfo> login(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha, @Field("key") String key);

    //注册
    @FormUrlEncoded
    @POST("user/register/doRegister")
    Observable<SimpleResponseResult> regist(@Field("nickname") String nickname, @Field("username") String username, @Field("password") String password, @Field("code") String code, @Field("captcha") String captcha, @Field("codekey") String codekey);

    //获取验证码
    @FormUrlEncoded
    @POST("user/verificationcode/send")
    Observable<SimpleResponseResult> getCodeNumber(@Field("verification") String verification, @Field("username") String username);

    /**
     * This requests the same path as getFWxArticleList; only the RxJava type differs. Observable
     * has no backpressure, while Flowable does, although either emits a single parsed list per
     * request. getBannerList returns LiveData, which Retrofit only accepts when a call adapter for
     * LiveData is registered on the builder. Without one, Retrofit rejects that method when it is
     * first invoked. The banner result is also wrapped in BaseModel, while the article list is
     * parsed as a bare list, so each needs a converter that matches its own body shape.
     */
    @GET("wxarticle/chapters/json")
    Observable<List<ArticleModel>> getWxArticleList();

    //有关wan android的
    @GET("https://www.wanandroid.com/banner/json")
    LiveData<BaseModel<BannerModel>> getBannerList();

    //微信文章列表
    @GET("wxarticle/chapters/json")
    Flowable<List<ArticleModel>> getFWxArticleList();

    /**
     * The image size and font settings are fixed in the query string, so every call asks for the
     * same parameters and nothing about the captcha can be chosen per request. The captcha value
     * is sent back by other methods in different forms. login sends it as a String captcha with a
     * String key, and regist sends a String captcha with a String codekey. modifyPassword types
     * both captcha and codekey as int, so any value that is not numeric has to be handled before
     * that call.
     */
    @GET("captcha/new.html?height=38&width=150&font_size=30&time=0.5002032684730513")
    Observable<CodeModel> getCodeUrl();

    /**
     * The hot-city list is a plain GET with no parameters, so a repeat subscription refetches the
     * same list. Drilling down from it uses getChildArea, which posts parent_id as an int and
     * parses an AreaSelectResponse. getDownloadArea posts the same parent_id field and parses the
     * same response type, but to a different path. As a result, the two area trees can share one
     * parser even though they come from separate endpoints.
     */
    @GET("dituapi/tool/getHotcityArea")
    Observable<HotCitys> getCitysOfHot();

    // 根据父区域ID获取子区域
    @FormUrlEncoded
    @POST("dituapi/tool/getMapAreas")
    Observable<AreaSelectResponse> getChildArea(@Field("parent_id") int parentId);


    //转成短域名
    @FormUrlEncoded
    @POST("https://www.mapsite.example/dituapi/tool/get_shorturl")
    Observable<ShortUrlResponseResult> changeUrl2Short(@Field("url") String url);

    //获取海拔高度
    @FormUrlEncoded
    @POST("dituapi/index/elevation")
    Observable<SeaHeightBean> messureHeight(@Field("token") String token, @Field("latlng") String latlng);

    //获取搜索热词
    @GET("dituapi/tool/hotSearch")
    Observable<HotSearchResponse> hotSearchAddress();

    //搜索地址，或者搜索poi
    @FormUrlEncoded
    @POST("dituapi/index/searchplace")
    Observable<SearchResult> searchAddress(@Field("name") String address, @Field("token") String token);

    /**
     * Only the name field is posted here, while searchAddress also sends a token field under a
     * different path. Both methods parse into SearchResult, so one result handler can serve either
     * search. If address is null, Retrofit omits the field entirely instead of sending an empty
     * name. What the server returns for a request with no name is decided on its side.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/searchList")
    Observable<SearchResult> searchAbroadAddress(@Field("name") String address);

    /**
     * The path lives under dituapi/search rather than dituapi/tool, and the reply is an
     * AddressSearchResponse, not a SearchResult. The results of searchInbroadAddress and
     * searchAbroadAddress therefore cannot be passed to the same handler without mapping them
     * first. Like the other search calls, the endpoint takes no token.
     */
    @FormUrlEncoded
    @POST("dituapi/search/getAddressList")
    Observable<AddressSearchResponse> searchInbroadAddress(@Field("name") String address);

    /**
     * The Java parameter is called address, but its value is posted under the form field lnglat,
     * so callers must pass the coordinate string and not a place name. messureHeight posts its
     * coordinates under a field named latlng instead. The shown code does not fix the order or
     * format of either string, so each endpoint's expectation has to be checked separately before
     * one coordinate string is reused for both.
     */
    @FormUrlEncoded
    @POST("dituapi/search/getAddressBylnglat")
    Observable<AddressSearchByLnglatResponse> getAddressBylnglat(@Field("lnglat") String address);

    //获取用户信息
    @FormUrlEncoded
    @POST("dituapi/tool/updateuser")
    Observable<UserInfo> getUserInfo(@Field("user_id") int userId, @Field("token") String token);

    //通过用户id去搜索用户
    @FormUrlEncoded
    @POST("dituapi/es/searchUser")
    Observable<SearchUserResponse> searchUser(@Field("userid") String userId);

    //环信id的设置
    @FormUrlEncoded
    @POST("dituapi/es/setEsUser")
    Observable<HXRigitstResponseBean> rigstHX(@Field("token") String token);


    //创建群
    @Multipart
    @POST("dituapi/es/createGroup")
    Observable<SimpleResponseResult> createGroup(@PartMap Map<String, String> map, @Part List<MultipartBody.Part> part);

    //修改用户信息
    @FormUrlEncoded
    @POST("user/profile/editPost")
    Observable<ModifyUserInfo> modifyUserInfo(@Field("user_nickname") String nickname, @Field("sex") int sex, @Field("user_qq") String qq, @Field("birthday") String birthday, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("signature") String signature, @Field("token") String token);

    //上传头像
    @Multipart
    @POST("user/profile/saveavatar")
    Observable<SimpleResponseResult> uploadImage(@Part("token") RequestBody token, @Part MultipartBody.Part part);

    //上传文件
    @Multipart
    @POST("user/register.do")
    Observable<String> upload(@Part("phone") RequestBody phone, @Part MultipartBody.Part part);

    //上传多个文件
    @Multipart
    @POST("user/register.do")
    Observable<String> upload2(@Part List<MultipartBody.Part> parts);

    //反馈信息
    @FormUrlEncoded
    @POST("user/profile/addfeed")
    Observable<SimpleResponseResult> postUserSuggestion(@Field("token") String token, @Field("title") String title, @Field("des") String des, @Field("phone") String phone);

    //获取我的反馈
    @FormUrlEncoded
    @POST("user/profile/getfeed")
    Observable<MySuggestionResponse> getUserSuggestions(@Field("token") String token);

    //获取历史上的今天
    @FormUrlEncoded
    @POST("dituapi/index/getHistory")
    Observable<HistoryTodayResponse> getHistoryTodayList(@Field("date") String date);

    //获取历史地图
    @GET("dituapi/index/get_history_map")
    Observable<HistoryMapResponse> getHistoryMapDate();

    //获取三方登陆信息
    /**
     * type登录类型
     * unionid用户“唯一标识”
     * headimgurl头像连接
     * nickname昵称
     * openid用户openid*/
    @FormUrlEncoded
    @POST("user/login/wxlogin")
    Observable<UserInfo> postThirdUserInfo(@Field("type") String type, @Field("unionid") String unionid, @Field("headimgurl") String img_url, @Field("nickname") String nickname, @Field("openid") String openid);


    //修改密码，重置密码
    @FormUrlEncoded
    @POST("user/login/passwordReset")
    Observable<SimpleResponseResult> modifyPassword(@Field("username") String username, @Field("password") String password, @Field("verification_code") String verification_code, @Field("captcha") int captcha, @Field("codekey") int codekey);

    //版本号
    @GET("user/profile/version")
    Observable<VersionCode> getAppVersion();

    //绑定手机号码
    @FormUrlEncoded
    @POST("user/Profile/bindingMobile")
    Observable<UserInfo> bindPhoneNumber(@Field("verification_code") String code, @Field("username") String mobile, @Field("token") String token);

    //获取街景图
    @GET("dituapi/tool/getStreet")
    Observable<StreetScapeResponse> getStreetScape();

    //获取热门场景
    @FormUrlEncoded
    @POST("dituapi/index/getOverallView")
    Observable<SceneResponse> getHotSceneList(@Field("type") int type);

    //获取全景图
    @GET("dituapi/index/getCityView")
    Observable<OverallSceneResponse> getOverallSceneList();

    // 获取默认地图
    @GET("dituapi/tool/getditumap")
    Observable<DefaultMapModel> getDefaultMap();

    // 获取用户中心的信息数量
    @FormUrlEncoded
    @POST("dituapi/tool/get_messages")
    Observable<InfomationCount> getUserCenterInfomationCount(@Field("token") String token);

    // 获取阴阳地图列表
    @GET("dituapi/tool/getyymap")
    Observable<YyResponse> getYYList();

    // 获取兴趣类型
    @GET("dituapi/tool/getInterestType")
    Observable<CollectTypeResponse> getInterestType();

    //收藏网址
    @FormUrlEncoded
    @POST("user/favorite/add")
    Observable<SimpleResponseResult> add2Collection(@Field("url") String url, @Field("title") String title, @Field("description") String description, @Field("token") String token);

    //上传收藏网示
    @Multipart
    @POST("user/favorite/add_interest")
    Observable<SimpleResponseResult> postCollect(@PartMap Map<String, String> map, @Part List<MultipartBody.Part> part);

    //从打卡中心删除标记
    @FormUrlEncoded
    @POST("user/collection/delete")
    Observable<SimpleResponseResult> deleteLabel(@Field("id") int id);

    //获取消息列表
    @FormUrlEncoded
    @POST("user/message/index")
    Observable<ListOfMessage> getMessageList(@Field("type") String type, @Field("page") int page, @Field("token") String token);

    //标记为已读
    @FormUrlEncoded
    @POST("user/message/readmsg")
    Observable<SimpleResponseResult> messageHadRead(@Field("msgid") int id, @Field("token") String token);

    //标记全部为已读
    @FormUrlEncoded
    @POST("user/message/readallmsg")
    Observable<SimpleResponseResult> allMessageHadRead(@Field("token") String token);

    // 获取邀请列表
    @FormUrlEncoded
    @POST("dituapi/es/getinvite")
    Observable<InviteMemberListResponse> getGroupsInvite(@Field("token") String token);

    // 同意加入群组
    @FormUrlEncoded
    @POST("dituapi/es/setInviteStatus")
    Observable<SimpleResponseResult> agreeGroupInvite(@Field("id") int id);

    //获取城市列表
    @FormUrlEncoded
    @POST("dituapi/tool/getDownloadArea")
    Observable<AreaSelectResponse> getDownloadArea(@Field("parent_id") int parentId);

    //得到我的标记
    @FormUrlEncoded
    @POST("user/collection/index")
    Observable<ListOfLabel> getLabelList(@Field("page") int page, @Field("token") String token);

    // 获取我的群列表
    @FormUrlEncoded
    @POST("dituapi/es/getAllGroup")
    Observable<MyGroupResponse> getMyGroupList(@Field("token") String token);


	// 设置全部群管理
    @FormUrlEncoded
    @POST("dituapi/es/setEsDefault")
    Observable<SimpleResponseResult> setAllGroupDefault(@Field("token") String token);

    // 获取群成员
    @FormUrlEncoded
    @POST("dituapi/es/getusersbaygroupid")
    Observable<GroupOfMemberResponse> getMyGroupMember(@Field("groupid") String id);

    // 设置群聊的状态
    @FormUrlEncoded
    @POST("dituapi/es/setEsStatus")
    Observable<GroupStatusResponse> setGroupStatue(@Field("token") String token, @Field("groupid") String groupid, @Field("open") boolean open, @Field("status") boolean status);

    // 获取群组信息
    @FormUrlEncoded
    @POST("dituapi/es/getgroupinfo")
    Observable<GroupInfoResponse> getGroupInfomation(@Field("token") String token, @Field("groupid") String groupid);

    // 邀请群成员
    @FormUrlEncoded
    @POST("dituapi/es/saveInvite")
    Observable<SimpleResponseResult> inviteMember(@Field("token") String token, @Field("groupid") String groupid, @Field("invite_id") String inviteId);

    //获取收藏的标记
    @FormUrlEncoded
    @POST("dituapi/tool/getAllCollection")
    Observable<ListOfLabel> getShowLables(@Field("token") String token);

    //保存标签
    @FormUrlEncoded
    @POST("dituapi/tool/set_android_drawCollection")
    Observable<SaveLabelResponseResult> addLabel(@Field("postContent") String postContent);

    //同步标签
    @FormUrlEncoded
    @POST("dituapi/tool/set_android_drawCollection_list")
    Observable<SimpleResponseResult> syncLable(@Field("token") String token, @Field("postContent") String postContent, @Field("id") int id);

    //删除标签
    @FormUrlEncoded
    @POST("user/collection/deletelist")
    Observable<SimpleResponseResult> deleteLabels(@Field("token") String token, @Field("list") String list);

    //获取标签文件
    @FormUrlEncoded
    @POST("dituapi/tool/getuserflies")
    Observable<LableFilesResponse> getLableFiles(@Field("token") String token);

    //创建文件夹
    @FormUrlEncoded
    @POST("dituapi/tool/setuserflies")
    Observable<SimpleResponseResult> createFolder(@Field("token") String token, @Field("name") String name);

    //删除文件夹，逗号隔开
    @FormUrlEncoded
    @POST("dituapi/tool/deletefiles")
    Observable<SimpleResponseResult> deleteFolder(@Field("token") String token, @Field("list") String list);

    //获取文件夹的标签
    @FormUrlEncoded
    @POST("dituapi/tool/getcollectionbyfileid")
    Observable<ListOfLabel> getLablesByFile(@Field("token") String token, @Field("id") int id);

    //获取所有的地图
    @FormUrlEncoded
    @POST("dituapi/tool/getmaplist")
    Observable<MapListModel> getAllMapInfoList(@Field("token") String token);

    //上传自定义地图
    @FormUrlEncoded
    @POST("dituapi/tool/add_map")
    Observable<SimpleResponseResult> upLoadDiyMap(@Field("token") String token, @Field("mapid") String mapid, @Field("json") String json);

    //获取我的自定义地图
    @FormUrlEncoded
    @POST("dituapi/tool/getusermap")
    Observable<DiyMapResponse> getMyMap(@Field("token") String token);


    /**
     * The map id is sent as an int here, while upLoadDiyMap sends mapid as a String. The ids used
     * by the two endpoints therefore arrive in different Java types, even though they are both map
     * identifiers. The reply is a SimpleResponseResult, so a 2xx response whose body reports
     * failure still arrives through onNext. Only HTTP-level failures arrive through onError.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/deletemap")
    Observable<SimpleResponseResult> deleteMyMap(@Field("token") String token, @Field("id") int id);

    //检查用户的积分
    @FormUrlEncoded
    @POST("dituapi/tool/checkScore")
    Observable<ScoreCheckResponse> checkScore(@Field("token") String token, @Field("type") int type, @Field("id") int id);


    //扣分
    @FormUrlEncoded
    @POST("dituapi/tool/reduceScore")
    Observable<SimpleResponseResult> reduceScore(@Field("token") String token, @Field("score") int score);


    //获取轨迹列表
    @FormUrlEncoded
    @POST("user/roadrecord/index")
    Observable<MyTravelRecordResponse> getMyTravelRecordList(@Field("token") String token, @Field("page") int page);

    /**
     * Reading, deleting and hiding travel records all post to user/roadrecord paths with a token
     * and an int id. Saving uses dituapi/tool/saveRoad and posts only postContent, with no
     * separate token field. recordShowOrNot sends isshow as an int, while isShowThisCollect sends
     * is_show as a boolean. Retrofit form-encodes a boolean as the text true or false, whereas the
     * int goes out as digits, so the two visibility switches reach the server in different forms.
     */
    @FormUrlEncoded
    @POST("user/roadrecord/delete")
    Observable<SimpleResponseResult> deleteTravelRecord(@Field("token") String token, @Field("id") int id);

    //保存足迹
    @FormUrlEncoded
    @POST("dituapi/tool/saveRoad")
    Observable<SimpleResponseResult> saveTravelRecord(@Field("postContent") String postContent);

    // 设置轨迹是否显示
    @FormUrlEncoded
    @POST("user/roadrecord/setshow")
    Observable<SimpleResponseResult> recordShowOrNot(@Field("token") String token, @Field("id") int id, @Field("isshow") int isShow);

    // 是否显示此标记
    @FormUrlEncoded
    @POST("user/favorite/setFavoriteShow")
    Observable<SimpleResponseResult> isShowThisCollect(@Field("id") int id, @Field("token") String token, @Field("is_show") boolean isShow);

    // 是否显示此文件夹
    @FormUrlEncoded
    @POST("dituapi/tool/setfileshow")
    Observable<SimpleResponseResult> isShowFolder(@Field("token") String token, @Field("id") int id, @Field("isshow") int isShow);

    // 获取我的收藏列表
    @FormUrlEncoded
    @POST("user/favorite/index")
    Observable<ListOfCollection> getCollectionList(@Field("page") int page, @Field("token") String token);

    // 删除我收藏的东西
    @FormUrlEncoded
    @POST("user/favorite/deleteFavorite")
    Observable<SimpleResponseResult> deleteCollection(@Field("id") int id, @Field("token") String token);

    // 获取我的发现列表
    @FormUrlEncoded
    @POST("user/discovery/index")
    Observable<ListOfFound> getFoundList(@Field("token") String token, @Field("page") int page, @Field("type") int type, @Field("pagesize") int pageSize);

    // 保存地图上面的发现
    @FormUrlEncoded
    @POST("dituapi/tool/savediscovery")
    Observable<PictureDate> saveMapFoundPic(@Field("imgdata") String imgdata, @Field("img") String base64);

    //获取google地图

    @GET("dituapi/tool/get_google_map")
    Observable<MapFoundResponseBean> getMapFoundTile();

    // 获取发现地图的分类
    @GET("dituapi/tool/classify")
    Observable<MapFoundCategory> getMapFoundCategory();

    // 提交发现的内容
    @FormUrlEncoded
    @POST("discovery/tool/add")
    Observable<SimpleResponseResult> commitMapFound(@Field("lat") double lat, @Field("lng") double lng, @Field("zoom") double zoom, @Field("address") String address, @Field("description") String description, @Field("img_url") String url, @Field("category") int category, @Field("token") String token);

    // 获取发现列表
    @FormUrlEncoded
    @POST("discovery/tool/getlist")
    Observable<MapDiscoveryBean> getMapDiscoveryList(@Field("token") String token, @Field("classId") int  classId, @Field("search") String search, @Field("order") int order, @Field("page") int page);

    // 获取发现信息
    @FormUrlEncoded
    @POST("discovery/tool/getDiscovery")
    Observable<MapFoundInfoResponse> getMapInfo(@Field("id") int id,@Field("token") String token);

    // 获取下一个发现信息
    @FormUrlEncoded
    @POST("discovery/tool/next")
    Observable<MapFoundInfoResponse> getNextMapInfo(@Field("id") int id, @Field("token") String token);

    // 获取前一个发现信息
    @FormUrlEncoded
    @POST("discovery/tool/pre")
    Observable<MapFoundInfoResponse> getPreMapInfo(@Field("id") int id, @Field("token") String token);

    // 发现投票
    @FormUrlEncoded
    @POST("discovery/tool/disvote")
    Observable<SimpleResponseResult> mapDiscoveryVote(@Field("votevalue") int votevalue, @Field("discovery_id") int id, @Field("token") String token);

    //退出登陆
    @FormUrlEncoded
    @POST("user/profile/cancelUser")
    Observable<SimpleResponseResult> finishUser(@Field("token") String token);

    // 获取vip的价钱
    @FormUrlEncoded
    @POST("user/pay/get_Android_Product")
    Observable<VipPriceInfo> getVipPrice(@Field("token") String token, @Field("type") int type);

    // 获取微信支付信息
    @FormUrlEncoded
    @POST("user/pay/wxpayinfo")
    Observable<WxPayResult> getWxPayInfomation(@Field("productid") int productId, @Field("paytype") int payType, @Field("token") String token);

    // 获取支付宝支付信息
    @FormUrlEncoded
    @POST("user/pay/payinfo")
    Observable<AliPayResult> getAliPayInfomation(@Field("productid") int productId, @Field("paytype") int payType, @Field("token") String token);

    // 获取支付结果
    @FormUrlEncoded
    @POST("user/pay/checkpaystate")
    Observable<SimpleResponseResult> getPayIsSuccess(@Field("order_id") String order_id, @Field("trade_no") String trade_no);


    // 下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url() String url);


    //签到
    @FormUrlEncoded
    @POST("user/sign/index")
    Observable<SignResponse> sign(@Field("token") String token);
    //是否签到过了
    @FormUrlEncoded
    @POST("user/sign/check")
    Observable<SignResponse> isSign(@Field("token") String token);

    //兑换vip
    @FormUrlEncoded
    @POST("user/pay/getvipbyscore")
    Observable<SimpleResponseResult> convertVip(@Field("token") String token, @Field("id") int id);

    //获取罗盘列表
    @FormUrlEncoded
    @POST("dituapi/tool/getluopan")
    Observable<CompassListResponsBean> getLuopanList(@Field("token") String token);

    //获取标签图标列表
    @GET("dituapi/tool/getmapiocn")
    Observable<LableIconListResponse> getLableIconList();

    //上传罗盘图片
    @Multipart
    @POST("dituapi/tool/saveluopan")
    Observable<SimpleResponseResult> postLuopanPic(@PartMap Map<String, String> map, @Part List<MultipartBody.Part> parts);

    //删除自定义的罗盘
    @FormUrlEncoded
    @POST("dituapi/tool/deleteluopan")
    Observable<SimpleResponseResult> deleteDiyLuopan(@Field("token") String token, @Field("luopan_id") int id);
}
