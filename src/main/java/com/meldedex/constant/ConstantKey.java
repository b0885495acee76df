/*
 * Names the string keys and small int codes shared across the app. Most strings are keys for named
 * entries such as ports, baud rates, print options, store and user ids, discounts and cash-box
 * amounts. The ints tell apart machine kinds, ticket kinds and table states. The stored string,
 * not the Java field name, is what a lookup matches, and several differ from their field names, so
 * a reader and a writer of one entry must use the same constant. A few members are plain values
 * rather than keys: a currency sign, a no-device label and the mode strings "1" to "4".
 */
package com.meldedex.constant;

/**
 * Holds only static constants, so it keeps no state and needs no instance or initialization order.
 */
public class ConstantKey {
    public static final String WAIT_URL="WAIT_URL";
    public static final String USE_URL="USE_URL";
    public static final String SET_URL="SET_URL";
    /**
     * The stored string here is "VENDORDEY", not the field name, so an entry written through
     * VENDORKEY is found only with that exact string. VENDORCODE and VENDORID further down are
     * separate keys.
     */
    public static final String VENDORKEY="VENDORDEY";
    /**
     * The serial-port keys store prefixed strings that differ from their field names: this one is
     * "SYS_COM_DISPLAY_BAUDRATE", the blank-line and cut-paper keys use "SYSCOM_" without the
     * middle underscore, and COM_PRINT_PAGECOUNT has no prefix at all.
     */
    public static final String COM_DISPLAY_BAUDRATE = "SYS_COM_DISPLAY_BAUDRATE";
    /**
     * Holds Chinese text for "no device" rather than an upper-case key name like the port and
     * baud-rate entries around it.
     */
    public static final String COM_NO_DRIVER = "无设备";
    public static final String COM_PRINT_BAUDRATE = "SYS_COM_PRINT_BAUDRATE";
    public static final String COM_DISPLAY_PORT = "SYS_COM_DISPLAY_PORT";
    public static final String COM_PRINT_PORT = "SYS_COM_PRINT_PORT";
    public static final String COM_PRINT_BLANKLINE = "SYSCOM_PRINT_BLANKLINE";
    public static final String COM_PRINT_CUTPAPER = "SYSCOM_PRINT_CUTPAPER";
    public static final String COM_PRINT_PAGECOUNT = "COM_PRINT_PAGECOUNT";

    public static final String KEY_LASTYWNO = "KEY_LASTYWNO";
    public static final String OPERID = "OPERID";
    public static final String USERID = "USERID";
    public static final String MOBILE = "MOBILE";
    public static final String PASSWORD = "PASSWORD";
    public static final String STOREID = "STOREID";
    public static final String STORENAME = "STORENAME";
    public static final String STORECODE = "STORECODE";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String MACHID = "MACHID";
    /**
     * One of the int print codes spread through this class: 厨打单 0, PRODUCTCHGSHEET 1, REFUNDSHEET
     * 2, PREPRINT 2, REPRINTSHEET 3, 挂起单 4, 起菜单 5, ADDPRODUCTSHEET 6, HURRYPRINT 7 and
     * TableChangePRINT 8.
     */
    public final static int REPRINTSHEET = 3;

    public static final String MACHNO = "MACHNO";
    public static final String MACHSTATUS = "MACHSTATUS";
    public static final String USERSTOPFLAG = "USERSTOPFLAG";
    public static final String STORESTOPFLAG = "STORESTOPFLAG";

    public static final String PARENTSTOREID = "PARENTSTOREID";
    public static final String VALIDTIME = "VALIDTIME";

    /**
     * The currency sign itself, a display prefix, not a key.
     */
    public static final String RMB = "￥";
    public static final String RECHARGEFLAG = "RECHARGEFLAG";
    public static final String DERATEAMT = "DERATEAMT";

    public static final String DSCRTFLAG = "DSCRTFLAG";
    public static final String PUBMEMBERCARDPRINT = "PUBMEMBERCARDPRINT";

    public static final String CASHFLAG = "CASHFLAG";
    /**
     * The seven day keys run from PERSONNINE for Sunday down to PERSONTHREE for Saturday, the
     * number in the name dropping by one per day. PERSONTWO and PERSONONE after them are not day
     * keys.
     */
    public static final String PERSONNINE = "PERSONNINE";//星期天卡
    public static final String PERSONEIGHT = "PERSONEIGHT";//星期一卡
    public static final String PERSONSEVEN = "PERSONSEVEN";//星期二卡
    public static final String PERSONSIX = "PERSONSIX";//星期三卡
    public static final String PERSONFIVE = "PERSONFIVE";//星期四卡
    public static final String PERSONFOUR = "PERSONFOUR";//星期五卡
    public static final String PERSONTHREE = "PERSONTHREE";//星期六卡

