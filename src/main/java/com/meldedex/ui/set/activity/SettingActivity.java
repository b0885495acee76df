/*
 * Settings screen that reads saved switches and device choices through SharedPreferencesUtils,
 * shows them, and writes each change straight back under string keys, mostly "1" for on and "0"
 * for off. onCreate runs a fixed sequence: screen metrics and host IP, layout and view binding,
 * then initParams loads cached values, initView fills the device info rows and attaches the radio
 * listeners, and initEvents paints the switches and builds the serial-port and baud-rate popups.
 * Taps reach onViewClicked or onCheckedChanged, which route to toggle helpers that reread the
 * stored value rather than the cached fields. Server address changes, log upload and the storage
 * permission flow run asynchronously and report back through dialogs, mHandler and the activity
 * result callbacks.
 */
package com.meldedex.ui.set.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gprinter.utils.SerialPortFinder;
import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.dialog.ChangeIPDialog;
import com.meldedex.dialog.ChooseBluetoothPrinterDialog;
import com.meldedex.http.ChangeIpTask;
import com.meldedex.interf.EventsCallBack;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.util.GetPhoneutils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.UploadUtil;
import com.meldedex.util.printer.PrintUtil;

import java.util.ArrayList;

/**
 * @Description: 设置
 */

public class SettingActivity extends BaseActivity implements IUi, RadioGroup.OnCheckedChangeListener {

