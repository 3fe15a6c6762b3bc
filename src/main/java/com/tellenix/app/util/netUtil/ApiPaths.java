/*
 * Holds the app's server endpoint paths as public string constants, grouped by feature such as
 * orders, cart, merchandise, wallet, recharge, live rooms, courses, coupons and local goods. Each
 * value is a path relative to a base URL, with no scheme or host, and every one except
 * SNS_USER_INFO begins with the v1_1_4 segment. Values that end with a slash leave room for one
 * more segment, such as an id, to be appended; the others are complete paths. The class keeps no
 * state and has no methods. A few values are built by concatenating another constant, but they are
 * still compile-time constants that Java inlines into any code reading them, so that code must be
 * recompiled after a value changes.
 */
package com.tellenix.app.util.netUtil;

/**
 * Groups are marked only by section comments. The same path string can appear under several
 * constant names. Constants that share a prefix are independent literals unless one is built from
 * another by concatenation, so editing one value does not update its look-alikes.
 */
public class ApiPaths {
        //---------------订单中心------
        //订单取消
        public static final String ORDER_CANCEL = "v1_1_4/order/cancel";
        //订单删除
        public static final String ORDER_DELETE = "v1_1_4/order/delete";

        //订单列表
        public static final String ORDER_LIST = "v1_1_4/order/list";
        //拼团订单列表
        public static final String ORDER_PINTUAN_LIST = "v1_1_4/order/pintuan/list";

        /**
         * Ends with a slash, so appending an id as text, e.g. 42, gives
         * v1_1_4/merchandise/detail/42 with the id as its own segment. Appending to a path without
         * the trailing slash would instead lengthen its last segment.
         */
        public static final String MERCHANDISE_DETAIL = "v1_1_4/merchandise/detail/";
        /**
         * This is a separate route from the plain detail path. Its last fixed segment is
         * detailWithSkuId, so it cannot be produced by appending to MERCHANDISE_DETAIL, whose last
         * segment is detail.
         */
        public static final String MERCHANDISE_DETAIL_WITH_SKU_ID = "v1_1_4/merchandise/detailWithSkuId/";
        /**
         * Also ends with a slash. Together with the two paths above it, this gives three distinct
         * detail routes under merchandise that differ only in their last fixed segment.
         */
        public static final String MERCHANDISE_SKU_DETAIL = "v1_1_4/merchandise/skuDetail/";
        /**
         * The segment is spelled markting here and in the other markting paths, while the category
         * parent and son paths further down use marketing. These are different segments, so the
         * two groups address different paths.
         */
        public static final String MARKETING_MATERIAL_PERMISSION = "v1_1_4/markting/material/permission";

        /**
         * The colon sits in the last segment, after the first slash. In a relative reference, RFC
         * 3986 reads a colon in the first segment as ending a scheme, so the colon must stay out
         * of the leading segment.
         */
        public static final String CART_LIST_GENERATE = "v1_1_4/shopping/cart/list:generate";
        /**
         * Uses the same colon form as the cart generate path. Because the colon comes after the
         * first slash, the string can be resolved as a relative reference without its first
         * segment being taken for a scheme.
         */
        public static final String ORDER_DIRECT_GENERATE = "v1_1_4/order/direct:generate";
        /**
         * Written out in full, although it starts with the same text as CART_PATH. Changing
         * CART_PATH moves the cart constants built from it, but not this literal.
         */
        public static final String CART_PURCHASES = "v1_1_4/shopping/cart/purchases";
        /**
         * Another cart literal independent of CART_PATH. CART_ITEM_SKU, built from CART_PATH,
         * resolves to v1_1_4/shopping/cart/item/sku, which is a different path from this updatesku
         * one.
         */
        public static final String CART_UPDATE_SKU = "v1_1_4/shopping/cart/updatesku";

        /**
         * Order create and detail have no trailing slash. Appending an id of 42 straight onto
         * ORDER_DETAIL would give detail42 rather than detail/42, so an identifier placed in the
         * path needs a slash in front of it.
         */
        public static final String ORDER_CREATE = "v1_1_4/order/create";
        /**
         * Like cancel, delete, list, refund and receipt, this sits directly under v1_1_4/order,
         * and each is complete as written.
         */
        public static final String ORDER_DETAIL = "v1_1_4/order/detail";
        /**
         * Lives under the activity segment rather than order, although it is listed among the
         * order paths; the grouping in this class has no bearing on the URL.
         */
        public static final String ACTIVITY_LIMIT = "v1_1_4/activity/limit";

        //定是付款
        public static final String ORDER_DELAYED_PAY = "v1_1_4/order/delayed/pay";
        //订单物流发货
        public static final String ORDER_SHIP = "v1_1_4/order/order/ship";
        //订单退款
        public static final String ORDER_REFUND = "v1_1_4/order/refund";

        //订单收货（已收货/已完成）
        public static final String ORDER_RECEIPT = "v1_1_4/order/receipt";

        //卡券核销
        public static final String ORDER_VOUCHER_VERIFY = "v1_1_4/order/voucher/verify";

        //模拟支付
        public static final String GATEWAY_MOCK_INVOKE_WXPAY = "v1_1_4/gateway/mock/invokewxpay";

                //-----------------商品模块-------
        public static final String MERCHANDISE_CATEGORY_LIST = "v1_1_4/merchandise/category/list/";


        /**
         * Equals MERCHANDISE_CATEGORY_LIST followed by withChild, since that constant ends with a
         * slash. MERCHANDISE_CATEGORY_LIST_WITH_CHILD_ALT holds identical text, so code using
         * either name reaches the same path.
         */
        public static final String MERCHANDISE_CATEGORY_LIST_WITH_CHILD ="v1_1_4/merchandise/category/list/withChild";


        //-----------------用户地址------
        public static final String USER_ADDRESS_MY_LIST ="v1_1_4/userAddress/myList";
        /**
         * Insert and update have no trailing slash. USER_ADDRESS_DELETE, under the same
         * userAddress segment, ends with one and so expects a following segment.
         */
        public static final String USER_ADDRESS_INSERT ="v1_1_4/userAddress/insert";
        /**
         * Differs from the insert path only in its last segment; both are used as written.
         */
        public static final String USER_ADDRESS_UPDATE ="v1_1_4/userAddress/update";



        //--------------------登录模块-------------------
        //发送短信验证码
        public static final String LOGIN_SEND_SMS_CODE = "v1_1_4/login/sendSmsCode";



        //-------------------------个人中心模块--------------------