    public static final String PERSONTWO = "PERSONTWO";//统计两人
    public static final String PERSONONE = "PERSONONE";

    /**
     * Stored in lower case, unlike most keys here; lookups match the exact string, so case must be
     * kept as written.
     */
    public static final String IS_MEMBER_RECHARGE_PRINT = "is_member_recharge_print";

    public static final String PAYFLAG = "PAYFLAG";
    public static final String BILLNOMAX = "BILLNOMAX";
    public static final String TOPWD = "TOPWD";

    public static final String MINDISCOUNT = "MINDISCOUNT";
    public static final String UPDBFLAG = "UPDBFLAG";
    public static final String PAYINTERFLAG = "PAYINTERFLAG";

    //获取当前数据库的最大值
    public static final String TABLENO_BIG = "TABLENO_BIG";//桌号最大的值

    //支付合并的Value
    public static final String PAYALLMONEY = "PAYALLMONEY";

    /**
     * FULLDISCOUNT and FullDiscount hold the same string "FullDiscount", so both constants address
     * one entry; changing one value without the other would split them into two.
     */
    public static final String FULLDISCOUNT = "FullDiscount";
    public static final String FullDiscount = "FullDiscount";
    public static final String MEMBERRECHPRINT = "MEMBERRECHPRINT";

    //获取系统参数
    public static final String FULLDISCOUNTTYPE = "FullDiscountType";
    public static final String FULLDISPERCENT = "FullDisPercent";
    public static final String MACHSERIAL = "MACHSERIAL";

    //盒饭设置金额
    public static final String BOITECOPYDISHPRINT = "BOITECOPYDISHPRINT";
    public static final String BOITEDISHCHANGETABPRINT = "BOITEDISHCHANGETABPRINT";
    public static final String BOITEBILLNO = "BOITEBILLNO";
    public static final String RECHARGEPARAMS = "RECHARGEPARAMS";
    public static final String SCANPAYMENT = "SCANPAYMENT";
    //   用于商品的排序
    public static final String SORTTYPE = "SortType";
    //    乐刷账号和上送的终端号和key
    public static final String LESHUAACCOUNT = "LESHUAACCOUNT";
    /**
     * TERMINALKEY and TERMINALSN are two separate keys next to LESHUAACCOUNT, each storing its own
     * field name as its string.
     */
    public static final String TERMINALKEY = "TERMINALKEY";
    public static final String TERMINALSN = "TERMINALSN";

    /**
     * 定于用来一个从系统参数中获取的 启用 NFC 功能，和会员卡 Nfc 功能
     */
    public static final String NFC_ON = "NFC_ON";
    public static final String MEMBERCARD_USING_ORNOT = "MEMBERCARD_USING_ORNOT";
    /**
     * "serialport" and "baudrate" are lower-case keys kept apart from the SYS_COM_ port and
     * baud-rate keys above, so they address different entries.
     */
    public static final String SERIALPORT = "serialport";
    public static final String BAUDRATE = "baudrate";
    public static final String CHECK_M1 = "CHECK_M1";


    //    用于判断是不是第一次进入同步数据库
    public static final String FIRSTENTER = "FIRSTENTER";
    public static final String FIRSTENTERTIME = "FIRSTENTERTIME";
    public static final String HANDOVERTIME = "HANDOVERTIME";
    /**
     * MACH_TYPE is a string key. The int MACH_ codes that follow run 0 to 4 with no gaps, one per
     * machine kind.
     */
    public final static String MACH_TYPE = "MACH_TYPE";
    public final static int MACH_NORMAL = 0;
    public final static int MACH_POSIN = 1;
    public final static int MACH_GP = 2;
    public final static int MACH_RICTOS = 3;
    public final static int MACH_KSPOS40 = 4;
    public static final String SPARE_LINE = "SPARE_LINE";
    public static final String AMOUNTHANDLE = "AmountHandle";
    public static final String AMOUNTHANDLEDETAIL = "AmountHandleDetail";
    /**
     * Equals REFUNDSHEET (2), so an int holding 2 matches both, and the two cannot be separate
     * case labels in one switch.
     */
    public final static int PREPRINT = 2; // 预打印
    public static final String PosStartTime = "PosStartTime";
    public static final String PosEndTime = "PosEndTime";
    public static final String PosEndTimeType = "PosEndTimeType";
    public static final String PRINTNUMBER = "PRINTNUMBER";

    public static final String USERCODE = "USERCODE";
    //    打印机的相关参数
    public static final String PRINTERNUMBER = "PRINTERNUMBER";
    public static final String FOOD_SHOW_SET = "FOOD_SHOW_SET";
    public static final String PRINT_PAPER_SIZE = "PRINT_PAPER_SIZE";
    public static final String PRINT_TICKET_ORNOT = "PRINT_TICKET_ORNOT";
    public static final String TEXTSIZE_SET = "TEXTSIZE_SET";
    public static final String DEVICEIDSTR = "DEVICEIDSTR";

