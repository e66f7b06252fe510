/*
 * Declares the app's server calls as a Retrofit service interface: each method stands for one HTTP
 * request whose verb and URL come from its annotation, with the session passed in a "token"
 * header, paging sent as pageNum/pageSize (pageNo on photo/msg) queries, JSON bodies sent through
 * @Body and uploads sent as multipart parts. Most URLs are built by joining BASE_URL to a relative
 * path, while a few point at fixed external hosts. Each call is returned as an RxJava Observable,
 * mostly wrapping the shared generic HttpResponse envelope with the expected payload type as its
 * argument; some return a plain String. Several methods share one path and differ only in query
 * parameters or in how the reply is typed: photo/list alone is reached by five methods, which add
 * ownerId, search, address, position or topicId filters to the same request. The only shared state
 * is the BASE_URL constant.
 */
package com.pc.camera.http;

import com.base.module.http.bean.HttpResponse;
import com.pc.camera.ad.bean.OppoAdBean;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.login.VisitorRegisterInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.CameraParamMainBean;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.home.bean.EditingInfo;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoFilesInfo;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.PictureCollectBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.ShoppingExchangeSaveBean;
import com.pc.camera.ui.home.bean.SignInMainBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.TreeHoleInfoBean;
import com.pc.camera.ui.home.bean.TreeHoleSaveBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unchecked")
public interface HttpAPIs {

    /**
     * Interface fields are implicitly public static final, and because this is a compile-time
     * constant it can be concatenated inside annotation values, e.g. BASE_URL + "ad/t" becomes the
     * full URL ending in "/ad/t" at compile time. Since every such annotation already holds a
     * complete URL, Retrofit uses it as written and the base URL configured on the Retrofit
     * builder has no effect on these methods. The trailing slash is required: without it, joining
     * "ad" would merge the host and the first path segment into one host name.
     */
    public static String BASE_URL = "https://api.service.example/";


    /**
     * Targets a fixed external http address with its query string written into the annotation, so
     * it does not move with BASE_URL and takes neither parameters nor a token. The raw
     * HttpResponse type leaves the payload untyped, so how the reply body is read is left entirely
     * to the converter registered on the Retrofit instance.
     */
    @POST("http://pv.sohu.com/cityjson?ie=utf-8")
    Observable<HttpResponse> fetchCityJson();

    /**
     * 获取广告策略
     */
    @GET(BASE_URL + "ad")
    Observable<HttpResponse<AdTermInfo>> fetAdStrategy(@Query("userId") String userId);

    /**
     * 获取硅谷广告策略ID
     */
    @GET("http://ssp.service.example/setting/slt.json")
    Observable<String> fetchApiAdsID();

    /**
     * oppo广告回调上传
     */
    @POST("https://api.ads.heytapmobi.com/api/uploadActiveData")
    Observable<String> fetchApiAds(@Header("signature") String signature, @Header("timestamp") String timestamp, @Body OppoAdBean data);

    /**
     * 获取首页广告样式
     */
    @GET(BASE_URL + "ad/t")
    Observable<HttpResponse<AdBean>> fetchMainBannerAd();

