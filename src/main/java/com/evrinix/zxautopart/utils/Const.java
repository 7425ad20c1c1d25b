/*
 * Holds the app's shared constants: string keys for extras and stored settings, integer request,
 * result and tag codes, enterprise-mail endpoint URLs, and file-system paths built from the
 * external storage root. Most members are final compile-time constants that callers inline.
 * Several are plain mutable statics, and the unread counters at the end act as process-wide state
 * for whatever code reads and writes them. Nothing here checks that keys or codes are distinct, so
 * a new value must be picked by hand to avoid clashing with one already in use.
 */
package com.evrinix.zxautopart.utils;

import android.os.Environment;

import java.io.File;

/**
 * desc   : 常量存放类
 */

public class Const {

    /*
     * 网络请求部分常量
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * These are only the names under which tokens are passed or stored; no token values are held
     * here.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";

    /**
     * 腾讯企业邮箱
     */
    //token url
    public static String TOKEN_URL = "https://api.exmail.qq.com/cgi-bin/gettoken";
    //email count
    public static String TOKEN_COUNT = "https://api.exmail.qq.com/cgi-bin/mail/newcount";
    //mail_login
    public static String LOGIN_URL = "https://api.exmail.qq.com/cgi-bin/service/get_login_url";
    //企业号corpid
    public static String CORP_ID = "YOUR_CORP_ID";
    //企业号corpsecret
    public static String CORP_SECRET = "YOUR_CORP_SECRET";
    /**
     * The mail URLs and corp fields above are declared without final, so they are read at runtime
     * and any code can reassign them. Final String constants, by contrast, are inlined into
     * callers at compile time.
     */
    public static String MAIL_URL = "https://m.exmail.qq.com/cgi-bin/loginpage";

    /*
     * intent 传递部分常量
     */
    public static final String BUNDLE_URL = "bundle_url";
    /**
     * Sender and receiver must use the same constant, since a differing string just yields a
     * missing extra, that is null or the default.
     */
    public static final String INIT_START = "init_start";
    public static final String APP_START = "App_Start";
    public static final String START_IMAGE = "startImage";
    public static final String GUIDE_AGREE = "guideAgree";
    public static final String GUIDE_SPLASH = "guideSplash";
    public static final String FIRST_TIME = "IsFirstTime";
    public static final String LOGIN_OUT = "login_out";
    public static final String URL_LOGIN_JOIN = "login_join";
    public static final String WEB_URL = "url";
    public static final String SET_URL = "set_url";
    /**
     * Unlike its neighbours this key is not final, so it is read at runtime rather than inlined.
     */
    public static String ASSOCIATE_APPROVE = "associate_approve";
    public static final String STAY_URL = "stay_url";
    public static final String DEL_CON = "del_con";
    public static final String USERINFO_ID = "user_id";
    public static final String USERINFO_NAME = "user_name";
    public static final String APP_PERMISSION = "app_permission";
    public static final String IMAGE_BACK = "image_back";
    public static final String CHECK_WIFI = "check_wifi";
    public static final String IMAGE_URL = "image_url";
    public static final String INDEX_HINT = "index_hint";
    public static final String TIME = "time";
    public static final String BOARD_ID = "boardId";
    public static final String CHANGEPASSWORD_TYPE = "change_password_type";


    /*
     * SharedPerference 相关常量
     */
    public static final String IS_REMEMBER = "isRemember";
    /**
     * Only the string values matter at runtime: a field can be renamed freely, but changing a
     * value such as isber_password leaves data saved under the old string unreachable.
     */
    public static final String ACCOUNT = "account";
    public static final String REMENBER_PSW = "isber_password";
    public static final String CUSTOM_GROUP_MAIN = "custom_group_main";
    public static final String APPROVE_NO = "approve_no";
    public static final String APPROVE_ITEM = "approve_item";
    public static final String USER_ROLE = "user_role";
    public static final String USER_ACCOUNT = "user_account";

    /**
     * 开启企业号消息推送
     */
    public static final String IS_SPEAK = "is_speak";
    /**
     * Order codes run from 4001 to 4006. Values 4001 to 4004 are reused below by
     * SYSTEM_APPROVAL_TYPE, SYSTEM_AUDIT_TYPE, APPROVAL_DEL and APPROVAL_ADD, so one switch mixing
     * order and approval codes would have duplicate case labels and not compile.
     */
    public static final int ORDER_ALL = 4001;
    public static final int ORDER_UNPAYED = 4002;
    public static final int ORDER_UNRECEIVE = 4003;
    public static final int ORDER_COMPLETE = 4004;
    public static final int ORDER_PAY_SUCCESS = 4005;
    public static final int ORDER_PAY_FAIL = 4006;
    public static final String ORDER_STATUS = "orderStatus";
    public static final String USER_UUID = "user_uuid";
    public static final String SPEAK_ID = "speak_id";
    public static final String SPEAK_TYPE = "speak_type";


