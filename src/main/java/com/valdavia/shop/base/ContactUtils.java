/*
 * Central table of constants for the shop app: storage directory paths built once from the
 * external storage root, interface and module name strings grouped under the Chinese section
 * comments, request and result codes, business type codes, and two fixed web URLs. It also holds
 * mutable static session values (shop id, phone, user key, location, area code). Any code can
 * overwrite these, so their values depend on which assignments have already run. Several constants
 * share one string value, so editing one does not change its twin.
 */
package com.valdavia.shop.base;

import android.os.Environment;

import com.amap.api.location.AMapLocation;

/**
 * Holds only static members and two static methods, so nothing here needs an instance. Reading a
 * non-final field such as SHOPID, or the computed ROOT_DIR, triggers class initialization, which
 * calls Environment at that moment. The final String literals are compile-time constants that
 * other classes copy in when they compile, so changing one needs those callers rebuilt.
 */
public class ContactUtils {
	/**
	 * Computed once when the class initializes and never refreshed, so it reflects the external
	 * storage path of that moment only. If getPath() returned /storage/emulated/0, the value would
	 * be /storage/emulated/0/XTWL_CITY1/, ending in a slash so names can be appended directly.
	 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/XTWL_CITY1/";
	/**
	 * Static initializers run in textual order, so ROOT_DIR must stay declared above this line.
	 * With the root above, this becomes /storage/emulated/0/XTWL_CITY1/FILES/.
	 */
	public static final String FILES_DIR =  ROOT_DIR + "FILES/";
	/**
	 * Nests one level further, giving /storage/emulated/0/XTWL_CITY1/FILES/TABIMG/ for the same
	 * root. Only the string is built here; no directory is created.
	 */
	public static final String TAB_IMG_DIR = FILES_DIR+"TABIMG/";
	
	
	/**
	 * Interface name for accepting an order, kept as a bare literal with no module constant tied
	 * to it in this class. Any pairing with a module such as ORDER_MODULAR is left to the caller.
	 */
	public static final String ACCEPT_ORDER = "acceptOrder";
	/**
	 * Interface name for sending an order. Like its neighbours, the exact letters are the whole
	 * value, so a rename of the constant is harmless but an edit of the string is not.
	 */
	public static final String SEND_ORDER = "sendOrder";
	/**
	 * A single interface name covers both agreeing and refusing, so this value alone cannot tell
	 * the two outcomes apart.
	 */
	public static final String AGREE_OR_REFUSE_BYSHOP = "agreeOrRefuseByShop";
	
	/**团购查询待确认数目和本日订单量和收入*/
	public static final String QUERY_FOUR_ORDER_COUNT = "queryFourOrderCount";
	/**团购查询待确认,待支付，待消费，待评论*/
	public static final String QUERY_READY_ORDER_COUNT = "queryReadyOrderCount";
	/**  团购查询代金券接口*/
	public static final String QUERY_SHOP_CASH_LIST = "queryVoucherlist";
	/**删除团购代金券列表*/
	public static final String DELETE_CASH = "delVoucher";
	/**上下架团购代金券列表*/
	public static final String UP_DOWN_CASH = "upVoucherSale";
	/**团购券核销*/
	public static final String GROUP_CODE_CHECK = "cancelGroup";
	/**获取验证码*/
	public static final String SEND_CODE = "sendSms";
	/**注册接口*/
	public static final String SHOP_REGISTER = "addShopAccount";
	/**修改信息*/
	public static final String SET_SHOP_INFO = "updateSetShopList";
	/**登录*/
	public static final String SHOP_LOGIN = "shopAppLogin";
	/**修改电话和logo*/
	public static final String SHOP_PHONE_OR_LOGO = "updateServiceTel";
	/**修改商家服务电话*/
	public static final String SHOP_LOGO = "updateServiceTel";
	/**修改商家logo*/
	public static final String UPDATE_SHOP_LOGO = "updateLogo";
	/**修改商家密码*/
	public static final String UPDATE_PASS = "updateShopPassword";

	/**团购订单列表*/
	public static final String SHOP_ORDER_LIST = "shopOrderList";
	/** 修改商品分类*/
	public static final String UPDATE_SHOP_GOODS_TYPE = "updateShopGoodsType";
	/**获取验证码*/
	public static final String CHECK_CODE = "queryCodeByAccount";