        public static final String USER_RECOMMENDED_COUNT = "v1_1_4/user/recommendedCount/";
        /**
         * Like USER_RECOMMENDED_COUNT above, this ends with a slash, so both count paths take one
         * more appended segment.
         */
        public static final String USER_YESTERDAY_NEW_USER_COUNT = "v1_1_4/user/yesterdayNewUserCount/";

        //我的订单
        public static final String USER_MYORDER_SUMMARIES = "v1_1_4/user/myorder/summaries";
        //我的消费
        public static final String USER_EXPENSE_AMOUNT = "v1_1_4/user/expenseAmount";
        //代理收入
        public static final String USER_AGENT_INCOME = "v1_1_4/user/agent/income";
        //获取用户最近的物流信息
        public static final String USER_ORDER_DELIVERY_LATEST = "v1_1_4/user/order/delivery/latest";




        // ================ 钱包 ================
        //钱包信息
        public static final String WALLET = "v1_1_4/wallet";


        /**
         * Ends with a slash, unlike WALLET itself, so it is v1_1_4/wallet/balanceRecordList/
         * followed by one appended segment.
         */
        public static final String WALLET_BALANCE_RECORD_LIST = "v1_1_4/wallet/balanceRecordList/";
        /**
         * Two contribution lists share the user segment. This one ends with a slash and takes an
         * appended segment; the unsettled list that follows has no slash and is complete.
         */
        public static final String USER_CHILD_CONTRIBUTION_BALANCE_RECORD_LIST = "v1_1_4/user/childUserContributionBalanceRecordList/";
        public static final String USER_CHILD_CONTRIBUTION_UNSETTLED_LIST = "v1_1_4/user/childUserContributionUnsettledList";
        /**
         * The vouchers record list ends with a slash like the balance record list. The myPriTk and
         * myMallSecTk wallet record paths further down do not.
         */
        public static final String WALLET_VOUCHERS_RECORD_LIST = "v1_1_4/wallet/vouchersRecordList/";


        /**
         * Bind is complete as written, while the verify path that follows ends with a slash. Both
         * sit under v1_1_4/user/bankcard.
         */
        public static final String USER_BANKCARD_BIND = "v1_1_4/user/bankcard/bind";
        public static final String USER_BANKCARD_VERIFY = "v1_1_4/user/bankcard/verify/";
        //提现接口
        public static final String CASH_WITHDRAW_CODE = "v1_1_4/cash/withdraw/code";
        /**
         * The bare withdraw path is the prefix of CASH_WITHDRAW_CODE and CASH_WITHDRAW_HISTORY.
         * The three are separate routes, and appending a word without a slash would not produce
         * either of the others.
         */
        public static final String CASH_WITHDRAW = "v1_1_4/cash/withdraw";

        /**
         * History and code each extend the bare withdraw path by one segment; none of the three
         * ends with a slash.
         */
        public static final String CASH_WITHDRAW_HISTORY = "v1_1_4/cash/withdraw/history";

        //优惠券奖励记录列表
        public static final String WALLET_MY_PRI_TK_DIVIDEND_RECORD = "v1_1_4/wallet/myPriTkDividendRecord";

        //优惠券记录列表
        public static final String WALLET_MY_PRI_TK_RECORD = "v1_1_4/wallet/myPriTkRecord";

        //商城奖励记录列表
        public static final String WALLET_MY_MALL_SEC_TK_DIVIDEND_RECORD = "v1_1_4/wallet/myMallSecTkDividendRecord";

        //商城购物记录列表
        public static final String WALLET_MY_MALL_SEC_TK_RECORD = "v1_1_4/wallet/myMallSecTkRecord";

        //获取用户绑定的银行卡信息
        public static final String USER_BANKANA = "v1_1_4/user/bankana";

        // 支持提现银行列表
        public static final String DICT_SUPPORT_BANKS = "v1_1_4/dict/support/banks";

        // 提现银行列表
        public static final String CASH_BANKS = "v1_1_4/cash/banks";

        //我的钱包和消费余额
        public static final String WALLET_MY_TK = "v1_1_4/wallet/myTk";


        // ================ 签到 ================
        //签到
        public static final String SIGN_IN = "v1_1_4/signIn";
        //Integer seriesDays 签到获得的奖金
        public static final String SIGN_IN_RESULT = "v1_1_4/signIn/result/";



        // ================ 礼品商品 ================
        //获取礼品商品详情
        public static final String GIFT_MERCHANDISE_DETAIL = "v1_1_4/giftMerchandise/detail/";


        // 商品信息输入搜索
        public static final String MERCHANDISE_SEARCH = "v1_1_4/merchandise/search";

        //根据商品二级类目搜索商品_分页
        public static final String MERCHANDISE_LIST_BY_CATEGORY = "v1_1_4/merchandise/listByCategory";



        // ================ 个人信息 ================
        //获取用户信息
        public static final String USER_INFO = "v1_1_4/user/userInfo";



        // ================ 收货地址 ================

        //删除
        public static final String USER_ADDRESS_DELETE = "v1_1_4/userAddress/delete/";


        // ================ 订单中心 ================
        //获取自定义配送方式和自定义运费的渲染
        public static final String ORDER_GOOD_DVYFEE = "v1_1_4/order/good/dvyfee";

        // ================ 充值 ================
        //获取充值维护开关(true：充值功能可以使用    false：充值功能已经关闭)
        public static final String RECHARGE = "v1_1_4/recharge";


        // ================ 订单中心 ================
        public static final String DICT_ORDER_CANCEL = "v1_1_4/dict/order/canceldict";

        /**
         * Equals DICT_ORDER_REFUND, declared further down, plus a trailing slash:
         * v1_1_4/dict/order/refundict/ versus v1_1_4/dict/order/refundict. The by-id variant takes
         * an appended segment; the plain one does not.
         */
        public static final String DICT_ORDER_REFUND_BY_ID = "v1_1_4/dict/order/refundict/";
        /**
         * A slash-terminated prefix holding only the express segment; everything after it comes
         * from what is appended.
         */
        public static final String EXPRESS = "v1_1_4/express/";


        // ================ 平台充值 ================
        public static final String RECHARGE_TEL = "v1_1_4/recharge/tel";
        /**
         * The gas and phone recharge paths have no trailing slash, unlike the popularize recharge
         * gas and tel paths below, which end with one.
         */
        public static final String RECHARGE_GAS = "v1_1_4/recharge/gas";
        /**
         * Ends with a slash under the recharge segment, giving v1_1_4/recharge/order/ plus an
         * appended segment. RECHARGE, without order/, is a different and complete path.
         */
        public static final String RECHARGE_ORDER = "v1_1_4/recharge/order/";