    public static final String MCHOOSE = "choose_list";
    public static final String MAIL_DATA = "mailData";
    public static final String MAIL_EXPIRES = "mailExpires";
    public static final String MAIL_LOGIN = "mailLogin";
    public static final String MAIL_TOKEN = "mailToken";
    public static final String MAIL_LIST_INT_INTENT = "mailListIntIntent";
    public static final String INTENT_PAY_RESULT = "intent_pay_result";

    /**
     * intent 常量
     */
    public static final int TASK_ADDOPERATOR = 191;
    public static final String TEL_LIMIT = "tel_limit";

    /**
     * These request codes (1 to 7, and 21 below) are small distinct values; a screen handling
     * several results in one callback relies on each code it starts being unique.
     */
    public static final int IMAGE_LOADER_RESOURCE = 1;  //imageLoader
    public static final int CUT_PHOTO_REQUEST_CODE = 7;
    public static final int NEW_DYNAMIC = 2;
    public static final int DYNAMIC_IMAGE_ADD = 3;
    public static final int DYNAMIC_IMAGE_DEL = 4;
    public static final int APPROVAL_REQUEST = 21;

    public static final int CONTACTS_SELECT = 4104;

    /**
     * These equal ORDER_UNRECEIVE and ORDER_COMPLETE, so compare against them only where the
     * context already says an approval is meant.
     */
    public static final int APPROVAL_DEL = 4003;
    public static final int APPROVAL_ADD = 4004;
    public static final int CON_QUIT = 6004;


    public static final String DYNAMIC_SELECT_OBSERVE = "select_observe";
    public static final String DYNAMIC_SELECT_PERSONNELD = "select_observe_personneld";
    public static final String DYNAMIC_SELECT_RESULT_OK = "select_observe_ok";
    public static final String CONTACTS_ATTACH_URL = "conAttachUrl";
    public static final String CONTACTS_ENTITY = "conEntity";
    public static final String CONTACTS_DEL_SELECT = "contactsDelSelect";
    public static final String CONTACTS_IS_SELECT = "isSelect";
    /**
     * These have the same values as ORDER_ALL and ORDER_UNPAYED; when passed under APPROVAL_TYPE,
     * only the key that carries them tells them apart from order codes.
     */
    public static final int SYSTEM_APPROVAL_TYPE = 4001;
    public static final int SYSTEM_AUDIT_TYPE  = 4002;
    public static final String APPROVAL_TYPE = "approval_type";
    public static final String CONTACTS_INTENT = "conIntent";
    public static final String CONTACTS_INTENT_STRING = "contacts_intent_string";
    public static final String CONTACTS_INTENT_INTEGER = "conIntentInteger";
    public static final String CONTACTS_NAME_TITLE = "conNameTitle";
    public static final String CONTACTS_SERVICE_ID= "conServiceId";

    public static final int GROUP_RESULT_NAME = 7003; //7003返回的名字
    public static final int IMAGE_INTENT = 7500;

    public static final String SELECT_CONTENT_SAVE = "selectContentSave";


    //关联单号
    public static final String AUDIT_ID = "audit_id";
    public static final String AUDIT_NAME = "audit_name";
    public static final String AUDIT_ID_RELATE = "audit_id_relate";
    public static final String RELATE_LIST = "relate_list";
    public static final String PERSONLIST = "audit_person_list";



    /**
     * 上报
     */
    public static final int TASK_COMPLETE = 19;
    public static final int TASK_REPORT = 20;
    public static final String REPORT_TYPE = "report_type";
    public static final String REPORT_ID = "report_id";
    public static final int TASK_DELAY = 18;
    public static final String TASK_ID = "task_id";
    public static final String TASK_ITEM = "task_item";
    public static final String SELECT_CONTACT = "select_contact";
    public static final String SEL_PEOPLE = "sel_people";
    public static final String EXECUTER_TYPE = "executer_type";
    public static final String TASK_TITLE = "task_title";
    public static final String TASK_SENDER = "task_sender";
    public static final String ORGANIZE = "organize";
    public static final String TRANSPORT = "transport";
    /**
     * Together with TASK_ADDOPERATOR (191) above, these form the block 190 to 193, which a new
     * task code should avoid.
     */
    public static final int TASK_OPERATOR = 190;
    public static final int TASK_ADDRECEIVER = 192;
    public static final int TASK_CANCEL = 193;
    public static final int REQUEST_PICK = 5;
    /**
     * MAX_IMAGE_SIZE and FILE_LIMIT are counts, not request codes, even though they sit among
     * them.
     */
    public static final int MAX_IMAGE_SIZE = 9;
    public static final int NEW_DYNAMIC_SELECT = 3010;
    public static final int SDK_PAY_FLAG = 9852;
    public static final int FILE_LIMIT = 10;