    /**
     * Three header keys and three footer keys, numbered ONE to THREE, each a separate entry.
     */
    public static final String PRINT_HEAD_ONE = "PRINT_HEAD_ONE";
    public static final String PRINT_HEAD_TWO = "PRINT_HEAD_TWO";
    public static final String PRINT_HEAD_THREE = "PRINT_HEAD_THREE";
    public static final String PRINT_TAIL_ONE = "PRINT_TAIL_ONE";
    public static final String PRINT_TAIL_TWO = "PRINT_TAIL_TWO";
    public static final String PRINT_TAIL_THREE = "PRINT_TAIL_THREE";
    /**
     * Table state codes are TABLE_NORMAL 0, TABLE_HANG 1, OCCUPY 3 and TABLE_OPENED 4 further
     * down; no table constant here takes 2.
     */
    public final static int TABLE_NORMAL = 0;
    public final static int TABLE_HANG = 1;
    public final static int OCCUPY = 3;
    /**
     * 打印第几联 *
     */
    public static final String PRINTCHARNUMBER = "PRINTCHARNUMBER";//连锁店打印联数字
    public static final String PRINT_TITLE = "PRINT_TITLE";
    /**
     * 自定义金额支付
     */
    public static final String DIFF = "DIFF";

    /**
     * Three main and three sellout discount keys, suffixed 1 to 3, each stored under its own field
     * name.
     */
    public static final String MAIN_DISCOUNT_1 = "MAIN_DISCOUNT_1";
    public static final String MAIN_DISCOUNT_2 = "MAIN_DISCOUNT_2";
    public static final String MAIN_DISCOUNT_3 = "MAIN_DISCOUNT_3";
    public static final String SELLOUT_DISCOUNT_1 = "SELLOUT_DISCOUNT_1";
    public static final String SELLOUT_DISCOUNT_2 = "SELLOUT_DISCOUNT_2";
    public static final String SELLOUT_DISCOUNT_3 = "SELLOUT_DISCOUNT_3";

    /**
     * 交班
     */
    public static final String CASHIER_AUTHORITY = "CASHIER_AUTHORITY";

    /**
     * 当前钱箱金额
     */
    public static final String CASH_BOX = "CASH_BOX";
    /**
     * CASH_BOX and the five keys ONE to FIVE make six separate entries; none is derived from the
     * others here.
     */
    public static final String CASH_BOX_ONE = "CASH_BOX_ONE";
    public static final String CASH_BOX_TWO = "CASH_BOX_TWO";
    public static final String CASH_BOX_THREE = "CASH_BOX_THREE";
    public static final String CASH_BOX_FOUR = "CASH_BOX_FOUR";
    public static final String CASH_BOX_FIVE = "CASH_BOX_FIVE";

    /***
     * 设置会员充值之类的公用部分
     */
    public static final String KEY_MEMBER_BILLNO = "KEY_MEMBER_BILLNO";
    /**
     * 上传流水用到的 变量
     */
    public static final String FLOW_MARK="FLOW_MARK";

    /**
     * Continues the table state codes with 4.
     */
    public static final int TABLE_OPENED=4;
    public static final String TABLE_NO_CURRENT_NUM="TABLE_NO_CURRENT_NUM";

    public static final String LAST_BILLMAXNO = "LAST_BILLMAXNO";// 上一次的流水号
    public static final String LAST_LOCALBILLNO = "LAST_LOCALBILLNO";// 最后一次产生的当前上报流水号
    public static final String SYS_PRINT_CODE_IMG="SYS_PRINT_CODE_IMG";
    public static final String SYS_PRINT_NUM_IMG="SYS_PRINT_NUM_IMG";
    public static final String SYS_AUTO_TOTAL_GOODS="SYS_AUTO_TOTAL_GOODS";

    /**
     * The key is stored in lower case as "mode_choice".
     */
    public static final String MODE_CHOICE="mode_choice";

    /**
     * The mode values are Strings "1" to "4", not ints, so they must be compared with equals on a
     * String; an int 1 or a differently padded string does not match.
     */
    public static final String MODE_FAST_FOOD="1";//快餐
    public static final String MODE_BOITE="2";//盒饭
    public static final String MODE_BOITE_FAST_FOOD="3";//盒快餐
    public static final String MODE_BOITE_TAKEOUT="4";//外卖

    public static final String SYS_PRINT_PRICE_IMG="SYS_PRINT_PRICE_IMG";
    public static final String SYS_PRINT_TOTAL_IMG="SYS_PRINT_TOTAL_IMG";