        //缴费推广链接充值燃气费
        public static final String POPULARIZE_RECHARGE_GAS = "v1_1_4/popularize/recharge/gas/";
//    缴费推广链接充值话费
        public static final String POPULARIZE_RECHARGE_TEL = "v1_1_4/popularize/recharge/tel/";
//    缴费推广链接充值一本通
        public static final String POPULARIZE_RECHARGE_ETB = "v1_1_4/popularize/recharge/etb/";

//    推广链接缴费
        public static final String POPULARIZE_RECHARGE_PREFIX = "v1_1_4/popularize/recharge/";


//        充值获取验证码
        public static final String RECHARGE_GET_CAPTCHA = "v1_1_4/recharge/getCaptcha";

        // 统一积分活动商品聚合的商品信息
        public static final String MERCHANDISE_AGGREGATE = "v1_1_4/merchandiseAggregate/";

        /**
         * Extends MERCHANDISE_AGGREGATE by merchandise/. Both end with a slash, so the same
         * appended segment gives two different URLs depending on which constant it follows.
         */
        public static final String MERCHANDISE_AGGREGATE_MERCHANDISE = "v1_1_4/merchandiseAggregate/merchandise/";

        // 活动结束后获取商品信息(无token登录拦截)
        public static final String ACTIVITY_DETAIL = "v1_1_4/activity/detail/";


        //        活动列表所有商品(无token登录拦截)
        public static final String ACTIVITY_MERCHANDISE = "v1_1_4/activity/merchandise/";


        //        -------------------------首页模块--------------------
        public static final String MEMBER_CENTER = "v1_1_4/member/center";

        /**
         * 用户个人辅助信息
         */
        public static final String POPULARIZE_INFO = "v1_1_4/popularize/info";


        /**
         获取我的团队信息
         */
        public static final String USER_MY_TEAM = "v1_1_4/user/myTeam";
        /**
         * 用户团队成员列表
         */
        public static final String USER_MY_TEAM_USER_LIST = "v1_1_4/user/myTeamUserList/";
        /**
         * 短信登录
         */
        //phone, code
        public static final String LOGIN_SMS = "v1_1_4/login/sms";
        /**
         * 直播间添加
         */
        //微信服务号id    broadcastType,serviceId, roomName, actorName, resume, coverUrl, shareUrl, liveStartTime, liveStopTime
        public static final String LIVE_ROOM_ADD = "v1_1_4/qi/niu/live/room/add";
        /**
         * 直播间数据保存（等待开播）
         */
        // liveRoomId, roomName, actorName, resume, coverUrl, shareUrl, liveStartTime, liveStopTime, title
        public static final String LIVE_SAVE_WAITING_START_ROOM = "v1_1_4/qi/niu/live/save/waitingStart/room";
        /**
         * 获取直播房间列表(正在直播)
         */
        public static final String LIVE_BROADCAST_ROOM_LIST = "v1_1_4/qi/niu/live/broadcast/room/list";
        /**
         * 获取直播间列表(等待开播)
         */
        public static final String LIVE_WAITING_START_ROOM_LIST = "v1_1_4/qi/niu/live/waitingStart/room/list";
        /**
         * 获取直播间列表(回放)
         */
        public static final String LIVE_PLAY_BACK_LIST = "v1_1_4/qi/niu/live/playBackList";
        /**
         * 获取直播间在线人数
         */
        // 直播间ID
        public static final String LIVE_ONLINE = "v1_1_4/qi/niu/live/online/";
        /**
         * 获取直播间详情(开播)
         */
        // 直播间ID
        public static final String LIVE_BROADCAST_ROOM_DETAILS = "v1_1_4/qi/niu/live/broadcast/room/details/";
        /**
         * 获取直播间详情(回放)
         */
        //直播间ID
        public static final String LIVE_PLAY_BACK_DETAILS = "v1_1_4/qi/niu/live/playBack/details/";
        /**
         * 获取直播间详情(等待开播)
         */
        // 直播间ID
        public static final String LIVE_WAITING_START_DETAILS = "v1_1_4/qi/niu/live/waitingStart/details/";
        /**
         * 添加直播间观看人数（pv/uv）
         */
        // 直播间ID
        public static final String LIVE_VIEWING_COUNT_ADD = "v1_1_4/qi/niu/live/viewingCount/add/";
//        -------------------------首页---------------------
        /**
         通过手机充值/生成订单
         */
        public static final String RECHARGE_TEL_VERIFY = "v1_1_4/recharge/tel/verify";
        /**
         * Equals RECHARGE_OPEN_VERIFY, declared later, with a trailing slash added. Use this one
         * when a segment is appended and the other when the path is used as is.
         */
        public static final String RECHARGE_OPEN_VERIFY_BY_ID = "v1_1_4/recharge/openVerify/";
//        -------------------------首页---------------------
//        -------------------------幸运心店--------------------
        /**
         * 幸运值抽奖
         */
        public static final String RED_PACKET_GOODS_LIST = "v1_1_4/redPacket/goods/list";
        /**
         * 用户红包余额统计
         */
        public static final String RED_PACKET_USER_BALANCE = "v1_1_4/red/packet/user/balance";
        /**
         * 红包 - 可提现列表
         */
        // pageNum 是，None   Integer 当前页码
        public static final String RED_PACKET_INFO_INCOME = "v1_1_4/red/packet/info/income";
        /**
         * 已使用/过期
         */
        // pageNum 是，None   Integer 当前页码
        public static final String RED_PACKET_INFO_EXPENDITURE = "v1_1_4/red/packet/info/expenditure";
        /**
         * 获取积分
         */
        public static final String INTEGRAL_INFO = "v1_1_4/integral/info";
        /**
         * 获取幸运心店订单列表
         */
        // pageNum 是，None   Integer 当前页码
        // status 参考redPacketOrder模块/index接口返回的status类型
        public static final String RED_PACKET_ORDER_LIST = "v1_1_4/redPacket/order/list";
        /**
         * 查询物流
         */
        // id
        public static final String RED_PACKET_ORDER_LOGISTICS = "v1_1_4/redPacket/order/logistics/";
        /**
         * 代金券商品收货（已领取）
         */
        // id
        public static final String RED_PACKET_ORDER_RECEIVE = "v1_1_4/redPacket/order/receive/";
        /**
         * 获取幸运心店 订单详情
         */
        // id
        public static final String RED_PACKET_ORDER_DETAIL = "v1_1_4/redPacket/order/detail/";
        /**
         * 幸运值兑换
         */
        // id
        public static final String RED_PACKET_ORDER = "v1_1_4/redPacket/order/";
        /**
         * 幸运心店 商品详情
         */
        // id
        public static final String RED_PACKET_GOODS_DETAIL = "v1_1_4/redPacket/goods/detail/";
        /**
         * 积分商品 商品详情
         */
        // id
        public static final String INTEGRAL_GOODS = "v1_1_4/integral/goods/";
        /**
         * 创建幸运值兑换订单
         */
        public static final String RED_PACKET_ORDER_ROOT = "v1_1_4/redPacket/order/";
        /**
         * 积分兑换商品
         */
        public static final String INTEGRAL_EXCHANGE_GOODS = "v1_1_4/integral/exchange/goods";
        /**
         * 立即签到页面
         */
        public static final String SIGN_IN_PAGE = "v1_1_4/signIn";
//        ---------------------幸运心店----------------------
//        ---------------------新庄大会----------------------
        /**
         * 新庄大会列表(普通注册,不含镭射粉)
         */
        public static final String USER_INVITE_LIST_NORMAL = "v1_1_4/user/invite/inviteList/normal";
        /**
         * 新庄大会列表(普通注册,镭射粉)
         */
        public static final String USER_INVITE_LIST_VIP = "v1_1_4/user/invite/inviteList/vip";
        /**
         * 新庄大会列表(商家注册,镭射粉)(不含金刚砂和钻石粉)
         */
        public static final String USER_INVITE_LIST_FROZEN_VIP = "v1_1_4/user/invite/inviteList/frozenVip";
//        ---------------------新庄大会----------------------


//        ---------------------课程模块----------------------
        /**
         * 分页获取课程(获取所有课程)
         */
        public static final String MARKETING_COURSE = "v1_1_4/markting/course";
        /**
         * 获取某一课程下课程章节
         */
        //int id
        public static final String MARKETING_COURSE_BY_ID = "v1_1_4/markting/course/";
//        ---------------------课程模块----------------------