	/**成功码*/
	public static final String SUCCESS_CODE = "0";
	/**默认id*/
	public static final String DEFAULT_SHOP_ID = "0";
	/**成功回调*/
	public static final int ON_SUCCESS = 10000;
	/**失败回调*/
	public static final int ON_FAIL = 10001;
	/**入驻信息数据库名*/
	public static final String JOIN_INFO_DBNAME = "shop_join_info";
	/**团购上下架*/
	public static final String UP_DOWN_GOODS = "upGoodsSale";
	/**外卖上下架*/
	public static final String UPDATE_ON_SALE = "updateForSale";
	/**推荐*/
	public static final String UPDATE_GOODS_RECOMM = "updateGoodsRecomm";

	/**短信模块*/
	public static final String SEND_CODE_MOUDLAR = "sms";
	/**获取字典表获取积分说明*/
	public static final String SHOP_RULE_INFO = "queryValueByKey";
	/**结算查询接口*/
	public static final String SETTLE_DETAIL = "queryAppSettleList";

	/** 修改团购商品*/
	public static final String UPDATE_TGOODS = "updateTGoods";
	/** 修改商品*/
	public static final String UPDATE_GOODS_INFO = "updateGoodsInfo";
	/** 添加商品*/
	public static final String ADD_GOODS_INFO = "addGoodsInfo";
	/** 删除商品*/
	public static final String DELETE_GROUP_GOODS = "delGoods";
	/** 删除商品*/
	public static final String DEL_GOODS = "delGoods";
	/** 查询团购商品列表*/
	public static final String GROUP_UP_DOWN_GOODS = "queryGoodslist";
	/** 查询团购商品列表*/
	public static final String QUERY_TGOODS_LIST = "queryTGoodsList";
	/** 查询团购商品详情*/
	public static final String QUERY_TGOODS_DETAIL = "queryTGoodsDetail";


	// 常量区
	/**商家id*/
	public static String SHOPID="";
	/**商家电话*/
	public static String PHONE="";
	/**用户key*/
	public static String USERKEY="0";
	/**定位*/
	public static AMapLocation baseLocation=null;
	/**登陆返回*/
	public static final int LOGIN_RESULT=6;
	/**区域编码*/
	public static String AREACODE ="";
	/**请求码1*/
	public static final int CHOOSE_BANK_RESULT = 1;
	/**请求码2*/
	public static final int DELETE_CASH_RESULT = 2;
	/**请求码3*/
	public static final int UP_DOWN_CASH_RESULT = 3;
	/**打印成功*/
	public static final int PRINT_SUCCESS = 4;
	/**打印失败*/
	public static final int PRINT_FAIL = 5;
	/**选择地图地址返回*/
	public static final int CHOOSE_MAP_ADDRESS_RESULT = 9;
	/**外卖*/
	public static final String TYPE_WAIMAI = "1";
	/**团购*/
	public static final String TYPE_TUANGOU = "2";
	/**商城*/
	public static final String TYPE_SHANGCHENG = "3";
	/**推荐*/
	public static final String TYPE_ID_RECOMMEND = "0";
	/**特价处理*/
	public static final String TYPE_ID_DISCOUNT = "-1";


	// 接口区域
	/**登录模块*/
	public static final String LOGIN_MOUDLAR="login";
	/**个人模块*/
	public static final String SHOP_TYPE_MOUDLAR="readShop";
	/**
	 * Shares the value picture with PICTURE_MODULAR below. They are separate constants, so
	 * changing one leaves the other as it was.
	 */
	public static final String SELECTED_TYPE_MODULAR = "picture";