    /**
     * 获取E姬摄影参数
     */
    @GET(BASE_URL + "camera/param/list")
    Observable<HttpResponse<CameraParamMainBean>> fetchCameraParamList(@Query("pageNum") int
                                                                               pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取签到信息
     */
    @GET(BASE_URL + "checkin/list")
    Observable<HttpResponse<SignInMainBean>> fetchCheckInfoList(@Header("token") String token);

    /**
     * 每日签到
     */
    @PUT(BASE_URL + "checkin")
    Observable<HttpResponse<SignInMainBean>> fetchPutCheckInfoList(@Header("token") String token);

    /**
     * 补签
     */
    @GET(BASE_URL + "checkin/supplement")
    Observable<HttpResponse<SignInMainBean>> fetchCheckInSupplement(@Header("token") String token,
                                                                    @Query("date") String date);

    /**
     * V2 获取图片编辑模版分类列表
     */
    @GET(BASE_URL + "feature/menu")
    Observable<HttpResponse<List<EditSortTypeBean>>> fetchFeatureMenu(@Header("token") String token, @Query("fileType") String fileType);

    /**
     * V2 图片模板集合
     */
    @GET(BASE_URL + "collect/list/v2")
    Observable<HttpResponse<EditSortItemMainBean>> fetchCollectList(@Header("token") String token, @Query("fileType") String fileType, @Query("subType") String subType,
                                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") int defaultID);

    /**
     * 添加到我的收藏
     */
    @POST(BASE_URL + "collect/add")
    Observable<HttpResponse> fetChcollectAdd(@Header("token") String token, @Body PictureCollectBean bean);

    /**
     * 删除我的收藏
     */
    @DELETE(BASE_URL + "collect/cancel")
    Observable<HttpResponse> fetChcollectCancel(@Header("token") String token, @Query("fileId") int fileId);

    /**
     * 我分享的朋友广场
     */
    @POST(BASE_URL + "photo/save")
    Observable<HttpResponse> fetchPhotoSave(@Header("token") String token, @Body EditingInfo bean);

    /**
     * 获取banner 活动 固定 fixed ，非固定 list
     */
    @GET(BASE_URL + "banner/fixed")
    Observable<HttpResponse<List<BannerInfoBean>>> fetchBannerFixedList(@Header("token") String token);

    /**
     * 获取banner 活动 固定 fixed ，非固定 list
     */
    @GET(BASE_URL + "banner/list")
    Observable<HttpResponse<List<BannerInfoBean>>> fetchBannerList(@Header("token") String token, @Query("type") String type);

    /**
     * 获取朋友广场列表
     */
    @GET(BASE_URL + "photo/list")
    Observable<HttpResponse<PhotoListMainBean>> fetchPhotoList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 取消给朋友广场的点赞
     */
    @GET(BASE_URL + "photo/cancel/like/{photoId}")
    Observable<HttpResponse> fetchPhotoCancelLike(@Header("token") String token, @Path("photoId") int photoId);

    /**
     * 给朋友广场的点赞
     */
    @GET(BASE_URL + "photo/like/{photoId}")
    Observable<HttpResponse> fetchPhotoLike(@Header("token") String token, @Path("photoId") int photoId);

    /**
     * 朋友广场评论
     */
    @POST(BASE_URL + "photo/reply")
    Observable<HttpResponse<PhotoReplyBean>> fetchPhotoReply(@Header("token") String token, @Body PhotoReplyLikeInfo bean);

    /**
     * 朋友广场二次评论
     */
    @POST(BASE_URL + "photo/reply")
    Observable<HttpResponse<PhotoReplyTwoBean>> fetchPhotoReplyTwo(@Header("token") String token, @Body PhotoReplyLikeInfo bean);

    /**
     * 朋友广场评论列表
     */
    @GET(BASE_URL + "photo/reply/list")
    Observable<HttpResponse<PhotoReplyListMainBean>> fetchPhotoReplyList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("photoId") int photoId);

    /**
     * 朋友广场评论回复列表
     */
    @GET(BASE_URL + "photo/reply/list")
    Observable<HttpResponse<PhotoReplyListMainBean>> fetchPhotoReplyToList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("photoId") int photoId, @Query("replyId") long replyId);

    /**
     * 给朋友广场评论的点赞
     */
    @POST(BASE_URL + "photo/reply/like")
    Observable<HttpResponse> fetchPhotoReplyLike(@Header("token") String token, @Body PhotoReplyLikeInfo bean);

    /**
     * 给朋友广场删除我的评论
     */
    @POST(BASE_URL + "photo/reply/del/{id}")
    Observable<HttpResponse> fetchPhotoReplyDel(@Header("token") String token, @Path("id") long id);

    /**
     * 取消给朋友广场评论的点赞
     */
    @GET(BASE_URL + "photo/cancel/reply/like/{replyId}")
    Observable<HttpResponse> fetchPhotoCancelReplyLike(@Header("token") String token, @Path("replyId") long replyId);

    /**
     * 删除朋友广场
     */
    @POST(BASE_URL + "photo/del/{id}")
    Observable<HttpResponse> fetchPhotoLikeDel(@Header("token") String token, @Path("id") int id);

    /**
     * 消息列表 多类型
     */
    @GET(BASE_URL + "photo/msg")
    Observable<HttpResponse<NewsListMainBean>> fetchPhotoMsg(@Header("token") String token, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type);


    /**
     * 联系方式
     */
    @GET(BASE_URL + "financial/info")
    Observable<HttpResponse<FinancialInfo>> fetchFinancialInfo(@Header("token") String token);

    /**
     * 朋友广场详情
     */
    @GET(BASE_URL + "photo/info/{id}")
    Observable<HttpResponse<PhotoBean>> fetchPhotoInfo(@Header("token") String token, @Path("id") int id);

    /**
     * 通过状态获取微信授权链接
     */
    @GET(BASE_URL + "wx/authorizeUrl")
    Observable<HttpResponse> fetchWxAuthorizeUrl(@Header("token") String token);