        /**
         * 图片上传接口
         */
        public static final String MARKETING_MATERIAL_UPLOAD_IMG = "v1_1_4/markting/material/uploadImg/uploadImg";
        /**
         * 热门素材列表接口
         */
        public static final String MARKETING_MATERIAL_LIST = "v1_1_4/markting/material/list";
        /**
         * 热门素材文件信息
         */
        // String type
        public static final String MARKETING_MATERIAL_DETAIL = "v1_1_4/markting/material/";
        /**
         * 创建热门素材
         */
        public static final String MARKETING_MATERIAL = "v1_1_4/markting/material";
        /**
         * 新增热门分享次数
         * openPartners
         */
        public static final String MARKETING_HOT_SHARE_ADD_HITS = "v1_1_4/markting/hotShare/add/share/hits/";
        /**
         * 获取热门分享列表
         */
        public static final String MARKETING_HOT_SHARE_LIST = "v1_1_4/markting/hotShare/list";
        /**
         * 创建热门分享
         */
        public static final String MARKETING_HOT_SHARE    = "v1_1_4/markting/hotShare";
        /**
         * 获取热门分享详情
         */
        // String id,idType
        public static final String MARKETING_HOT_SHARE_DETAIL    = "v1_1_4/markting/hotShare/";
        /**
         * 上传图片（会员中心）
         */
        public static final String UPLOAD_IMG_TEST="v1_1_4/upload/uploadImg/test";
        /**
         * 修改用户信息
         */
        public static final String USER_UPDATE_INFO = "v1_1_4/user/updateUserInfo";


    //------------------反馈模块-------------------------------
    /**
     * 添加每个用户一个意见反馈
     * 创建意见反馈
     */
    public static final String MARKETING_FEEDBACK = "v1_1_4/markting/feedback";
    /**
     * 图片上传接口
     */
    public static final String UPLOAD_IMG_FEEDBACK = "v1_1_4/upload/uploadImg/feedback";
    /**
     * Shares the markting/feedback prefix with MARKETING_FEEDBACK. The recharge, common and
     * feedback captcha paths are three distinct routes.
     */
    public static final String MARKETING_FEEDBACK_GET_CAPTCHA="v1_1_4/markting/feedback/getCaptcha";

    /**
     * 充值视频会员分类列表
     */
    public static final String EQUITY_VIDEO_LIST  = "v1_1_4/equity/video/list/";
    /**
     * 充值视频会员
     */
    // openPartners, type1, type2
    public static final String EQUITY_VIDEO  = "v1_1_4/equity/video";
    /**
     * 获取充值视频会员列表
     */
    public static final String EQUITY_VIDEO_RECHARGE_RECORD = "v1_1_4/equity/video/recharge/record";

    /**
     * 获取省市区信息
     */
    public static final String AREA_CHILDREN = "v1_1_4/area/children";
    /**
     * Counterpart of RECHARGE_OPEN_VERIFY_BY_ID without the trailing slash.
     */
    public static final String RECHARGE_OPEN_VERIFY = "v1_1_4/recharge/openVerify";


    /**
     检查版本是否需要更新
     osType 操作系统类型   true：android   false：ios
     key：版本号
     */
    public static final String SYS_VERSION_IS_UPDATE = "v1_1_4/sys/version/isUpdate";

    /**
     * 获取用户是否可以提现
     */
    public static final String CASH_CAN_WITHDRAW = "v1_1_4/cash/canWithdraw";
    /**
     * 获取用户状态
     */
    public static final String USER_STATUS = "v1_1_4/user/status";
    /**
     * 短视频列表(推荐)
     enableNetwork 默认false（是否使用网络）
     true：连接网络进行获取数据
     false：从排好的序列进行获取
     */
    public static final String VIDEO_RECOMMEND_LIST = "v1_1_4/video/recommend/list";
    /**
     * 根据位置获取资源详情
     */
    //Integer type 获取类型（1：分解菜单。2：首页精品推荐。3：超值竟拍金、跑。4：顶部促销活动）
    public static final String COMMON_RESOURCE_POSITION = "v1_1_4/common/resource/position/";
    /**
     * 查找分类父分类接口
     */
    public static final String MARKETING_CATEGORY_PARENT_LIST = "v1_1_4/marketing/category/parent/list";
    /**
     * 获取子分类接口
     */
    //Integer pc_id;
    public static final String MARKETING_CATEGORY_SON_LIST = "v1_1_4/marketing/category/son/list/";

    /**
     * 超值首购活动界面
     * 模糊搜索
     */
    //Integer localMerchdiiseType; //是否为本地商品 true:本地商品 false:普通商品 默认false
    //Integer pageNum; //None 当前页码
    //Integer pageSize; //None 每页条数
    //String search; //搜索关键字
    public static final String GOOD_MERCHANDISE_ALL_SEARCH=  "v1_1_4/goodMerchandise/all/search";