	/**首页*/
	public static final String HOME_MOUDLAR = "home";
	/**
	 * Same literal as SELECTED_TYPE_MODULAR above, so either name yields picture.
	 */
	public static final String PICTURE_MODULAR = "picture";
	/**商品管理*/
	public static final String GOODS_MOUDLAR = "goods";
	/**
	 * Module names here follow a read/write split documented elsewhere in this table.
	 * CASH_MOUDLAR, the voucher query interface, uses rtgoods, and CASH_WRITE_MOUDLAR, the voucher
	 * write interface, uses wtgoods. These are the same values as the two constants after this
	 * one.
	 */
	public static final String WGOODS_MODULAR="wgoods";
	/**
	 * Equal to CASH_MOUDLAR, the module documented as the voucher query interface.
	 */
	public static final String RT_GOODS_MODULAR="rtgoods";
	/**
	 * Equal to CASH_WRITE_MOUDLAR, the module documented as the voucher write interface.
	 */
	public static final String WT_GOODS_MODULAR="wtgoods";
	/**订单管理*/
	public static final String ORDER_MODULAR = "order";
	/**用户订单*/
	public static final String APP_ORDER_MOUDLAY = "apporder";
	/**店家订单*/
	public static final String SHOP_ORDER_MODULAR = "shoporder";
	/**售后订单*/
	public static final String ORDER_AFTER_MOULAY = "orderafter";
	/**团购订单*/
	public static final String GROUP_ORDER_MOULAY = "grouporder";
	/**团购代金券订单*/
	public static final String GROUP_CASH_MOUDLAR = "grouporder";
	/**结算模块*/
	public static final String READ_SETTLE_MOULAY = "readSettle";
	/**注册模块*/
	public static final String REGISTER_MOUDLAR="register";
	/**店铺模块*/
	public static final String READ_SHOP_T_MOUDLAR="readShopT";
	/**
	 * Write-side partner of READ_SHOP_T_MOUDLAR, matching the readShop/writeShop and
	 * ractivity/wactivity pairs in this table.
	 */
	public static final String WRITE_SHOP_T_MOUDLAR="writeShopT";
	/**基本设置设置*/
	public static final String BASIC_MOUDLAR = "basicSet";
	/**公告模块*/
	public static final String MESSAGE_MOUDLAR = "message";
	/**代金券查询接口*/
	public static final String CASH_MOUDLAR="rtgoods";
	/**代金券写接口*/
	public static final String CASH_WRITE_MOUDLAR="wtgoods";
	/**软件升级*/
	public static final String VERSION_MODULAR = "version";
	/**信息查看*/
	public static final String SHOP_MOUDLAR = "readShop";
	/**信息查看*/
	public static final String MESSAGE_MODULAR = "readDMessage";
	/**消息中心*/
	public static final String MESSAGE_CENTER = "merMessageCenter";
	/**评论*/
	public static final String COMMENT_MOUDLAR = "commect";
	/**评论列表*/
	public static final String COMMENT_LIST = "queryShopCommectList";
	/**新团购评论*/
	public static final String NEW_COMMENT_MOUDLAR="comment";
	/**查询套餐*/
	public static final String QUERY_SET_MEAL="querySetmeal";
	/**信息修改*/
	public static final String WRITE_SHOP_MOUDLAR = "writeShop";
	/**
	 * Holds the same writeShop value as WRITE_SHOP_MOUDLAR, so either name gives the same module
	 * string.
	 */
	public static final String UPDATE_SHOP_MOUDLAR = "writeShop";
	/**评价模块*/
	public static final String APPRISE_MOUDLAR="rComment";
	/**售后*/
	public static final String FEED_BACK_MODULAR="rorderafter";
	/**反馈查看*/
	public static final String FEED_MOUDLAR="readFeedback";
	/**结算说明*/
	public static final String SETTLE_DESC = "queryCommAndSettleApp";
	/**结算明细*/
	public static final String SETTLE_DETAIL_DESC = "queryAppSettleDetail";
	/**外卖营业信息*/
	public static final String QUERY_WAIMAI_BUSINESS_INFO = "queryWaiMaiBusinessInfo";
	/**营业状态*/
	public static final String QUERY_BUSINESS_STATUS = "queryBusinessStatus";
	/**团购首页信息*/
	public static final String GROUP_MAIN_INFO = "shopAppGroupHome";
	/**团购历史统计数据*/
	public static final String GROUP_CASH_STATISTIC = "saleTicketStatisticsApp";
	/**团购历史订单查询*/
	public static final String HISTORY_DETAILO = "historyStatistics";
	/**统计数据*/
	public static final String TONG_JI_DATA = "shopAppTgData";
	/**
	 * Despite the NEW2 suffix, this value differs from both QPP_QUERY_ORDER_WBILL and
	 * QPP_QUERY_ORDER_WBILL_NEW. Pick among these constants by their strings, not by how their
	 * names are numbered.
	 */
	public static final String QPP_QUERY_ORDER_WBILL_NEW2 = "appQueryOrderWBillNew";
	//台账查询
	public static final String QPP_QUERY_ORDER_WBILL = "appQueryOrderWBill";
	//新台账查询
	public static final String QPP_QUERY_ORDER_WBILL_NEW = "queryAppOrderBill";
	/**新结算列表查询*/
	public static final String SETTLE_DETAIL_NEW = "queryAppSettleListNew";
	/**新结算明细查询*/
	public static final String QUERY_ORDER_WBILL_NEW = "queryAppBillDetail";