    /**
     * The only message code mHandler acts on; the failure path of changeServerIp posts it with the
     * error text in obj.
     */
    public static final int TAG_UPLOG = 0x29A;
    /**
     * Every field annotated with BindView is filled by ButterKnife.bind in onCreate and stays null
     * until then, so any method that touches views, including setPageChar and setScanPayment
     * inside initParams, must run after that call.
     */
    @BindView(R.id.localIPTextView)
    TextView localIPTextView;
    @BindView(R.id.openBluetooButton)
    ImageButton openBluetooButton;
    @BindView(R.id.openBluetooRelativeLayout)
    RelativeLayout openBluetooRelativeLayout;
    @BindView(R.id.phoneIpTextView)
    TextView phoneIpTextView;
    @BindView(R.id.phoneNoTextView)
    TextView phoneNoTextView;
    @BindView(R.id.serverAdreRelativeLayout)
    RelativeLayout serverAdreRelativeLayout;
    @BindView(R.id.backLinearLayout)
    LinearLayout backLinearLayout;
    @BindView(R.id.scanImageButton)
    ImageButton scanImageButton;
    String appModel;
    @BindView(R.id.tablePrintImageButton)
    ImageButton tablePrintImageButton;
    @BindView(R.id.printImageButton)
    ImageButton printImageButton;
    @BindView(R.id.payAllMoneyButton)
    ImageButton payAllMoneyButton;
    @BindView(R.id.hangPrintImageButton)
    ImageButton hangPrintImageButton;
    @BindView(R.id.updateRelativeLayout)
    RelativeLayout updateRelativeLayout;
    @BindView(R.id.exitButton)
    Button exitButton;
    @BindView(R.id.rbtn58)
    RadioButton rbtn58;
    @BindView(R.id.rbtn80)
    RadioButton rbtn80;
    @BindView(R.id.pageSizeGroup)
    RadioGroup pageSizeGroup;
    @BindView(R.id.printPageNumLayout)
    RelativeLayout printPageNumLayout;
    String machNo;
    @BindView(R.id.modelRadioGroup)
    RadioGroup modelRadioGroup;
    @BindView(R.id.pg_barcode_scanner)
    RadioGroup pg_barcode_scanner;
    @BindView(R.id.showSeviceLinearLayout)
    LinearLayout showSeviceLinearLayout;
    @BindView(R.id.bondSeviceRecyclerView)
    ListView bondSeviceRecyclerView;
    @BindView(R.id.unbondSeviceRecyclerView)
    ListView unbondSeviceRecyclerView;
    @BindView(R.id.searchTextView)
    TextView searchTextView;
    @BindView(R.id.rb_barcode_scanner)
    RadioButton rb_barcode_scanner;
    @BindView(R.id.rb_camera)
    RadioButton rb_camera;
    @BindView(R.id.blueTooAddrLinearLayout)
    LinearLayout blueTooAddrLinearLayout;
    @BindView(R.id.blueTooAddrTextView)
    TextView blueTooAddrTextView;
    @BindView(R.id.phoneDensityTextView)
    TextView phoneDensityTextView;
    @BindView(R.id.phoneResolveTextView)
    TextView phoneResolveTextView;
    @BindView(R.id.normalRadioButton)
    RadioButton normalRadioButton;
    @BindView(R.id.sumiRadioButton)
    RadioButton sumiRadioButton;
    @BindView(R.id.lakalaRadioButton)
    RadioButton lakalaRadioButton;
    @BindView(R.id.heziRadioButton)
    RadioButton heziRadioButton;
    @BindView(R.id.PCRadioButton)
    RadioButton PCRadioButton;
    @BindView(R.id.printNumTextView)
    TextView printNumTextView;
    @BindView(R.id.printNumRelativeLayout)
    RelativeLayout printNumRelativeLayout;
    @BindView(R.id.modelLineaLayout)
    LinearLayout modelLineaLayout;
    @BindView(R.id.normalLinearLayout)
    LinearLayout normalLinearLayout;
    @BindView(R.id.sumiRadioV2Button)
    RadioButton sumiRadioV2Button;
    @BindView(R.id.serialportRadioButton)
    RadioButton serialportRadioButton;
    @BindView(R.id.adapteLinearLayout)
    LinearLayout adapteLinearLayout;
    @BindView(R.id.quickInputTableNOButton)
    ImageButton quickInputTableNOButton;
    @BindView(R.id.baudrateLinearLayout)
    LinearLayout baudrateLinearLayout;
    @BindView(R.id.baudrateTextView)
    TextView baudrateTextView;
    @BindView(R.id.serialPortLinearLayout)
    LinearLayout serialPortLinearLayout;
    @BindView(R.id.serialPortTextView)
    TextView serialPortTextView;
    @BindView(R.id.checkM1ImageButton)
    ImageButton checkM1ImageButton;
    @BindView(R.id.autoTotalGoodsButton)
    ImageButton autoTotalGoodsButton;
    @BindView(R.id.NFC_OptionButton)
    ImageButton NFC_OptionButton;
    @BindView(R.id.Goods_MemberPrice_OptionButton)
    ImageButton Goods_MemberPrice_OptionButton;
    /**
     * Preference strings cached by initParams for the first render in initView and initEvents; the
     * toggle methods reread preferences instead of these fields, so the copies go stale after a
     * tap.
     */
    Context mContext;
    String payAllMoney;
    String printTicketOrNot;
    String machType;
    String checkM1;
    String localIP;
    String localPoint;
    String printTableTicket;
    String autoTotalGoods;
    String NFCON;
    String Goods_MemberPrice;
    String scanSetting;
    String hangPrintCook;
    String quickInputTableNO;
    /**
     * Read from the same "mode_choice" key as appModel but with a default of "1", so a missing key
     * keeps the quick table input row visible in initView.
     */
    String appModle;
    /**
     * 屏幕宽度
     */
    int width = 0;
    /**
     * 屏幕高度
     */
    int height = 0;
    /**
     * 屏幕DPI
     */
    int densityDpi = 0;
    /**
     * 本地IP
     */
    String hostIP = null;
    /**
     * 打印份数
     */
    private int printNum = 1;
    private boolean isOpenBlueTooth = false;
    /**
     * Starts false, so on Android 11 and later the first upload tap opens the all-files access
     * screen; onActivityResult sets it from the access state when that screen returns.
     */
    boolean isRefuse;
    //串口
    private SerialPortFinder mSerialPortFinder;
    /**
     * Port path and baud rate on display; loaded by getPortAndBaudrate and replaced, together with
     * their stored keys, when an item is picked in the matching popup.
     */
    private String mSerialPort;
    /**
     * Choices for the two popups, filled by findPortAndBaudrate; allBaudrate stays null when no
     * device paths are returned, which is why the baud-rate click handler checks it.
     */
    private ArrayList<String> allDevices;
    private ListPopupWindow serialPortPopupWindow;
    private ListPopupWindow baudratePopupWindow;
    private ArrayList<String> allBaudrate;
    private String baudrate;
    private String usbPort;
    /**
     * Created during field initialisation on the main thread, so messages posted from background
     * work are dispatched there and the toast runs on the UI thread. The default dispatch runs
     * first; only TAG_UPLOG then shows a toast with obj appended to the prefix.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case TAG_UPLOG:
                    showToastMsg(mContext, "上传日志：" + msg.obj);
                    break;
            }
        }
    };
    /**
     * Both storage permissions are requested together, while requestWritePermissions checks only
     * the write permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; results carrying
     * any other code are ignored there.
     */
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * Static, so the value outlives a single instance of this screen; this class only ever sets it
     * to true, after a granted check or a result with no denials.
     */
    public static boolean writePermissionFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSet touches no views, so it can run before setContentView; it only fills width,
        // height, densityDpi and hostIP for initView.
        initSet();
        setContentView(R.layout.activity_setting);
        // Binding must come before initParams, because setPageChar and setScanPayment inside it
        // check radio buttons.
        ButterKnife.bind(this);
        mContext = this;
        // initParams must precede initView and initEvents, which render from the cached strings it
        // loads.
        initParams();
        initView();
        initEvents();
    }

    private void initSet() {
        // 获取手机像素
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills pixel size and density of the default display; a 720 by 1280 report is
        // later shown as "720*1280" with densityDpi as its own number.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        densityDpi = dm.densityDpi;
        hostIP = GetPhoneutils.getHostIP();
    }

    @Override
    public void initParams() {
        // Keys default to "0" (off) except FAST_PAY_SET and SYS_AUTO_TOTAL_GOODS, which default to
        // "1", so on a fresh install those two switches show as on; an unset server address shows
        // as "0:0" in initView.
        machNo = SharedPreferencesUtils.getString("MACHNO", "");
        appModel = SharedPreferencesUtils.getString("mode_choice", "");
        printTableTicket = SharedPreferencesUtils.getString("PRINT_TABLE_TICKET", "0");
        printTicketOrNot = SharedPreferencesUtils.getString("PRINT_TICKET_ORNOT", "0");
        payAllMoney = SharedPreferencesUtils.getString("PAYALLMONEY", "0");
        machType = SharedPreferencesUtils.getString("MACH_TYPE", "0");
        localIP = SharedPreferencesUtils.getString("LOCAL_CONNECT_IP", "0");
        localPoint = SharedPreferencesUtils.getString("LOCAL_CONNECT_PORT", "0");
        scanSetting = SharedPreferencesUtils.getString("FAST_PAY_SET", "1");
        hangPrintCook = SharedPreferencesUtils.getString("HANG_PRINT_COOK", "0");
        quickInputTableNO = SharedPreferencesUtils.getString("QUICK_INPUT_TABLENO", "0");
        appModle = SharedPreferencesUtils.getString("mode_choice", "1");
        checkM1 = SharedPreferencesUtils.getString("CHECK_M1", "0");
        autoTotalGoods = SharedPreferencesUtils.getString("SYS_AUTO_TOTAL_GOODS", "1");
        NFCON = SharedPreferencesUtils.getString("NFC_ON", "0");
        Goods_MemberPrice = SharedPreferencesUtils.getString("GOODS_MEMBERPRICE_ON", "0");
        // These run before initView attaches the pageSizeGroup and pg_barcode_scanner listeners,
        // so checking the saved buttons here writes nothing back to preferences.
        setPageChar();
        setScanPayment();
    }

    @Override
    public void initView() {
        // A blank IP or machine number leaves the layout's default text in place.
        if (StringUtils.isNotBlank(hostIP)) {
            phoneIpTextView.setText(hostIP);
        }
        if (StringUtils.isNotBlank(machNo)) {
            phoneNoTextView.setText(machNo);
        }
        serverAdreRelativeLayout.setVisibility(View.VISIBLE);
        String resolveRatio = width + "*" + height;
        String phoneDensity = "" + densityDpi;
        phoneResolveTextView.setText(resolveRatio);
        phoneDensityTextView.setText(phoneDensity);
        // One listener serves all three radio groups; onCheckedChanged tells them apart by the
        // checked button id alone. Because it is attached here, the machine type check in
        // initEvents fires it and rewrites MACH_TYPE with the value just read.
        modelRadioGroup.setOnCheckedChangeListener(this);
        pageSizeGroup.setOnCheckedChangeListener(this);
        pg_barcode_scanner.setOnCheckedChangeListener(this);
        localIPTextView.setText(localIP + ":" + localPoint);
        // Both branches show the Bluetooth row; only a non-blank stored flag also shows the saved
        // printer name. initEvents runs later and hides the row again for any machine type other
        // than "0".
        String blueToothOpenOrNot = SharedPreferencesUtils.getString("BLUETOOTH_OPEN_ORNOT", "");
        if (StringUtils.isNotBlank(blueToothOpenOrNot)) {
            showBlueTooth(true);
            showConnectBlueTooth();
        } else {
            isOpenBlueTooth = true;
            showBlueTooth(true);
        }
        String printNumber = SharedPreferencesUtils.getString("PRINTNUMBER", "");
        if (StringUtils.isNotBlank(printNumber)) {
            // Integer.valueOf throws NumberFormatException on a non-numeric string; in this class
            // only addPrintNum and subPrintNum write this key, always as decimal digits. An empty
            // value keeps printNum at 1 and the layout's text.
            printNum = Integer.valueOf(printNumber);
            String num = "" + printNum;
            printNumTextView.setText(num);
        }
        // Any mode other than "1" removes the quick table row; it is looked up by id because it
        // has no bound field.
        if (!appModle.equals("1")) {
            RelativeLayout inputTableLayout = findViewById(R.id.inputTableLayout);
            inputTableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        // Each switch image follows its cached string: exactly "1" shows turn_on, anything else,
        // including an unexpected value, shows turn_off.
        if ("1".equals(printTableTicket)) {
            tablePrintImageButton.setImageResource(R.mipmap.turn_on);
        } else {
            tablePrintImageButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(scanSetting)) {
            scanImageButton.setImageResource(R.mipmap.turn_on);
        } else {
            scanImageButton.setImageResource(R.mipmap.turn_off);
        }
        // The checkout print switch also decides whether the model, copy count and paper size rows
        // are visible, the same way printTicketOrNot does after a tap.
        if ("1".equals(printTicketOrNot)) {
            printImageButton.setImageResource(R.mipmap.turn_on);
            modelLineaLayout.setVisibility(View.VISIBLE);
            printNumRelativeLayout.setVisibility(View.VISIBLE);
            printPageNumLayout.setVisibility(View.VISIBLE);
        } else {
            printImageButton.setImageResource(R.mipmap.turn_off);
            modelLineaLayout.setVisibility(View.GONE);
            printNumRelativeLayout.setVisibility(View.GONE);
            printPageNumLayout.setVisibility(View.GONE);
        }
        if ("1".equals(payAllMoney)) {
            payAllMoneyButton.setImageResource(R.mipmap.turn_on);
        } else {
            payAllMoneyButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(hangPrintCook)) {
            hangPrintImageButton.setImageResource(R.mipmap.turn_on);
        } else {
            hangPrintImageButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(quickInputTableNO)) {
            quickInputTableNOButton.setImageResource(R.mipmap.turn_on);
        } else {
            quickInputTableNOButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(checkM1)) {
            checkM1ImageButton.setImageResource(R.mipmap.turn_on);
        } else {
            checkM1ImageButton.setImageResource(R.mipmap.turn_off);
        }
        // Maps the stored type to its radio button and panels: "0" shows the Bluetooth row, "5"
        // shows the serial panel, and the other listed types hide both. An unlisted value such as
        // "7" checks no button and leaves visibility as initView set it.
        if ("0".equals(machType)) {
            normalRadioButton.setChecked(true);
            showBlueTooth(true);
            showBaudrate(false);
        } else if ("1".equals(machType)) {
            sumiRadioButton.setChecked(true);
            showBlueTooth(false);
            showBaudrate(false);
        } else if ("2".equals(machType)) {
            lakalaRadioButton.setChecked(true);
            showBlueTooth(false);
            showBaudrate(false);
        } else if ("3".equals(machType)) {
            heziRadioButton.setChecked(true);
            showBlueTooth(false);
            showBaudrate(false);
        } else if ("4".equals(machType)) {
            PCRadioButton.setChecked(true);
            showBlueTooth(false);
            showBaudrate(false);
        } else if ("5".equals(machType)) {
            serialportRadioButton.setChecked(true);
            showBlueTooth(false);
            showBaudrate(true);
        } else if ("11".equals(machType)) {
            sumiRadioV2Button.setChecked(true);
            showBlueTooth(false);
            showBaudrate(false);
        }
        if ("1".equals(autoTotalGoods)) {
            autoTotalGoodsButton.setImageResource(R.mipmap.turn_on);
        } else {
            autoTotalGoodsButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(NFCON)) {
            NFC_OptionButton.setImageResource(R.mipmap.turn_on);
        } else {
            NFC_OptionButton.setImageResource(R.mipmap.turn_off);
        }
        if ("1".equals(Goods_MemberPrice)) {
            Goods_MemberPrice_OptionButton.setImageResource(R.mipmap.turn_on);
        } else {
            Goods_MemberPrice_OptionButton.setImageResource(R.mipmap.turn_off);
        }
        // getPortAndBaudrate fills the two labels from preferences, and findPortAndBaudrate must
        // run before setPopupWindow, which hands allDevices and allBaudrate to the popup adapters.
        searchBlueTooth();
        showConnectBlueTooth();
        getPortAndBaudrate();
        findPortAndBaudrate();
        setPopupWindow();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each choice is stored at once with no save step. Picking the serial button, for example,
        // stores MACH_TYPE "5", hides the Bluetooth row and shows the serial panel. Paper size
        // stores "58" or "80" under PRINTCHARNUMBER and the scan source stores "1" for the scanner
        // or "2" for the camera under SCANPAYMENT, the values setPageChar and setScanPayment read
        // back.
        switch (checkedId) {
            case R.id.normalRadioButton:
                // Checking a button that is already checked does not notify the group again, so
                // this call does not re-enter the handler.
                normalRadioButton.setChecked(true);
                showBlueTooth(true);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "0");
                break;
            case R.id.sumiRadioButton:
                sumiRadioButton.setChecked(true);
                showBlueTooth(false);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "1");
                break;
            case R.id.lakalaRadioButton:
                lakalaRadioButton.setChecked(true);
                showBlueTooth(false);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "2");
                break;
            case R.id.heziRadioButton:
                heziRadioButton.setChecked(true);
                showBlueTooth(false);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "3");
                break;
            case R.id.PCRadioButton:
                PCRadioButton.setChecked(true);
                showBlueTooth(false);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "4");
                break;
            case R.id.sumiRadioV2Button:
                sumiRadioV2Button.setChecked(true);
                showBlueTooth(false);
                showBaudrate(false);
                SharedPreferencesUtils.put("MACH_TYPE", "11");
                break;
            case R.id.rbtn58:
                SharedPreferencesUtils.put("PRINTCHARNUMBER", "58");
                break;
            case R.id.rbtn80:
                SharedPreferencesUtils.put("PRINTCHARNUMBER", "80");
                break;
            case R.id.rb_barcode_scanner:
                //扫码枪
                SharedPreferencesUtils.put("SCANPAYMENT", "1");
                break;
            case R.id.rb_camera:
                //摄像头
                SharedPreferencesUtils.put("SCANPAYMENT", "2");
                break;
            case R.id.serialportRadioButton:
                serialportRadioButton.setChecked(true);
                showBlueTooth(false);
                showBaudrate(true);
                SharedPreferencesUtils.put("MACH_TYPE", "5");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.openBluetooButton, R.id.backLinearLayout, R.id.tablePrintImageButton,
            R.id.scanImageButton, R.id.printImageButton, R.id.payAllMoneyButton,
            R.id.serverAdreRelativeLayout, R.id.updateRelativeLayout, R.id.exitButton,
            R.id.addPrintNumTextView, R.id.subPrintNumTextView, R.id.adapteLinearLayout,
            R.id.hangPrintImageButton, R.id.quickInputTableNOButton, R.id.checkM1ImageButton,
            R.id.autoTotalGoodsButton, R.id.NFC_OptionButton, R.id.Goods_MemberPrice_OptionButton,
            R.id.uploadRelativeLayout, 2131297161})
    public void onViewClicked(View view) {
        // ButterKnife routes every id in the annotation here; an id without a case falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.openBluetooButton:
                editBlueTooth();
                break;
            case R.id.backLinearLayout:
                finish();
                break;
            case R.id.tablePrintImageButton://桌码打印
                printTableTicket();
                break;
            case R.id.scanImageButton://闪付
                scanSet();
                break;
            case R.id.printImageButton://结账打印
                printTicketOrNot();
                break;
            case R.id.payAllMoneyButton://默认全收
                payAllMoneySet();
                break;
            case R.id.serverAdreRelativeLayout://修改ip
                changeServerIp();
                break;
            case R.id.updateRelativeLayout:
                //检查更新
                LoginActivity.initVersion(SettingActivity.this, true);
                break;
            case R.id.exitButton://注销
                cancelLoginAgain();
                break;
            case R.id.addPrintNumTextView:
                addPrintNum();
                break;
            case R.id.subPrintNumTextView:
                subPrintNum();
                break;
            case R.id.adapteLinearLayout:
                //适配打印
                showCustomDialog("适配中...");
                // The progress dialog opened here is not closed in this method;
                // PrintUtil.printCheck receives the activity with the port and baud lists, and
                // allBaudrate is null when no device paths were found.
                PrintUtil.printCheck(SettingActivity.this, allDevices, allBaudrate);
                break;
            case R.id.hangPrintImageButton:
                //hang打印
                hangPrint();
                break;
            case R.id.quickInputTableNOButton://快速开台
                quickInputTable();
                break;
            case R.id.checkM1ImageButton://M1校验
                checkM1();
                break;
            case R.id.autoTotalGoodsButton:
                setAutoTotalGoods();
                break;
            case R.id.NFC_OptionButton://NFC刷卡开关
                NFC_Control();
                break;
            case R.id.Goods_MemberPrice_OptionButton://会员价
                Goods_MemberPrice_Control();
                break;
            case R.id.uploadRelativeLayout:
                //上传日志
                if (requestWritePermissions()) {
                    UploadUtil.uploadLogAndDB(SettingActivity.this, mHandler);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rereads the stored value instead of the cached hangPrintCook field, so repeated taps
     * alternate: "1" becomes "0" and anything else, including a missing key, becomes "1". The
     * image is set in the same branch, so it matches what was written.
     */
    private void hangPrint() {
        String hangPrint = SharedPreferencesUtils.getString("HANG_PRINT_COOK", "0");
        if (hangPrint.equals("1")) {
            SharedPreferencesUtils.put("HANG_PRINT_COOK", "0");
            hangPrintImageButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("HANG_PRINT_COOK", "1");
            hangPrintImageButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * Same flip as hangPrint on QUICK_INPUT_TABLENO, default "0".
     */
    private void quickInputTable() {
        String inputTable = SharedPreferencesUtils.getString("QUICK_INPUT_TABLENO", "0");
        if (inputTable.equals("1")) {
            SharedPreferencesUtils.put("QUICK_INPUT_TABLENO", "0");
            quickInputTableNOButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("QUICK_INPUT_TABLENO", "1");
            quickInputTableNOButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * Same flip on NFC_ON, default "0"; the cached NFCON field is not updated.
     */
    private void NFC_Control() {
        String NFC_ON = SharedPreferencesUtils.getString("NFC_ON", "0");
        if (NFC_ON.equals("1")) {
            SharedPreferencesUtils.put("NFC_ON", "0");
            NFC_OptionButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("NFC_ON", "1");
            NFC_OptionButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * Same flip on GOODS_MEMBERPRICE_ON, default "0".
     */
    private void Goods_MemberPrice_Control() {
        String memberPriceOn = SharedPreferencesUtils.getString("GOODS_MEMBERPRICE_ON", "0");
        if (memberPriceOn.equals("1")) {
            SharedPreferencesUtils.put("GOODS_MEMBERPRICE_ON", "0");
            Goods_MemberPrice_OptionButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("GOODS_MEMBERPRICE_ON", "1");
            Goods_MemberPrice_OptionButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * The default here is "1", so with no stored key the first tap writes "0" and shows turn_off,
     * matching the on state initEvents shows for a missing key.
     */
    private void setAutoTotalGoods() {
        String autoTotalGoods = SharedPreferencesUtils.getString("SYS_AUTO_TOTAL_GOODS", "1");
        if (autoTotalGoods.equals("1")) {
            SharedPreferencesUtils.put("SYS_AUTO_TOTAL_GOODS", "0");
            autoTotalGoodsButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("SYS_AUTO_TOTAL_GOODS", "1");
            autoTotalGoodsButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * Same flip on CHECK_M1, default "0".
     */
    private void checkM1() {
        String checkM1 = SharedPreferencesUtils.getString("CHECK_M1", "0");
        if (checkM1.equals("1")) {
            SharedPreferencesUtils.put("CHECK_M1", "0");
            checkM1ImageButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("CHECK_M1", "1");
            checkM1ImageButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * Default "1" as in initParams, so the first tap on a fresh install turns the switch off by
     * writing "0".
     */
    private void scanSet() {
        String scanSetting = SharedPreferencesUtils.getString("FAST_PAY_SET", "1");
        if (scanSetting.equals("1")) {
            SharedPreferencesUtils.put("FAST_PAY_SET", "0");
            scanImageButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("FAST_PAY_SET", "1");
            scanImageButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * 修改桌位单设置
     */
    private void printTableTicket() {
        // Same flip on PRINT_TABLE_TICKET, default "0"; the cached printTableTicket field is not
        // updated.
        String print_table_ticket = SharedPreferencesUtils.getString("PRINT_TABLE_TICKET", "0");
        if (print_table_ticket.equals("1")) {
            SharedPreferencesUtils.put("PRINT_TABLE_TICKET", "0");
            tablePrintImageButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("PRINT_TABLE_TICKET", "1");
            tablePrintImageButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * 修改结账打印机设置
     */
    private void printTicketOrNot() {
        // Besides the flip, turning checkout printing off hides the model, copy count and paper
        // size rows and turning it on shows them, as initEvents does on start.
        String print_ticket_ornot = SharedPreferencesUtils.getString("PRINT_TICKET_ORNOT", "0");
        if (print_ticket_ornot.equals("1")) {
            SharedPreferencesUtils.put("PRINT_TICKET_ORNOT", "0");
            printImageButton.setImageResource(R.mipmap.turn_off);
            modelLineaLayout.setVisibility(View.GONE);
            printNumRelativeLayout.setVisibility(View.GONE);
            printPageNumLayout.setVisibility(View.GONE);
        } else {
            SharedPreferencesUtils.put("PRINT_TICKET_ORNOT", "1");
            printImageButton.setImageResource(R.mipmap.turn_on);
            modelLineaLayout.setVisibility(View.VISIBLE);
            printNumRelativeLayout.setVisibility(View.VISIBLE);
            printPageNumLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改结账默认全收
     */
    private void payAllMoneySet() {
        // Same flip on PAYALLMONEY, default "0".
        String pay_all_money = SharedPreferencesUtils.getString("PAYALLMONEY", "0");
        if (pay_all_money.equals("1")) {
            SharedPreferencesUtils.put("PAYALLMONEY", "0");
            payAllMoneyButton.setImageResource(R.mipmap.turn_off);
        } else {
            SharedPreferencesUtils.put("PAYALLMONEY", "1");
            payAllMoneyButton.setImageResource(R.mipmap.turn_on);
        }
    }

    /**
     * 修改服务器IP
     */
    private void changeServerIp() {
        // On SURE the dialog passes the new host and port as the first two params; any other event
        // ends here without a request.
        ChangeIPDialog changeIPDialog = new ChangeIPDialog(mContext, new IDialogListener() {
            @Override
            public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                if (event == IDialogEvent.SURE) {
                    final String iptext = (String) params[0];
                    final String ipPointText = (String) params[1];
                    // The host and port are stored only in eventSucces, so a failed attempt leaves
                    // the old address saved and shown.
                    ChangeIpTask changeIpTask = new ChangeIpTask(iptext, ipPointText, new EventsCallBack() {
                        @Override
                        public void eventSucces(Object... params) {
                            String successMsg = (String) params[0];
                            showToastMsg(mContext, successMsg);
                            localIPTextView.setText(iptext + ":" + ipPointText);
                            SharedPreferencesUtils.put("LOCAL_CONNECT_IP", iptext);
                            SharedPreferencesUtils.put("LOCAL_CONNECT_PORT", ipPointText);
                            // After a successful change the user has to log in again; confirming
                            // closes every activity of this task through finishAffinity.
                            new BoiteSureDialog(mContext, getString(R.string.please_login_again), 1, "确定", new BoiteSureDialog.EventsCallBack() {
                                @Override
                                public void EventsSuccess() {
                                    finishAffinity();
                                    finish();
                                }
                            }).show();
                        }

                        @Override
                        public void eventFails(Object... params) {
                            // The failure text goes through mHandler, which shows it with the
                            // "上传日志：" prefix; the handler reads only what and obj, not arg1.
                            String eventFailsMssage = (String) params[0];
                            Message message = mHandler.obtainMessage();
                            message.obj = eventFailsMssage;
                            message.what = TAG_UPLOG;
                            message.arg1 = 500;
                            if (mHandler != null) {
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    changeIpTask.execute();
                }
            }
        });
        changeIPDialog.show();
    }

    /**
     * 判断是否显示蓝牙设置
     */
    private void showBlueTooth(boolean isShowBlue) {
        // GONE rather than INVISIBLE, so the rows below move up while the Bluetooth row is hidden.
        if (isShowBlue) {
            openBluetooRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            openBluetooRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否显示波特率
     */
    private void showBaudrate(boolean isShowBaudrate) {
        // normalLinearLayout holds the port and baud-rate rows; only machine type "5" shows it.
        normalLinearLayout.setVisibility(isShowBaudrate ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置蓝牙
     */
    private void editBlueTooth() {
        ChooseBluetoothPrinterDialog dialog = new ChooseBluetoothPrinterDialog(SettingActivity.this);
        // The no-title feature is requested before show; with a null window the dialog is never
        // shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            dialog.show();
            //设置弹框的大小当前手机屏幕的一样大
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            // Width is set to the display width in pixels after show, so the bottom-anchored
            // dialog spans the screen.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = defaultDisplay.getWidth();
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 查看蓝牙
     */
    private void showConnectBlueTooth() {
        // Only a non-blank saved address switches to the saved printer panel, showing the stored
        // name rather than the address and hiding the device list; with no address the layout
        // keeps its defaults. initView and initEvents both call it, and since it only sets views
        // the repeat changes nothing.
        String blueTooDress = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
        if (StringUtils.isNotBlank(blueTooDress)) {
            String blueToothName = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_NAME", "");
            blueTooAddrLinearLayout.setVisibility(View.VISIBLE);
            showSeviceLinearLayout.setVisibility(View.GONE);
            blueTooAddrTextView.setText(blueToothName);
        }
    }

    /**
     * 搜索蓝牙
     */
    private void searchBlueTooth() {

    }

    /**
     * 注销账号
     */
    private void cancelLoginAgain() {
        // Confirming opens LoginActivity first and then closes this task's activities with
        // finishAffinity, so the login screen is what remains.
        new BoiteSureDialog(mContext, "是否注销此账号？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
            @Override
            public void EventsSuccess() {
                startActivity(mContext, LoginActivity.class, null);
                finishAffinity();
                finish();
            }
        }).show();
    }

    /**
     * 增加打印份数
     */
    private void addPrintNum() {
        // No upper bound; each tap stores the new count at once, so 3 becomes "4" under
        // PRINTNUMBER.
        printNum++;
        SharedPreferencesUtils.put("PRINTNUMBER", "" + printNum);
        String num = "" + printNum;
        printNumTextView.setText(num);
    }

    /**
     * 减少打印份数
     */
    private void subPrintNum() {
        // One copy is the minimum: from 2 the count drops to 1 and is saved; at 1 nothing is saved
        // and a toast is shown.
        if (printNum > 1) {
            printNum--;
            SharedPreferencesUtils.put("PRINTNUMBER", "" + printNum);
            String num = "" + printNum;
            printNumTextView.setText(num);
        } else {
            showToastMsg(SettingActivity.this, getString(R.string.sub_print_num_error_tips));
        }
    }

    /**
     * 查看打印纸大小
     */
    private void setPageChar() {
        // Only "80" selects the 80 button; a missing key or any other value selects 58.
        String pageSize = SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58");
        if ("80".equals(pageSize)) {
            rbtn80.setChecked(true);
        } else {
            rbtn58.setChecked(true);
        }
    }

    /**
     * 查看扫码设置
     */
    private void setScanPayment() {
        // A missing key or "1" selects the scanner button; any other value, such as the "2"
        // onCheckedChanged stores, selects the camera.
        String scanPayMethod = SharedPreferencesUtils.getString("SCANPAYMENT", "1");
        if ("1".equals(scanPayMethod)) {
            rb_barcode_scanner.setChecked(true);
        } else {
            rb_camera.setChecked(true);
        }
    }

    private void setPopupWindow() {
        // Built after findPortAndBaudrate so the adapter receives the filled list. Modal mode
        // makes the popup take all input, and a touch outside it dismisses it.
        serialPortPopupWindow = new ListPopupWindow(this);
        serialPortPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_settint, allDevices));
        /* 设置锚点 */
        serialPortPopupWindow.setAnchorView(serialPortLinearLayout);
        /* 设置宽高 */
        serialPortPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        serialPortPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 设置模态 */
        serialPortPopupWindow.setModal(true);
        /* 设置列表项点击监听 */
        serialPortPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes allDevices directly because the adapter was built from that
                // same list; the path is saved under "serialport" before the label changes.
                SharedPreferencesUtils.put("serialport", allDevices.get(position));
                mSerialPort = allDevices.get(position);
                serialPortTextView.setText("" + mSerialPort);
                serialPortPopupWindow.dismiss();
            }
        });

        // 设置点击事件
        serialPortLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                serialPortPopupWindow.show();
            }
        });

        // Same setup for baud rates, saved under "baudrate" and shown in baudrateTextView.
        baudratePopupWindow = new ListPopupWindow(this);
        baudratePopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_settint, allBaudrate));
        /* 设置锚点 */
        baudratePopupWindow.setAnchorView(baudrateLinearLayout);
        /* 设置宽高 */
        baudratePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        baudratePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 设置模态 */
        baudratePopupWindow.setModal(true);
        /* 设置列表项点击监听 */
        baudratePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SharedPreferencesUtils.put("baudrate", allBaudrate.get(position));
                baudrate = allBaudrate.get(position);
                baudrateTextView.setText("" + baudrate);
                baudratePopupWindow.dismiss();
            }
        });

        // 设置点击事件
        baudrateLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guarded because allBaudrate is null when findPortAndBaudrate got no device
                // paths.
                if (baudratePopupWindow != null && allBaudrate != null)
                    baudratePopupWindow.show();
            }
        });

    }

    private void findPortAndBaudrate() {
        // The baud list from R.array.baudrates_value is built only when the device path result is
        // non-null, so a null result leaves allDevices empty and allBaudrate null.
        mSerialPortFinder = new SerialPortFinder();
        String[] entryValues = mSerialPortFinder.getAllDevicesPath();
        allDevices = new ArrayList<>();
        if (entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                allDevices.add(entryValues[i]);
            }
            String[] baudrates = getResources().getStringArray(R.array.baudrates_value);
            allBaudrate = new ArrayList<>();
            for (int i = 0; i < baudrates.length; i++) {
                allBaudrate.add(baudrates[i]);
            }
        }
    }

    private void getPortAndBaudrate() {
        // Shows the last saved port and rate, or empty text when none was chosen; a saved value is
        // shown even if findPortAndBaudrate no longer lists that port.
        mSerialPort = SharedPreferencesUtils.getString("serialport", "");
        baudrate = SharedPreferencesUtils.getString("baudrate", "");
        serialPortTextView.setText("" + mSerialPort);
        baudrateTextView.setText("" + baudrate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false after opening the all-files access screen or starting the runtime request;
     * every other path returns true.
     */
    public boolean requestWritePermissions() {
        // Android 11 and later use all-files access instead of the runtime storage permission.
        // While isRefuse is false and access is not granted yet, the settings screen opens and
        // the upload waits for the next tap. Once onActivityResult records a refusal, later taps
        // fall through to the runtime request below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isRefuse) {
            // When access is already granted, the method falls through to return true without
            // touching writePermissionFlag.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 1024);
                return false;
            }
        } else {
            // Android 5.0 (LOLLIPOP) and earlier return true without any check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //请求两个权限，READ_EXTERNAL_STORAGE是SD卡读取的权限，WRITE_EXTERNAL_STORAGE是SD卡写入的权限
                    ActivityCompat.requestPermissions(SettingActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    return false;
                } else {
                    //如果权限已经被允许过，直接进行下面的逻辑
                    System.out.println("---------------permission granted");
                    // A granted write permission is taken as enough; the read permission is not
                    // checked on its own.
                    writePermissionFlag = true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code used for the all-files access screen. The result code is
        // ignored and the actual access state is checked instead, so returning with access granted
        // clears a refusal recorded earlier.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    isRefuse = false;
                } else {
                    isRefuse = true;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows the toast; for example, results of granted and denied give
        // deniedCount 1. An empty result array, which Android delivers when a request is
        // interrupted, counts zero denials and sets the flag. Neither case starts the upload.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            int deniedCount = 0;
            // 遍历每个授权结果
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedCount++;
                }
            }
            System.out.println("----------------deniedCount:" + deniedCount);
            if (deniedCount > 0) {
                Toast.makeText(this.mContext, "请先打开权限", Toast.LENGTH_LONG).show();
            } else {
                writePermissionFlag = true;
            }
        }
    }

}