    /**
     * 充值分类列表
     */
    //type
    public static final String EQUITY_CATEGORY_LIST = "v1_1_4/equity/category/list";
    /**
     * 获取充值列表
     */
    //categoryId;   pageNum;   pageSize
    public static final String EQUITY_LIST = "v1_1_4/equity/list";
    /**
     * 充值会员列表
     */
    // pageNum;   pageSize;   type
    public static final String EQUITY_RECHARGE_RECORD = "v1_1_4/equity/recharge/record";
    /**
     * 取消会员充值订单
     */
    //订单ID
    public static final String EQUITY_CLOSE_ORDER = "v1_1_4/equity/closeOrder/";
    /**
     * 避免重复下单接口
     */
    //订单ID
    public static final String EQUITY_DELAYED_PAY = "v1_1_4/equity/delayed/pay/";

    /**
     * 超值首购活动界面
     * 限时抢购信息
     *Integer location; 请求位置（1：小程序，2：APP）
     */
    public static final String INDEX_RESOURCE_RUSH_INFO = "v1_1_4/index/resource/rush/info";
    /**
     * 超值首购活动界面
     * 次级目录活动
     *Integer location; 请求位置（1：小程序，2：APP）
     */
    public static final String INDEX_RESOURCE_SEC_BUTTON = "v1_1_4/index/resource/sec/button";


//    程分类列表
        public static final String MARKETING_COURSE_INDEX = "v1_1_4/markting/course/index";
//    程列表
        public static final String MARKETING_COURSE_LIST = "v1_1_4/markting/course/list";
//    获取课程分类下的课程列表
        public static final String MARKETING_COURSE_CATEGORY_LIST = "v1_1_4/markting/course/category/list/";
//    获取课程具体内容
        public static final String MARKETING_COURSE_DETAIL = "v1_1_4/markting/course/detail/";
//    获取相关推荐视频
        public static final String MARKETING_COURSE_RECOMMEND_VIDEO = "v1_1_4/markting/course/recommend/video";
//    搜索课程列表
        public static final String MARKETING_COURSE_SEARCH_LIST = "v1_1_4/markting/course/search/list";

    /**
     * 活动申请优惠券接口
     */
    //title
    public static final String ACTIVITY_PREFERENTIAL="v1_1_4/activity/preferential/";
    /**
     * 热门商品详情
     */
    //id
    public static final String ACTIVITY_DETAIL_CONTENT="v1_1_4/activity/detail/";
    /**
     * 搜索关键字
     */
    //classiFyMerchandise关键字
    public static final String SEARCH_LIST = "v1_1_4/search/list";
    /**
     * 代购优惠宝
     */
    //type
    //type:1（拼团商品代购），2（商城商品代购），3（商城商品暂停），4（拼团商品暂停）
    public static final String CART_RECOMMEND = "v1_1_4/shopping/cart/recommend";



//        ---------------------拼团模块----------------------
        /**
         * 拼团商品详情
         */
//        merchandiseId,pintuanId
        public static final String ACTIVITY_PINTUAN_MERCHANDISE_INFO = "v1_1_4/activity/pintuan/merchandise/info";
//        拼团拼团子分类活动列表
//        pintuanCategoryId,pageNum,pageSize
        public static final String ACTIVITY_PINTUAN_LIST = "v1_1_4/activity/pintuan/list";

//        拼团拼团活动分类列表
        public static final String ACTIVITY_PINTUAN_CATEGORY_LIST = "v1_1_4/activity/pintuan/category/list";

//        获取商品拼团活动信息
//        id
        public static final String ACTIVITY_PINTUAN_MERCHANDISE = "v1_1_4/activity/pintuan/merchandise/";

//        幸运心店商品扣赠品  在红包余额不足时刷新界面
        public static final String RED_PACKET_ORDER_LACKING_REMIND= "v1_1_4/redPacket/order/lackingRemind";

//        ---------------------拼团模块----------------------


        /**
         * 订单生成接口
         */
        //vip_level, out_order_id, appid, phone, money, province_code
        public static final String POPULARIZE_RECHARGE_OPEN_VIP = "v1_1_4/popularize/recharge/openVip";

//        云南游创建订单
        public static final String YUNNANYOU_CREATE_ORDER  ="v1_1_4/yunnanyou/create/order";
//        随心住创建订单
        public static final String YUNNANYOU_SUIXINZHU_CREATE_ORDER = "v1_1_4/yunnanyou/suixinzhu/create/order";

    /**
     * 充值订单分享
     */
    //BigDecimal etb; //购买一本通金额
    //    String outOderId; //缴费订单号
    public static final String POPULARIZE_RECHARGE_SHARE = "v1_1_4/popularize/recharge/share";
    /**
     * Differs from POPULARIZE_RECHARGE_SHARE only in its last segment, etbShare instead of share;
     * neither ends with a slash.
     */
    public static final String POPULARIZE_RECHARGE_ETB_SHARE = "v1_1_4/popularize/recharge/etbShare";
    /**
     * 获取推广分享详情
     */
    //id 分享者Id
    public static final String POPULARIZE_SHARE = "v1_1_4/popularize/share";
    /**
     * 随机获取验证码
     */
    //type 0登录，1注册
    public static final String COMMON_CAPTCHA = "v1_1_4/common/captcha";
    /**
     * 我的卡券，包含操作（核销。转赠）
     */
    //Integer type
    public static final String COUPON_MY_WALLET = "v1_1_4/coupon/myWallet";
    /**
     * 我的全部卡券
     */
    //Integer type type 1,3,资格券，2,3，福利券
    public static final String COUPON_V2_MY_WALLET = "v1_1_4/coupon/v2/myWallet";
    /**
     * 获取缴费推广首页
     */
    public static final String POPULARIZE_RECHARGE_HOME = "v1_1_4/popularize/recharge";

    /**
     * 缴费推广首次消费通知接口
     */
    //phone, money, type, time
    public static final String POPULARIZE_RECHARGE_FIRST_ORDER = "v1_1_4/popularize/recharge/firstOrder";


    /**
     * 获取所有卡券领取列表
     */
    public static final String COUPON_ALL_RECEIVE_LIST = "v1_1_4/coupon/all/receiveList";

    /**
     * 领取卡券
     */
    //idtype 1代表福利券，2代表资格工券
    public static final String COUPON_RECEIVE = "v1_1_4/coupon/receive/";