	/**团购评论列表*/
	public static final String GROUP_APPRISE_LIST="queryTShopComment";
	/**服务评论列表*/
	public static final String SHOP_APPRISE_LIST="queryShopComment";
	/**团购订单跟踪*/
	public static final String ORDER_TRACK="appOrderTrack";
	/**修改售后订单*/
	public static final String UPDATE_ORDER_AFTER="updateOrderAfter";
	/**查询商家服务列表*/
	public static final String SHOP_SERVICE_LIST="queryServiceShopApp";
	/**
	 * Differs from GROUP_APPRISE_LIST only by the trailing List, so the two names hold distinct
	 * interface strings.
	 */
	public static final String GROUP_SHOP_APPRISE_LIST="queryTShopCommentList";
	/**修改团购代金券*/
	public static final String UPDATE_CASH="updateTCashcoupon";
	/**代金券详情*/
	public static final String CASH_DETAIL="queryVoucherDetials";
	/**查询优惠券详情*/
	public static final String QUERY_VOUCHER_DETAilS="queryVoucherDetials";
	/**
	 * Keeps the Detials spelling also found in CASH_DETAIL and QUERY_VOUCHER_DETAilS. Those
	 * letters are part of the value and must stay exactly as written.
	 */
	public static final String QUERY_GOODS_DETAILS="queryGoodsDetials";
	/**
	 * Spelled differently from QUERY_GOODS_DETAILS on the line above, so these two constants are
	 * not interchangeable.
	 */
	public static final String QUERY_GOODS_DETAIL="queryGoodsDetail";
	/**查询系统消息列表*/
	public static final String SYSTEM_MESSAGE_LIST="queryMessageList";
	/**系统消息详情*/
	public static final String MESSAGE_DETAIL="queryMessageById";
	/**商家基础信息*/
	public static final String SHOP_SET_INFO="querySetShopList";
	/**商家详情*/
	public static final String SHOP_DETAIL="pcQueryShopDetail";
	/**商家详情*/
	public static final String SHOP_DETAIL_INFO="appQueryShopDetail";
	/**商家首页*/
	public static final String QUERY_SHOP_DETAIL="queryShopHomePage";
	/**商家订单详情接口*/
	public static final String PC_SHOP_ORDER_DETAIL="pcShopOrderDetail";
	/**查询商家订单*/
	public static final String QUERY_APP_SHOP_ORDER="queryAppShopOrder";
	/**余额模块*/
	public static final String BALANCE_MODULAY = "balance";
	/**查询余额*/
	public static final String QUERY_ACCOUNT_BALANCE = "get";
	/**商家设置/结算设置接口*/
	public static final String POST_ACCOUNT_BALANCE_SET = "set";
	/**查询我的客户消费方式*/
	public static final String QUERY_SHOP_BUY_STYLE = "queryByCustId";
	/**获取银行列表*/
	public static final String QUERY_BANK_LIST = "queryBanklist ";
	/**获取提现记录*/
	public static final String POST_CASH_RECORD_GET = "cashrecordGet";
	/**获取银行卡信息*/
	public static final String POST_BANKCARD_GET = "bankcardGet";
	/**获取提现详情记录*/
	public static final String POST_CASH_RECORD_DETAIL_GET = "cashrecordDetailGet";
	/**售后详情*/
	public static final String SHOP_AFTER_SALE_DETAIL = "ShopAfterSaleDetail";
	/**用户反馈列表*/
	public static final String QUERY_FANKUI_LIST = "queryOrderAfter";
	/**开业信息*/
	public static final String ADD_SHOP_INFO = "addShopInfo";
	/**添加商品分类*/
	public static final String ADD_GOOD_TYPE = "addGoodsType";
	/**删除商品分类*/
	public static final String DELETE_GOOD_TYPE = "delGoodsType";
	/**查询商品类型*/
	public static final String QUERY_GOODS_TYPE = "queryGoodsType";