    /**
     * 获取提现规则
     */
    @GET(BASE_URL + "wx/pay/rules")
    Observable<HttpResponse<WxWithdrawalBean>> fetchWxPAyRules(@Header("token") String token);

    /**
     * 提现
     */
    @POST(BASE_URL + "wx/pay/transfer")
    Observable<HttpResponse> fetchWxPaytRansfer(@Header("token") String token, @Query("cash") String cash);


    /**
     * 视频上传
     */
    @Multipart
    @POST(BASE_URL + "file/upload")
    Observable<HttpResponse> fetchFileUpload(@Header("token") String token, @Query("fileType") String type, @PartMap() Map<String, RequestBody> maps);

    /**
     * 按用户获取朋友广场列表
     */
    @GET(BASE_URL + "photo/list")
    Observable<HttpResponse<PhotoListMainBean>> fetchPhotoFourList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type, @Query("ownerId") int ownerId);

    /**
     * 个人资料
     */
    @GET(BASE_URL + "user/info")
    Observable<HttpResponse<UserInfoBean>> fetchUserInfo(@Header("token") String token, @Query("userId") int userId);

    /**
     * 删除账号
     */
    @DELETE(BASE_URL + "user")
    Observable<HttpResponse> fetDeleteUSer(@Header("token") String token, @Query("userId") int userId);


    /**
     * 上传设备token
     */
    @GET(BASE_URL + "user/dt/{deviceToken}")
    Observable<HttpResponse> fetchUserDeviceToken(@Header("token") String token, @Path("deviceToken") String deviceToken);

    /**
     * 朋友广场分类
     */
    @GET(BASE_URL + "photo/topic/all")
    Observable<HttpResponse<TopicMainAllInfo>> fetchPhotoTopicAll(@Header("token") String token);


    /**
     * 朋友广场列表
     */
    @GET(BASE_URL + "photo/list")
    Observable<HttpResponse<PhotoListMainBean>> fetchPhotoAllList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("search") String search, @Query("address") String address, @Query("position") String position, @Query("type") int
            type, @Query("topicId") int topicId);

    /**
     * 朋友广场列表
     */
    @GET(BASE_URL + "photo/list")
    Observable<HttpResponse<PhotoListMainBean>> fetchPhotoTirList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("search") String search, @Query("type") int
            type, @Query("topicId") int topicId);

    /**
     * 定位城市和省
     */
    @GET(BASE_URL + "photo/list")
    Observable<HttpResponse<PhotoListMainBean>> fetchPhotoTwoList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("address") String address, @Query("position") String position, @Query("type") int type);

    /**
     * 上传朋友广场分享图片
     */
    @Multipart
    @POST(BASE_URL + "file/photo/upload")
    Observable<HttpResponse<PhotoFilesInfo>> fetchFileUpload(@Header("token") String token, @PartMap() Map<String, RequestBody> maps);

    /**
     * 上传朋友广场分享图片
     */
    @Multipart
    @POST(BASE_URL + "file/photo/upload")
    Observable<HttpResponse> fetchFilePhotoUpload(@Header("token") String token, @Part List<MultipartBody.Part> files);

    /**
     * 上传朋友广场分享图片
     */
    @Multipart
    @POST(BASE_URL + "file/photo/upload")
    Observable<HttpResponse> fetchFileUpload(@Header("token") String token, @Part("files") RequestBody requestBody);


    /**
     * 好友申请列表
     */
    @GET(BASE_URL + "user/friend/apply")
    Observable<HttpResponse<FansListMainBean>> fetchUserFriendApply(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 好友列表
     */
    @GET(BASE_URL + "user/friend")
    Observable<HttpResponse<FollowListMainBean>> fetchUserFriend(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 移除好友
     */
    @POST(BASE_URL + "user/friend/remove/{frdId}")
    Observable<HttpResponse> fetchRemoverFriend(@Header("token") String token, @Path("frdId") int frdId);

    /**
     * 好友关系保存
     */
    @POST(BASE_URL + "user/friend/save")
    Observable<HttpResponse> fetchFriendSave(@Header("token") String token, @Body FriendSaveBean bean);

    /**
     * 发送消息
     */
    @POST(BASE_URL + "user/msg/save")
    Observable<HttpResponse<ChatSendMsgBean>> fetchUserMsgSave(@Header("token") String token, @Body PrivateLetterBean bean);

    /**
     * 消息列表
     */
    @GET(BASE_URL + "user/msg/list")
    Observable<HttpResponse<NoticeNewsListBean>> fetchUserMsgList(@Header("token") String token, @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 消息详情
     */
    @GET(BASE_URL + "user/msg/detail")
    Observable<HttpResponse<NewsDetailListBean>> fetchMsgDetail(@Header("token") String token, @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize, @Query("userId") int userId);

    /**
     * 提示消息删除
     */
    @GET(BASE_URL + "user/msg/del/{id}")
    Observable<HttpResponse> fetchUserMsgDel(@Header("token") String token, @Path("id") long id ,@Query("type") int type);

    /**
     * 获取版本更新内容
     */
    @GET(BASE_URL + "version/pgyer")
    Observable<HttpResponse<DownAppBean>> fetchVersionPgyer(@Query("versionCode") int code, @Query("version") String name, @Query("versionChannel") String channel);

    /**
     * 推荐好友
     */
    @GET(BASE_URL + "user/recommend")
    Observable<HttpResponse<List<FollowRecommedBean>>> fetchUserReCommendFriend(@Header("token") String token, @Query("size") int size);

    /**
     * 预设值
     */
    @GET(BASE_URL + "user/share/list")
    Observable<HttpResponse<ShareBeanInfo>> fetchUserShare(@Header("token") String token);

    /**
     * 更新用户
     */
    @POST(BASE_URL + "user/update")
    Observable<HttpResponse> fetchUserUpdate(@Header("token") String token, @Body UserInfo info);

    /**
     * 树洞保存
     */
    @POST(BASE_URL + "photo/save/treeHole")
    Observable<HttpResponse> fetchThreeHoleSave(@Header("token") String token, @Body TreeHoleSaveBean info);

    /**
     * 树洞列表
     */
    @GET(BASE_URL + "photo/treeHole/list")
    Observable<HttpResponse<TreeHoleInfoBean>> fetchTreeHoleList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 访问记录
     */
    @GET(BASE_URL + "user/visit/record")
    Observable<HttpResponse<VisitRecordMainBean>> fetchUserVisitRecordList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 使用道具
     */
    @GET(BASE_URL + "missionTmp/report")
    Observable<HttpResponse<FinancialInfo>> fetchmissionTmpReport(@Header("token") String token, @Query("reportType") int reportType, @Query("useNum") int count);


    /**
     * 领取奖励
     */
    @POST(BASE_URL + "missionTmp/receive")
    Observable<HttpResponse> fetchMissionTmpReceive(@Header("token") String token, @Query("cmpId") long cmpId);

    /**
     * 任务中心
     */
    @GET(BASE_URL + "missionTmp/list")
    Observable<HttpResponse<TaskCenterMainBean>> fetchMissionTmp(@Header("token") String token, @Query("isEveryDay") int isEveryDay, @Query("osType") int osType);


    /**
     * 积分商城兑换列表
     */
    @GET(BASE_URL + "present/all")
    Observable<HttpResponse<Map<String, List<WxWithdrawalAllBean>>>> fetchPresentAll(@Header("token") String token, @Query("type") int type);

    /**
     * 积分商城兑换历史
     */
    @GET(BASE_URL + "present/exchange/log")
    Observable<HttpResponse<List<WxWithdrawalHistoryBean>>> fetchPresentExchange(@Header("token") String token, @Query("type") int type);

    /**
     * 积分商城兑换
     */
    @POST(BASE_URL + "present/exchange/log/save")
    Observable<HttpResponse> fetchPresentExchangeSave(@Header("token") String token, @Body ShoppingExchangeSaveBean bean);


    /**
     * Requests the same user/share/list endpoint as fetchUserShare, but asks the converter to read
     * the payload as a list of UserShareBean rather than a single ShareBeanInfo; both send only
     * the token header, so the two differ solely in the result type their subscribers receive.
     */
    @GET(BASE_URL + "user/share/list")
    Observable<HttpResponse<List<UserShareBean>>> fetchuUserShareList(@Header("token") String token);

    /**
     * 游客注册绑定
     */
    @POST(BASE_URL + "user/visitor/register")
    Observable<HttpResponse<UserBindInfo>> fetuserVisitorRegister(@Body VisitorRegisterInfo bean);


    /**
     * 注册绑定
     */
    @POST(BASE_URL + "user/auth/add")
    Observable<HttpResponse<UserBindInfo>> fetuserAuthAdd(@Body UserDeviceInfo bean);

    /**
     * 注销
     */
    @GET(BASE_URL + "user/logout")
    Observable<HttpResponse> fetuserUserLogout(@Header("token") String token);

    /**
     * 充值
     */
    @POST(BASE_URL + "recharge")
    Observable<HttpResponse> fetchRecharge(@Header("token") String token, @Query("presentId") int presentId, @Query("phoneNo") String phoneNo);
}