    /**
     * 超级会员可领卡券列表
     */
    //Integer type
    public static final String USER_SVIP_VOUCHER_LIST = "v1_1_4/user/svip/voucherList";


    /**
     * vip会员可领卡券列表
     */
    public static final String USER_VIP_VOUCHER_LIST = "v1_1_4/user/vip/voucherList";


    /**
     * 获取会员中心信息（规则）
     */
    public static final String USER_VIP_CENTER = "v1_1_4/user/vipCenter";
    /**
     * 海报Api
     */
    public static final String POSTER_LIST = "v1_1_4/poster/list";
    //    国度分控接口
    public static final String EQUITY_GET_LOGIN = "v1_1_4/equity/get/login";
//    课程分类对应商品列表
//       id
    public static final String MARKETING_CATEGORY = "v1_1_4/markting/category/";

//    获取验证码
//    phone
    public static final String CODE_GET = "v1_1_4/code/get";
//    限时抢购商品列表接口
    public static final String ACTIVITY_RUSH = "v1_1_4/activity/rush";
//    限时抢购商品信息接口
    //    int merchandiseId
    public static final String ACTIVITY_RUSH_MERCHANDISE = "v1_1_4/activity/rush/merchandise/";
//    人气推荐接口
    public static final String ACTIVITY_RUSH_MERCHANDISE_RECOMMEND = "v1_1_4/activity/rush/merchandise/recommend";
//    圈友帮国度分控接口
    public static final String EQUITY_GET_LOGIN_YOUTUAN = "v1_1_4/equity/get/login/youtuan";
//    短视频列表Api
//    // 如需获取用户最专注话题，用户头像和ID需要为空
//    String avatarUrl,categoryId,nickName,openPartners
    public static final String VIDEO_RECOMMEND_CATEGORY_LIST = "v1_1_4/video/recommend/category/list";
//    给用户填充地区资料
//  province ,city
//    citycode,province,provincecode,area;
    public static final String COMPLETE_INFO_AREA = "v1_1_4/user/completeInfo/area";
    /**
     * The bare bank segment. It is distinct from USER_BANKANA, DICT_SUPPORT_BANKS and CASH_BANKS,
     * which hold other paths.
     */
    public static final String BANK = "v1_1_4/bank";
//        获取用户地域信息
        public static final String AREA_UP="v1_1_4/area/up";

    /**
     * 获取拼团列表
     */
    //    Integer pintuanId,Integer pageNum,Integer pageSize
    public static final String ACTIVITY_PINTUAN_PINTUAN_LIST = "v1_1_4/activity/pintuan/pintuan/list";



    /**
     * 人气推荐接口
     */
    //classiFyMerchandise 分类id,pageNum 当前页码 pageSize 每页条数
    public static final String ACTIVITY_XITUAN_LIST = "v1_1_4/activity/xituan/list";
    /**
     * 人气推荐接口
     */
//    classiFyMerchandise 分类id,pageNum 当前页码 pageSize 每页条数
    public static final String ACTIVITY_XITUAN_LIST_2 = "v1_1_4/activity/xituan/list/2";

    /**
     * 获取钱包分页
     */
//   type:0 全部的，1代表可用的
//    level 代表 profix代表溢价
//    id 代表用户的id
//    isroot true:查询云梦国度的 false:直接的用户
    public static final String WALLET_CHILDREN_PAGE_LIST = "v1_1_4/wallet/childrenPageList";
    //    Integer addrId,lat,lng
    /**
     * 可用订单数量
     */
    public static final String LOCAL_ORDER_AVAILABLE_LIST = "v1_1_4/local/order/available/list";
    /**
     * 订单列表
     */
    // status 可不传>> (需获取全部去除该值)
    // endTime   startTime   pageNum   实传
    public static final String LOCAL_ORDER_LIST = "v1_1_4/local/order/list";
    /**
     * 获取订单
     */
    // 订单ID
    public static final String LOCAL_ORDER = "v1_1_4/local/order/";
    /**
     * 申请退货
     */
    // addr   orderItemId   orderNumber   refunCount   refunImgs   refundType   refundDesc
    public static final String LOCAL_ORDER_REFUND = "v1_1_4/local/order/refund";
    /**
     * 保存退款申请
     */
    // addr   orderItemId   orderNumber   refunCount   refunImgs   refundType   refundDesc (不需要)
    public static final String DICT_ORDER_REFUND = "v1_1_4/dict/order/refundict";
    /**
     * 本地根分类列表
     */
    public static final String LOCAL_GOODS_CATEGORY_ROOT_LIST = "v1_1_4/local/goods/category/root/list";
    /**
     * 商品信息
     */
    // 商品IDid
    public static final String LOCAL_GOODS_ID = "v1_1_4/local/goods/id/";
    /**
     * 订单确认单
     */
    // circleFriendsUserId    index    merchandiseId    skuId
    public static final String LOCAL_ORDER_CONFIRM = "v1_1_4/local/order/confirm";
    /**
     * 生成订单
     */
    // circleFriendsUserId    index    merchandiseId    skuId
    public static final String LOCAL_ORDER_CREATE = "v1_1_4/local/order/create";
    /**
     * 积分商品兑换
     */
    // goodId    orderNum    skuId   type:0-积分兑换   1-本地生活
    public static final String INTEGRAL_EXCHANGE_LOCAL_GOODS = "v1_1_4/integral/exchange/local/goods";
    /**
     * 商品收藏
     */
    // productId:收藏商品id
    public static final String COLLECTION_GOODS = "v1_1_4/collection/goods";
    /**
     * 取消收藏
     */
    // 收藏id
    public static final String COLLECTION_CANCEL = "v1_1_4/collection/cancel/";
    /**
     * 本地生活商品列表
     */
    // categoryId   latitude   longitude   orderBy  pageNum  pageSize  status:1   type:1/2   带入查询
    public static final String LOCAL_GOODS_LIST = "v1_1_4/local/goods/list";
    /**
     * 本地根分类列表
     */
    public static final String LOCAL_GOODS_CATEGORY_ROOT_LIST_ALT = "v1_1_4/local/goods/category/root/list";
    /**
     * 8活动办理名单
     */
    // pageNum   type:0本地生活 1平台
    public static final String ACTIVITY_RUSH_SALES_NAME_LIST = "v1_1_4/activity/rushSales/nameList";
    /**
     * 秒杀对应场次商品列表
     */
    // id   pageNum
    public static final String ACTIVITY_RUSH_SALES_MERCHANDISE_LIST = "v1_1_4/activity/rushSales/merchandiseList";
    /**
     * 避免重复下单接口
     */
    // 订单ID
    public static final String LOCAL_ORDER_DELAYED_PAY = "v1_1_4/local/order/delayed/pay";