	/**查询分类列表*/
	public static final String QUERY_TYPE_LIST = "queryTypeList";
	/**设置商品推荐需要根据上下架*/
	public static final String QUERY_GOODS_TYPE_BY_UP = "queryGoodsTypeByUp";
	/**查询分类商品列表*/
	public static final String QUERY_TYPE_GOODS = "sh_queryGoodsList";
	/**按类型添加店铺*/
	public static final String ADD_SHOP_BY_TYPE = "addShopByType";
	/**设置热门推荐属性*/
	public static final String CHANGE_RECOMMEND_GOODS = "changRecommendGoods";
	/**订单是否已查看*/
	public static final String UPDATE_IS_LOOK_ORDER = "updateIsLookOrder";
	/**修改规格排序属性*/
	public static final String UPDATE_SPEC_SORT = "updateSpecconfigSort";
	/**获取商家基础设置和外卖设置*/
	public static final String BASIC_SETTLE_DESC = "queryCommAndSettleInfo";
	/**添加团购评论回复*/
	public static final String ADD_GROUP_REPLY="addTShopReply";
	/**添加外卖评论消息*/
	public static final String ADD_SHOP_REPLY="addShopReply";
	/**修改团购、外卖基本信息*/
	public static final String UPDATE_SHOP_DETAIL_INFO="appUpdateShopInfo";
	/**团购订单详情页*/
	public static final String SHOW_WEB_GROUP_ORDER_DETAIL="ShopWebGroupOrderDetail";
	/**
	 * List counterpart of SHOW_WEB_GROUP_ORDER_DETAIL; the two values differ only in their final
	 * word.
	 */
	public static final String SHOW_WEB_GROUP_ORDER_LIST="ShopWebGroupOrderList";
	/**修改登录类型*/
	public static final String UPDATE_LOGIN_TYPE="updateLoginType";
	/**修改打印是否打印*/
	public static final String UPDATE_PRINT_STATUS="updatePrintStatus";
	/**修改商家账户信息*/
	public static final String UPDATE_SHOP_ACCOUNT="updateShopAccountInfo";
	/**团购台账查询*/
	public static final String GROUP_SETTLE_LIST="appQueryOrderTBill";
	/**商品上下架*/
	public static final String UPDATE_GOODS_SALE="upGoodsSale";
	/**团购核销信息*/
	public static final String CHECK_INFO="shopAppGroupHomeVerificate";
	/**判断地区是否已经开通配送*/
	public static final String QUERY_AREA_IS_OPEN="queryAreaIsOpen";
	/**查询团购商家的类型*/
	public static final String QUERY_SHOP_TYPE="queryShopTypeList";
	/**判断商家类型*/
	public static final String QUERY_SHOP_IS_JOIN="queryShopTypeInfo";
	/**修改商家*/
	public static final String UPDATE_SHOP_SERVICE_LIST="updateSerShop";
	/**查询商家站点*/
	public static final String QUERY_SHOPINFO_BY_SHOPID="queryShopInfoByShopId";
	/**订单助手*/
	public static final String ORDER_HELP_LIST="qOrderAssistant";
	/**订单打印内容设置列表查询*/
	public static final String QUERY_SHOP_PRINT="queryShopPrint";
	/**修改订单打印内容信息*/
	public static final String UP_SHOP_PRINT="updateShopPrint";
	/**查询第一层分类*/
	public static final String QUERY_T_SHOP_TYPE="queryTShopType";
	/**新增第一层分类*/
	public static final String ADD_PARENT_PRO="addParentProApp";
	/**删除第一层分类*/
	public static final String DELETE_PARENT_PRO="delParentProApp";
	/**修改第一层分类*/
	public static final String UPDATE_PARENT_PRO="updateParentProApp";
	/**查询第二层分类*/
	public static final String QUERY_SON_PRO_LIST="querySonProList";
	/**查询第一层分类*/
	public static final String QUERY_PAR_PRO_LIST="queryParProList";
	/**修改第二层分类*/
	public static final String UPDATE_SON_PRO="updateSonProApp";
	/**删除第二层分类*/
	public static final String DEL_SON_PRO="delSonProApp";
	/**新增第二层分类*/
	public static final String ADD_SON_PRO="addSonProApp";
	//优惠商品接口
	/**优惠商品接口*/
	public static final String QUERY_DISCOUNT_GOODS="queryActivityGoodsList";
	/**活动模块*/
	public static final String ACTIVITY_MOUDLAR = "ractivity";
	//新增活动接口
	/**新增活动接口*/
	public static final String ADD_ACTIVITY = "addActivity";
	/**活动列表接口*/
	public static final String QUERY_ACTIVITY_LIST = "queryAppActivityList";
	/**活动详情接口*/
	public static final String QUERY_ACTIVITY_DETAIL = "queryAppActivityDetail";
	//查询活动分类接口
	/**查询活动分类接口*/
	public static final String QUERY_APP_AUDIT_BY_TYPE = "queryAppAuditByType";
	//修改活动分类接口
	/**修改活动分类接口*/
	public static final String UPDATE_ACTIVITY = "updateAppActivityGoods";
	/**活动写模块*/
	public static final String CANCEL_ACTIVITY_MOUDLAR = "wactivity";
	/**更改活动状态接口*/
	public static final String CANCEL_ACTIVITY = "updateAppActivityStatus";
	/**查询商品审核状态接口*/
	public static final String QUERY_APP_TGOODS_LIST = "queryAppTGoodsList";
	/**查询特价审核列表*/
	public static final String QUERY_DISCOUNT_CHECK_LIST = "queryDiscountCheckList";
	/**查询店铺审核列表*/
	public static final String QUERY_SHOP_AUDIT_LIST = "queryAppShopAuditList";
	/**查询店铺审核详情*/
	public static final String QUERY_APP_SHOP_AUDIT_DETAIL = "queryAppShopAuditDetail";
	/**店铺审核状态*/
	public static final String SHOP_AUDIT_STATE = "queryAppShopAuditDetail";
	/**修改特价审核*/
	public static final String UD_DISCOUNT_CHECK = "upDiscountCheck";
	/**查询特价审核详情*/
	public static final String QUERY_DISCOUNT_CHECK_DETAIL = "queryDiscountCheckDetail";
	/**查询套餐商品*/
	public static final String QUERY_SET_MAL_GOODS = "querySetMalGoods";
	/**修改套餐*/
	public static final String UPDATE_T_SET_MEAL = "updateTSetmeal";
	/**查询套餐详情*/
	public static final String QUERY_TAOCAN_DETAIL = "querySetmealDetail";
	/**修改营业状态*/
	public static final String UPDATE_SHOP_STATE = "updateShopBusinessStatus";
	/**查询图片选择列表*/
	public static final String QUERY_SELECT_PIC_LIST_FOR_APP = "querySelectPicListCountForApp";
	/**查询图片列表和选择状态*/
	public static final String QUERY_PIC_LIST_SEARCH = "queryPicListSearch";
	/**打印详情查询*/
	public static final String QUERY_ORDER_PRINT ="queryOrderPrint";
	/**查询推荐商品列表*/
	public static final String QUERY_RECOMMEND_GOODS_LIST ="queryRecommendGoodsList";
	/**查询售后列表*/
	public static final String QUERY_ORDER_AFTER ="queryOrderAfter";
	/**搜索列表*/
	public static final String QUERY_SEARCH_LIST ="querySearchList";
	/**检查版本更新*/
	public static final String CHECK_VERSION_UPDATE ="checkVersionUpdate";
	/**
	 * Returns a string literal, so each call yields the same interned String. Unlike the
	 * constants, callers read it at run time, so editing this body needs no rebuild of callers.
	 */
	public static String getXieYiUrl(){
		// The appType=1 query parameter is fixed in the literal; nothing here varies it by account
		// or business type.
		return  "https://m.shop.example/protocol?appType=1";
	}
	/**
	 * Same host and appType parameter as getXieYiUrl, with a different path. Neither method reads
	 * the session fields above, so the result is the same before and after login.
	 */
	public static String getRuleUrl(){
		return  "https://m.shop.example/merchantprotocol?appType=1";
	}
}