    /**
     * 发送公告或收到公告
     */
    public static final String NOTICE_LIST = "notice_list";
    public static final String NOTICE_ID = "notice_id";
    public static final String NOTICE_TIME = "notice_time";
    public static final int NOTICE_ADD = 23;
    public static final int NOTICE_RECEIVER = 24;
    public static final String ORGANIZATION_ID = "organization_id";
    public static final String ORG_CODE = "orgCode";
    public static final String ORG_NAME = "orgName";

    /**
     * chooseContact返回的实体类的TAG表示
     */
    public static final int TAG_SELECTER = 1087;//选人表示
    /**
     * The four tag values 1087, 10, 6 and 100 are distinct from each other, which lets a returned
     * contact's tag be matched to a single role.
     */
    public static final int TAG_EXCUTORE = 10;      //执行人的tag标识
    public static final int TAG_SENDER = 6;          //派单人的tag标识
    public static final int TAG_CHARGER = 100;       //负责人TAG标识

    /**
     * 发布动态有关传值
     */
    public static final String MODEL_ITEM = "model_item";

    /**
     * 商品相关传值
     */
    public static final String GOOD_KEY = "goodCategoryKey";
    public static final String GOOD_VALUE = "goodCategoryValue";
    public static final String GOOD_CATEGORY = "goodCategory";
    public static final String GOOD_SEARCH_CONTENT = "goodSearchContent";
    public static final String GOOD_VIN_CODE = "goodVinCode";
    public static final String GOOD_BRAND = "goodBrand";
    public static final String GOOD_INDEX = "titleIndex";





    public static final String USER_PASSWORD = "password";
    public static final int PAGE_LIMIT = 20;        // 网络接口分页每页数量
    public static final String FILE_NAME = "filename";

    /**
     * 文件系统存储
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Computed once when Const is first loaded, from the storage root at that moment; a root R
     * gives R/Android/data/com.evrinix.zxautopart/cache.
     */
    public static final String CACHE_PATH = SD_CARD.concat(File.separator + "Android/data" + File.separator + "com.evrinix.zxautopart" + File.separator + "cache");
    /**
     * Appends imgs and a trailing separator, so callers add a bare file name: cache root C gives
     * C/imgs/, and a.jpg then becomes C/imgs/a.jpg.
     */
    public static final String IMG_CACHE_PATH = CACHE_PATH.concat(File.separator + "imgs" + File.separator);

    /**
     * This is a positional template for String.format, where %1$s, %2$s and %3$s fill the UserID,
     * PSW and Timestamp slots in that order. For example, arguments u, p, 123 give
     * UserID=u&PSW=p&Timestamp=123&ID=oa_pic. FILE_SRC differs only in its final ID.
     */
    public static final String SIGN_SRC = "UserID=%1$s&PSW=%2$s&Timestamp=%3$s&ID=oa_pic";
    /**
     * This reads the storage root again instead of reusing SD_CARD. Both are evaluated once during
     * class initialisation, so neither follows later changes to the storage location.
     */
    public static final String FILE_DOWN = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FileDownloader";
    public static final String FILE_SRC = "UserID=%1$s&PSW=%2$s&Timestamp=%3$s&ID=oa_file";
    public static final String EXTRA_URLS = "extra_urls";//url路径
    public static final String EXTRA_POS = "extra_pos";//当前点到了第几张图片
    public static final String EXTRA_TYPE = "extra_type";//类型
    public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";//最多可选择的图片数量
    public static final String EXTRA_BEAN = "extra_bean";//实体
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";//开始浏览时位于第几张图片
    public static final String EXTRA_BUCKET_NAME = "buck_name";//图片名称
    public static final String EXTRA_IMAGE_LIST = "image_list";//图片列表


    /**
     * 消息列表
     */
    public static int UNREAD_MSG = 0;
    /**
     * These counters are plain mutable statics. They last only as long as the process and restart
     * at 0, and code updating them from more than one thread must coordinate itself, since nothing
     * here does.
     */
    public static int UNREAD_NOTICE = 0;
    public static int UNREAD_MAIL = 0;
    //发送者id
    public static final String SENDER_USER_ID = "sender_user_id";

    /**
     * 全局唯一标识
     */
    public static final String EXTRA_UID = "extra_uid";
    //帖子id
    public static final String EXTRA_ID = "extra_id";
    //组织id
    public static final String EXTRA_PARTY_ID = "extra_party_id";
    //已保存的url
    public static final String EXTRA_SAVED_URL = "EXTRA_SAVED_URL";
    //用于浏览图片返回返回的data
    public static final String EXTRA_RESULT = "extra_result";
    //顶
    public static final String EXTRA_DOWN = "extra_down";
    //昵称
    public static final String EXTRA_NICKNAME = "extra_nickname";
    //地址
    public static final String EXTRA_ADDRESS = "extra_address";
    //字符串
    public static final String EXTRA_STRING = "extra_string";
    //城市
    public static final String CITY = "city";

}