    /**
     * 0元购推荐商品列表接口
     */
    public static final String FEATURED_RECOMMEND_LIST ="v1_1_4/featured/recommend/list";
    /**
     * Same text as MERCHANDISE_CATEGORY_LIST_WITH_CHILD. The two constants are independent
     * literals, so a change to one must be copied to the other to keep them equal.
     */
    public static final String MERCHANDISE_CATEGORY_LIST_WITH_CHILD_ALT = "v1_1_4/merchandise/category/list/withChild";

    /**
     * 参与拼团记录列表接口
     */
    //Integer activityId 拼团活动Id
    public static final String ACTIVITY_PINTUAN_RECORD_LIST = "v1_1_4/activity/pintuan/record/list";
    /**
     * 查询拼团详情
     */
    //Integer activityId 拼团活动Id
    public static final String ACTIVITY_PINTUAN_INFO = "v1_1_4/activity/pintuan/info";
    /**
     * 获取拼团列表
     *
     */
    //Merchandise merchandise (Integer categoryId分类Id)
    public static final String ACTIVITY_PINTUAN_MERCHANDISE_LIST = "v1_1_4/activity/pintuan/merchandise/list";
    /**
     * 分享的拼团团购
     */
    //couponId   //团购优惠券Id
    //pintuanId   //拼团活动Id
    public static final String ACTIVITY_PINTUAN_SHARE = "v1_1_4/activity/pintuan/share/";

    /**
     * 根据类型获取代言推荐 - 列表
     * Integer type 类型 （1：代言，2：推荐）
     * Integer pageNum
     * Integer pageSize
     * 参数pendingCount值0：“申请升级中的商户”  pendingCount值1：“升级审核中的商户”
     */
    public static final String USER_RECOMMEND = "v1_1_4/user/recommend";


    //获取图标字典表
//    无
    public static final String DICT_ICONS = "v1_1_4/dict/icons";
//    绑定淘宝账号
//    code
    public static final String USER_BIND_TAOBAO = "v1_1_4/user/bindTaobao";
//    手机号密码登录接口
//    phone , psw ,
    public static final String LOGIN_PSW = "v1_1_4/login/psw";
//    忘记密码
//    phone,type修改密码    psw,确认密码
    public static final String USER_PSW = "v1_1_4/user/psw";
//    发送修改密码短信
    public static final String USER_PSW_CODE = "v1_1_4/user/psw/code";
//    获取指定编码机票
//   flightNum ：机票编码
    public static final String AIR_TICKET = "v1_1_4/air/ticket/";
//    停玩中心资源位获取
    public static final String USER_CENTER_RESOURCE = "v1_1_4/user/center/resource";
//    疫情信息总览
    public static final String EPIDEMIC_STATISTICS_TOTAL = "v1_1_4/epidemic/statistics/total";
//    疫情信息抢手商品/最新商品/精品推荐获取
    public static final String EPIDEMIC_STATISTICS_LOCATION = "v1_1_4/epidemic/statistics/location";
//    疫情信息商品详情获取
//    id
    public static final String EPIDEMIC_MERCHANDISE = "v1_1_4/epidemic/merchandise/";
//疫情信息标签获取
    public static final String EPIDEMIC_TAB = "v1_1_4/epidemic/tab";
//    保存全部福利卡券
    //merchandiseId
    public static final String MERCHANDISE_COUPON_LIST = "v1_1_4/merchandise/coupon/list/";
//    本地商品新券保存
    public static final String LOCAL_GOODS_COUPON_LIST = "v1_1_4/local/goods/coupon/list/";
//    普惠发券
    public static final String COUPON_V2_RECEIVE = "v1_1_4/coupon/v2/receive/";
//    获取所有地域信息
    //provinceid
//    id:-1---获取所有省
    public static final String AREA_THIRD = "v1_1_4/area/third";
//    冲周边类目
//    String code
    public static final String AREA_CODE = "v1_1_4/area/code";
    /**
     * 冲周边-活动记录
     */
    //Integer id 如果状态为未开启，则为-1，具体参考 /index
    public static final String LOOTING_ACTIVITY_INFO = "v1_1_4/looting/activity/info";
    /**
     * 冲周边-获取所有
     */
    public static final String MERCHANDISE_CATEGORY_LIST_ALL = "v1_1_4/merchandise/listByCategory";


    // ================ 积分 ================
    // 获取所有品类积分优惠券列表
    public static final String INTEGRAL_COUPON_LIST ="v1_1_4/integral/coupon/list";

    // 获取所有品类积分分組列表
    public static final String INTEGRAL_GROUP_LIST ="v1_1_4/integral/group/list";

    // 获取所有品类积分商品列表
    public static final String INTEGRAL_GOODS_LIST ="v1_1_4/integral/goods/list";
    /**
     * 积分商品兑换
     */
    // type:0-积分兑换  1-本地兑换
    // couponId skuId
    public static final String INTEGRAL_EXCHANGE_COUPON = "v1_1_4/integral/exchange/coupon";

    /**
     * 填写推荐人邀请码
     */
    // invCode
    public static final String COMPLETE_INFO_INV_CODE = "v1_1_4/user/completeInfo/invCode";
    /**
     * 团购商品-推荐分页商品
     */
    // pintuanId    ： 活动pintuanId
    public static final String ACTIVITY_PINTUAN_GOODS_LIST = "v1_1_4/activity/pintuan/goodsList/";

    /**
     * 分享商品与海报
     */
    // merchandiseId : 商品id
    // pid   : 返利人id
    public static final String SHARE_GOODS = "v1_1_4/share/goods";

    // 8活动基本信息和申请状态
    public static final String ACTIVITY_RUSH_SALES_LOCAL_LIST = "v1_1_4/activity/rushSales/local/list";

    /**
     * 取消订单保存
     */
    // 订单ID     orderPaymentNumber     orderNumber    cancelCause
    public static final String LOCAL_ORDER_CANCEL = "v1_1_4/local/order/cancel";

    /**
     * 推广设置
     */
    // commissionNormalVip    :   普通会员
    // commissionPig    :   镭射分销商
    // commissionRecommend    :   钻石分销商
    public static final String USER_COMMISSION_ORDER = "v1_1_4/user/commissionOrder/";
    /**
     * 推广设置营销方式
     */
    public static final String USER_COMMISSION_ORDER_TYPE = "v1_1_4/user/commissionOrderType";