    public static final String LOCAL_CONNECT_IP="LOCAL_CONNECT_IP";
    public static final String LOCAL_CONNECT_PORT="LOCAL_CONNECT_PORT";
    public static final String LOCAL_USER_CODE="LOCAL_USER_CODE";
    public static final String LOCAL_USER_ACCOUNT="LOCAL_USER_ACCOUNT";
    public static final String LOCAL_USER_PWD="LOCAL_USER_PWD";
    public static final String BLUETOOTH_EQUIPMENT_NAME="BLUETOOTH_EQUIPMENT_NAME";
    public static final String BLUETOOTH_EQUIPMENT_ADDR="BLUETOOTH_EQUIPMENT_ADDR";
    public static final String BLUETOOTH_OPEN_ORNOT="BLUETOOTH_OPEN_ORNOT";
    /**
     * SYS_PRINT_TITLE_BIG is a separate entry from PRINT_TITLE above, so the two titles are looked
     * up independently.
     */
    public static final String SYS_PRINT_TITLE_BIG="SYS_PRINT_TITLE_BIG";
    public static final String NEXTDAY_OR_TODAY="NEXTDAY_OR_TODAY";
    public static final String FAST_PAY_SET="FAST_PAY_SET";//收钱吧

    public static final String LAST_CRASH_TIME="LAST_CRASH_TIME";//第一次出现crash的时间

    //自定义字段
    public static final String PRINT_TABLE_TICKET="PRINT_TABLE_TICKET";
    public static final String QUICK_INPUT_TABLENO="QUICK_INPUT_TABLENO";
    public static final String IS_MUST_INPUT_TABLENO="IS_MUST_INPUT_TABLENO";
    public static final String VIP_RECHARGE="VIP_RECHARGE";
    public static final String HANG_PRINT_COOK="HANG_PRINT_COOK";
    public static final String PRINT_POSITION="PRINT_POSITION";
    public static final String GOODS_MEMBERPRICE_ON="GOODS_MEMBERPRICE_ON";
    public static final String FAST_FOOD_HANGDISH_NO="FAST_FOOD_HANGDISH_NO";

    /**
     * 沃赛相关信息
     */

    public static final String STORE_NAME="store_name";
    /**
     * The three KEY_WOSAI_ keys share one prefix. STORE_NAME just above stores "store_name" and is
     * a different entry from STORENAME, which stores "STORENAME".
     */
    public static final String KEY_WOSAI_APP_ID="KEY_WOSAI_APP_ID";
    public static final String KEY_WOSAI_APP_KEY="KEY_WOSAI_APP_KEY";
    public static final String KEY_WOSAI_STOREID="KEY_WOSAI_STOREID";


    public final static int ADDPRODUCTSHEET = 6;
    public final static int REFUNDSHEET = 2;
    public final static int PRODUCTCHGSHEET = 1;
    public final static int HURRYPRINT = 7;
    public final static int TableChangePRINT = 8;


    /**
     * Java accepts non-ASCII identifiers, so these three codes are referenced as ConstantKey.厨打单
     * and so on, and the source must be compiled with an encoding that keeps these characters.
     */
    public final static int 厨打单 = 0;
    public final static int 挂起单 = 4;
    public final static int 起菜单 = 5;

    public static final String KEY_DEVICECODE = "KEY_DEVICECODE";
    public static final String MAINFLAG = "MAINFLAG";
    public static final String MAINMACHINE = "MAINMACHINE";
    /**
     * The start key stores the bare "OFFICE_HOURS" while the end key stores "OFFICE_HOURS_END", so
     * the start entry has no _START suffix.
     */
    public static final String OFFICE_HOURS_START = "OFFICE_HOURS";
    public static final String OFFICE_HOURS_END = "OFFICE_HOURS_END";
    public static final String PHONENUMBER = "PHONENUMBER";
    /**
     * Stored as "retireflag", not as the field name.
     */
    public static final String RETIRE_REASON = "retireflag";
    public static final String TABLE_NO_START_NUM = "TABLE_NO_START_NUM";
    public static final String TABLE_NO_END_NUM = "TABLE_NO_END_NUM";
    public static final String TOSAVEREPLY = "TOSAVEREPLY";
    public static final String TOSID = "TOSID";
    public static final String TOSTORESTATE = "TOSTORESTATE";
    public static final String UPDATETIME = "UPDATETIME";
    public static final String UPDATE_MAIN_TABLES_UI_ACTIONS = "update_main_tables_ui_actions";
    public static final String USERSTATUS = "USERSTATUS";
    public static final String VENDORCODE = "VENDORCODE";
    public static final String VENDORID = "VENDORID";
}