    // 获取助力的所有活动列表
    public static final String ACTIVITY_BOOST_INITIATE_LIST = "v1_1_4/activity/boost/initiate/list";
    // 获取助力活动详情  根据助力id
    public static final String ACTIVITY_BOOST_INITIATE = "v1_1_4/activity/boost/initiate/";


    /**
     * 获取助力活动信息
     */
    // merchandiseId,activityId（商品id和助力活动id）
    public static final String ACTIVITY_BOOST_INFO = "v1_1_4/activity/boost/info";

    /**
     * 邀请好友助力  助力商品详情 根据 助力商品id
     */
    public static final String ACTIVITY_BOOST = "v1_1_4/activity/boost/";

    /**
     * 邀请助力用户获取助力商品信息
     */
    // boostGoodsId,boostId,userId
    public static final String ACTIVITY_BOOST_SHARE_INFO = "v1_1_4/activity/boost/share/info";

    /**
     * 指定用户赠送会员
     */
    // id    用户id    giveVipCategory    赠送的会员类别（镭射粉2、加厚镭射粉3等等
    // giveMonth    赠送的月份
    public static final String POPULARIZE_RECHARGE_GIVE_ORDINARY_VIP = "v1_1_4/popularize/recharge/giveOrdinaryVipByUserRegion";

    /**
     * 获取用户定时赠与记录
     */
    // userId
    public static final String COUPON_TIMING_GRANT_RECORD = "v1_1_4/coupon/timingGrantCouponRecord";

    // 获取当前城市列表
    public static final String LOCAL_CITY = "v1_1_4/local/city";
    /**
     * 查询订单缴费状态
     */
    //orderNumber
    public static final String COMMON_QUERY_ORDER_PAY_STATUS = "v1_1_4/common/queryOrderPayStatus";
    //查询充值模块是否开启
    //phone话费充值generalHead
    //gas燃气费充值generalHead
    //electric电费充值electricHead
    //sjw手机网充值
    public static final String COMMON_RECHARGE_MODULAR_STATUS = "v1_1_4/common/rechargeModularStatus";

    /**
     * Private prefix for the cart constants below. It has no trailing slash, so each suffix
     * supplies its own leading slash: CART_PATH + /add gives v1_1_4/shopping/cart/add. These
     * concatenations are constant expressions, so the results remain compile-time constants.
     */
    private static final String CART_PATH = "v1_1_4/shopping/cart";
    private static final String ORDER_PATH = "v1_1_4/order";

    //-----------------购物车模块----------------------

    public static final String CART_ADD = CART_PATH + "/add";
    /**
     * Yields v1_1_4/shopping/cart/clear. The suffix needs its leading slash because CART_PATH
     * lacks a trailing one.
     */
    public static final String CART_CLEAR = CART_PATH + "/clear";
    /**
     * Yields v1_1_4/shopping/cart/get; this path, clear and add differ only in their last segment.
     */
    public static final String CART_GET = CART_PATH + "/get";
    /**
     * Resolves to v1_1_4/shopping/cart/members:num. The colon is in the last segment, so, as with
     * the generate paths, it cannot be read as a URI scheme.
     */
    public static final String CART_MEMBERS_NUM = CART_PATH + "/members:num";
    /**
     * Two segments below the cart: v1_1_4/shopping/cart/item/buycounts.
     */
    public static final String CART_ITEM_BUYCOUNTS = CART_PATH + "/item/buycounts";
    /**
     * Resolves to v1_1_4/shopping/cart/item/sku, which is not the same path as the literal
     * CART_UPDATE_SKU ending in updatesku.
     */
    public static final String CART_ITEM_SKU = CART_PATH + "/item/sku";
    /**
     * Cart delete has no trailing slash, so, unlike USER_ADDRESS_DELETE, it is complete as built.
     */
    public static final String CART_DELETE = CART_PATH + "/delete";
    /**
     * The last constant derived from CART_PATH. CART_LIST_GENERATE, CART_PURCHASES,
     * CART_UPDATE_SKU and CART_RECOMMEND share the prefix but are literals.
     */
    public static final String CART_SUBMIT = CART_PATH + "/submit";


    /**
     * Distinct from COMPLETE_INFO_INV_CODE, which sits under user/completeInfo/invCode.
     */
    public static final String USER_INV_CODE_USER = "v1_1_4/user/invCodeUser";


    /**
     * This wx path is a prefix of the bind path that follows. They are separate routes, and
     * neither ends with a slash.
     */
    public static final String OAUTH2_APP_WX ="v1_1_4/oauth2/app/wx";
    /**
     * Resolves to v1_1_4/oauth2/app/wx/bind, one segment below OAUTH2_APP_WX.
     */
    public static final String OAUTH2_APP_WX_BIND = "v1_1_4/oauth2/app/wx/bind";
    /**
     * The callback path sits beside wx under v1_1_4/oauth2/app.
     */
    public static final String OAUTH2_APP_CALLBACK = "v1_1_4/oauth2/app/callback";
    /**
     * Same text as DICT_AGREEMENT followed by user, but written as a literal. Changing
     * DICT_AGREEMENT would therefore move DICT_AGREEMENT_REBATE, which is built by concatenation,
     * but not this constant.
     */
    public static final String DICT_AGREEMENT_USER = "v1_1_4/dict/agreement/user";
    //    获取用户协议
    public static final String DICT_AGREEMENT_QMGSYSXY = "v1_1_4/dict/agreement/qmgsysxy";
    /**
     * A slash-terminated prefix. DICT_AGREEMENT_REBATE is built from it as
     * v1_1_4/dict/agreement/rebate_agreement, and other agreement names can be appended the same
     * way.
     */
    public static final String DICT_AGREEMENT = "v1_1_4/dict/agreement/";

    //    获取用户返利协议
    public static final String DICT_AGREEMENT_REBATE = DICT_AGREEMENT+"rebate_agreement";


    /**
     * The only path here that starts with a slash and lacks the v1_1_4 segment. When it is
     * resolved as a relative reference against a base whose path is /api/, the leading slash
     * replaces that whole path and gives /sns/userinfo on the same host, whereas the v1_1_4 paths
     * keep /api/ in front.
     */
    public static final String SNS_USER_INFO = "/sns/userinfo";

    /**
     * 退出登录
     */
    public static final String LOGIN_LOGOUT = "v1_1_4/login/logout";
    /**
     * 注销
     */
    public static final String LOGIN_LOGOFF = "v1_1_4/login/logoff";
    /**
     * 首页
     */
    public static final String INDEX = "v1_1_4/index";

    /**
     * 首页应用市场审核标记
     */
    public static final String INDEX_APP_MARKET_CHECKING_FLAG = "v1_1_4/index/appMarketCheckingFlag";

}
