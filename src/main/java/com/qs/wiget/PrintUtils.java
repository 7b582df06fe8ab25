/*
 * Drives a serial thermal printer and a scan trigger through CommonApi GPIO and serial calls, and
 * turns what the port sends back into app broadcasts. The order is initPrintUtils, then init:
 * openGPIO creates the API and sets the pins, initGPIO opens the port, and two seconds later a
 * background reader starts. The reader sorts each chunk by its hex text. Printer status goes out
 * as a "com.qs.getmassage" broadcast and updates isCanprint. Scan data is buffered in sb1 and sent
 * as a "com.qs.scancode" broadcast 500 ms after the last chunk arrives. The print methods render
 * text, images, barcodes and QR codes into bytes written with send, and most of them print only
 * while isCanprint is true.
 */
package com.qs.wiget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.zyapi.CommonApi;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintUtils {
    public static boolean isCanScan = true;//设置是否可以扫码
    public static boolean isCanSend = true;//设置是否可发送指令
    public static boolean isCanprint;//判断是否可以打印（是否有纸）
    static Context context;
    private static final int SHOW_RECV_DATA = 1;
    private static final int SHOW_RECV_DATA2 = 2;
    private static final int NOPAPER=-1;
    private static final int MAX_RECV_BUF_SIZE = 512;//接收数据缓存大小
    static CommonApi mCommonApi;
    private static int mComFd = -1;//打印头端口
    private static String mCurDev1 = "";//当前设备
    /**
     * isOpen keeps the readData loop running. It is set only after the delayed open in init has
     * seen a valid descriptor.
     */
    static String strRead;private static boolean isOpen;
    public static boolean temHigh;private static Handler handler;
    /**
     * Holds a copy of the bytes from the most recent successful read, trimmed to the length
     * actually returned.
     */
    private static byte[] recv;
    /**
     * Reassigned by openGPIO according to Build.MODEL. Many methods compare it with pin_L to
     * decide whether to drive GPIO 74 and 75.
     */
    public static int  pin = 68;
    private static int pin_L=84;
    private static int pin_H=68;

    StringBuffer sb = new StringBuffer();
    boolean iscanScan = false;
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            PrintUtils.isCanSend = true;
        }
    };

    /**
     * Must run before anything else here, because init registers a receiver on context and the
     * message handlers send broadcasts through it.
     */
    public static void initPrintUtils(Context context){
        PrintUtils.context=context;
        init();
    }
    static Handler handler1=new Handler();
    public static StringBuffer sb1=new StringBuffer();

    /**
     * The Handlers built here bind to the calling thread's Looper, so this must run on a Looper
     * thread, normally the main one. The 2 s delay runs after openGPIO and initGPIO have set
     * mComFd. When the port did not open, isOpen stays false and no reader thread starts.
     */
    public static void init() {
        openGPIO();
        initGPIO();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
     if(PrintUtils.mComFd>0) {
         open();
         isOpen = true;
         readData();
         PrintUtils.send(new byte[]{});
         PrintUtils.send(new byte[]{});
         PrintUtils.send(new byte[]{});
         PrintUtils.send(new byte[]{0x1d, 0x28, 0x46, 0x04, 0x00, 0x01, 0x00, 0x30, 0x00});
         PrintUtils.send(new byte[]{});
     }else{
         isOpen=false;
     }
            }
        }, 2000);
        // Receives what=291 messages from run_getData, which carry the fully assembled, decoded
        // scan text in obj. A null obj, such as after a decoding failure, is dropped.
        h=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 291){
                    if (msg.obj!=null) {
                        String s=msg.obj+"";
                        // Only text that passes every marker and equality check is treated as a
                        // scan result. Control replies such as "##55", "##56" and "start" are
                        // dropped.
                        if (!s.trim().contains("##56")&&!s.trim().contains("##55")&&!s.trim().equals("start")&&!s.trim().contains("")&&!s.trim().contains("")&&!s.trim().contains("")&&!s.trim().contains("")&&!s.trim().equals("")&&!s.trim().equals("")){
                            Intent intent = new Intent();
                            intent.setAction("com.qs.scancode");
                            intent.putExtra("data", s.trim());
                            context.sendBroadcast(intent);

                            // Clearing sb1 here, after the broadcast, lets the next scan start
                            // from an empty buffer. When pin equals pin_L, GPIO 75 is also driven
                            // low again.
                            sb1.setLength(0);
                            if(pin==PrintUtils.pin_L) {
                                mCommonApi.setGpioDir(75, 1);
                                mCommonApi.setGpioOut(75, 0);
                            }
                        }
                    }
                }
            }
        };
        // Every "ismart.intent.scandown" broadcast calls openScan, as long as isCanScan is true.
        // closeCommonApi unregisters this receiver.
        scanBroadcastReceiver=new ScanBroadcastReceiver();
        IntentFilter intentFilter=new IntentFilter();//初始化intentFilter对象
        intentFilter.addAction("ismart.intent.scandown");
        context.registerReceiver(scanBroadcastReceiver,intentFilter);//注册接收者
    }
    static  class ScanBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isCanScan)
              openScan();
        }
    }
    private static ScanBroadcastReceiver scanBroadcastReceiver;
    static Handler h;
    /**
     * Runs on its own thread until isOpen is false. A read that returns zero or less waits 1 s and
     * retries. Each successful chunk becomes hex text, which decides whether it is printer status
     * or scan data. Results reach the main thread only through the messages posted to handler.
     */
    private static void readData() {
        new Thread() {
            public void run() {
                while (isOpen) {
                    byte[] buf = new byte[MAX_RECV_BUF_SIZE + 1];
                    // Reads up to MAX_RECV_BUF_SIZE bytes, so the extra slot in buf is never
                    // filled by this call.
                    int ret = mCommonApi.readComEx(mComFd, buf, MAX_RECV_BUF_SIZE, 0, 0);
                    if (ret <= 0) {
                        Log.d("", "read failed!!!! ret:" + ret);
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    recv = new byte[ret];
                    System.arraycopy(buf, 0, recv, 0, ret);
                    // Only the first ret bytes are converted. For example, bytes 0x4F 0x4B give
                    // "4F 4B ".
                    String str1 = PrintUtils.byteToString(buf, ret);
                    Log.e("","str1:"+str1);
                    // This marker sets isCanprint false, and the print methods skip their job
                    // while it stays false. Any other chunk sets it back to true.
                    if (str1.contains("")) {
                        isCanprint=false;
                        handler.obtainMessage(NOPAPER).sendToTarget();
                    }  else {
                        isCanprint=true;
                        if(str1.contains("")) {
                            handler.obtainMessage(SHOW_RECV_DATA2).sendToTarget();
                        }else if (str1.equals("00 ")||str1.contains("")||str1.contains("")||str1.contains("")||str1.contains("")) {
                           if (!str1.contains("00")){
                               handler.obtainMessage(SHOW_RECV_DATA2).sendToTarget();
                           }
                        } else {
                            // Chunks that match none of the status markers count as scan data. The
                            // hex text is handed to the main thread, and GPIO 75 is driven low
                            // from this reader thread.
                            Message msg = handler.obtainMessage(SHOW_RECV_DATA);
                            msg.obj = str1;
                            msg.sendToTarget();
                            mCommonApi.setGpioDir(75, 1);
                            mCommonApi.setGpioOut(75, 0);
                        }
                    }
                }
            }
        }.start();
    }
    /**
     * Called once from init after the port opens. On pin_L models it sets GPIO 74 high and GPIO 75
     * low.
     */
    public static void open() {
        send(new byte[]{});
        if(pin==PrintUtils.pin_L) {
            mCommonApi.setGpioDir(74, 1);
            mCommonApi.setGpioOut(74, 1);
            mCommonApi.setGpioDir(75, 1);
            mCommonApi.setGpioOut(75, 0);
        }
    }
  /**
   * On pin_L models, GPIO 75 goes high 50 ms later, and run1 drives it low after 3 s. Removing the
   * pending run1 first means repeated triggers restart the 3 s window instead of cutting it short.
   */
  public static   void openScan(){
        send(new byte[]{});
        sb1.setLength(0);
        if(pin==PrintUtils.pin_L) {
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCommonApi.setGpioDir(75, 1);
                    mCommonApi.setGpioOut(75, 1);
                }
            }, 50);
            mHandler.removeCallbacks(run1);
            mHandler.postDelayed(run1,3000);
        }
    }
    public String getCurDevice() {
        return mCurDev1;
    }
    public static void setCurDevice(String curDev) {
        mCurDev1 = curDev;
    }
    public static CommonApi getCommonApi() {
        return mCommonApi;
    }
    /**
     * Opens the port at 115200 baud with 8 data bits, no parity and 1 stop bit. send, init and
     * closeCommonApi treat a descriptor greater than 0 as open. Needs mCommonApi, so openGPIO must
     * run first.
     */
    public static void initGPIO() {

        if(Build.MODEL.contains("408")){
            mComFd = mCommonApi.openCom("", 115200, 8, 'N', 1);
        }else {
            mComFd = mCommonApi.openCom("", 115200, 8, 'N', 1);
        }
    }
    /**
     * Creates the CommonApi instance that every other method uses. It drives GPIO 84 high, then
     * picks pin from the model name: 68 for the listed models, 58 for names containing "408",
     * otherwise 84. The chosen pin is read as an input and switched to output high 1 s later.
     */
    public static void openGPIO() {
        mCommonApi = new CommonApi();
        mCommonApi.setGpioDir(84, 0);
        mCommonApi.getGpioIn(84);
        mCommonApi.setGpioDir(84, 1);
        mCommonApi.setGpioOut(84, 1);
        if(Build.MODEL.contains("")||Build.MODEL.contains("")||Build.MODEL.contains("0221")||Build.MODEL.contains("")||Build.MODEL.contains("")||Build.MODEL.contains("")){
            pin=pin_H;
        }else{
             if(Build.MODEL.contains("408")){
                pin=58;
            }else{
                 pin=pin_L;
            }

        }
        mCommonApi.setGpioDir(pin, 0);
        mCommonApi.getGpioIn(pin);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCommonApi.setGpioDir(PrintUtils.pin, 1);
                mCommonApi.setGpioOut(PrintUtils.pin, 1);

            }
        }, 1000);
    }

    static {
        // Created during class initialization, so the class must first be touched on a thread with
        // a Looper. NOPAPER sends message 1 and SHOW_RECV_DATA2 sends message 0, both on
        // "com.qs.getmassage". SHOW_RECV_DATA feeds the scan buffer.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NOPAPER:
                        Intent intent = new Intent("com.qs.getmassage");
                        intent.putExtra("message", 1);
                        context.sendBroadcast(intent);
                        break;
                    case SHOW_RECV_DATA2:
                        Intent intent1 = new Intent("com.qs.getmassage");
                        intent1.putExtra("message", 0);
                        context.sendBroadcast(intent1);
                        break;

                    case SHOW_RECV_DATA:
                        String str = (String) msg.obj;
                        Log.e("","1read success:"+str);
                        if (str.trim() != "" && isOpen&&!str.trim().contains("")&&!str.trim().contains("##55")&&!str.trim().equals("start")&&str.trim().length()!=0) {
                            sb1.append(str);
                            // Resetting num and reposting run_getData at once makes that run
                            // schedule another one 500 ms later. Each new chunk cancels and
                            // restarts this, so the assembled text goes out 500 ms after the last
                            // chunk.
                            num=1;
                            mHanlder.removeCallbacks(run_getData);
                            mHanlder.post(run_getData);
                        }
                        break;
                }
            }
        };
    }
   static int num=1;
    static   Handler mHanlder=new Handler();
    /**
     * Runs in two passes. On the first pass num is 1, so it becomes 2 and the runnable posts
     * itself again after 500 ms. On the second pass, sb1 holds hex text such as "4F 4B ", which is
     * turned back into bytes and decoded. If the first decoding contains the marker, UTF-8 is used
     * instead. The string then goes to h as what=291.
     */
    static Runnable run_getData=new Runnable() {
        @Override
        public void run() {
            if(num>1){
                num=1;
                mHanlder.removeCallbacks(run_getData);
                Message message=new Message();
                message.what=291;
                try {
                    byte[] buf=hexStringToBytes(sb1.toString());
                    try {
                        strRead = new String(buf,"");
                        if(strRead.contains(""))
                        strRead = new String(buf,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    message.obj=strRead;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even when decoding threw, in which case obj is null and h ignores the
                // message. sb1 is cleared only by h.
                h.sendMessage(message);
            }else{
                num++;
                mHanlder.postDelayed(run_getData,500);
            }
        }
    };
    /**
     * Returns GPIO 75 to low. openScan schedules it 3 s after a trigger.
     */
    static Runnable run1=new Runnable() {
        @Override
        public void run() {
            mCommonApi.setGpioDir(75, 1);
            mCommonApi.setGpioOut(75, 0);
        }
    };
    static Handler mHandler = new Handler();

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, 0xFF} with len 2 gives "0A
     * FF ". hexStringToBytes reverses this format.
     */
    public static String byteToString(byte[] buf, int len) {
        StringBuffer sb = new StringBuffer();
        int i;
        for (i = 0; i < len; i++) {
            byte h = (byte) ((buf[i] & 0xF0) >> 4);
            byte l = (byte) (buf[i] & 0x0F);
            sb.append(findHex(h));
            sb.append(findHex(l));
            sb.append(" ");
        }

        return sb.toString();
    }

    /**
     * Expects a nibble from 0 to 15. Values 0–9 map to '0'–'9' and 10–15 map to 'A'–'F', so 11
     * gives 'B'.
     */
    private static char findHex(byte b) {
        int t = new Byte(b).intValue();
        t = t < 0 ? t + 16 : t;

        if ((0 <= t) && (t <= 9)) {
            return (char) (t + '0');
        }

        return (char) (t - 10 + 'A');
    }

    /**
     * The pattern uses '*', so the empty string also matches. For example, "123" is true and "12a"
     * is false.
     */
    public static boolean isStr2Num(String str) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * A null array is ignored. While the port is not open, data is dropped without any error.
     */
    public static void send(byte[] data) {
        if (data == null) {
            return;
        }
        if (mComFd > 0) {
            mCommonApi.writeCom(mComFd, data, data.length);
        }
    }


    /**
     * Strips characters matching the first pattern and the given substring, then returns true at
     * the first remaining character that is neither a letter or digit nor a match for the
     * character pattern. Exceptions are logged and yield false.
     */
    private static boolean isMessyCode(String str) {
        try {
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");
            String temp = after.replaceAll("", "");
            char[] ch = temp.trim().toCharArray();
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if (!Character.isLetterOrDigit(c) && !("" + c).matches("")) {
                    return true;
                }
            }
            return false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the two given substrings from oldstr and trims the result.
     */
    public String deleteErr(String oldstr) {
        String str = "";
        str = oldstr.replace("", "");
        str = str.replace("", "");
        return str.trim();
    }


    /**
     * Does nothing unless the port was opened. It sets pins 84, 68 and 58 to mode 0, input and
     * low, whichever one openGPIO chose, and drives 74 low on pin_L models. It then unregisters
     * the scan receiver and closes the port.
     */
    public static void closeCommonApi() {
        if (mComFd > 0) {
            if(pin==pin_L) {
                mCommonApi.setGpioDir(74, 1);
                mCommonApi.setGpioOut(74, 0);
            }
            mCommonApi.setGpioMode(84, 0);
            mCommonApi.setGpioDir(84, 0);
            mCommonApi.setGpioOut(84, 0);
            mCommonApi.setGpioMode(68, 0);
            mCommonApi.setGpioDir(68, 0);
            mCommonApi.setGpioOut(68, 0);
            mCommonApi.setGpioMode(58, 0);
            mCommonApi.setGpioDir(58, 0);
            mCommonApi.setGpioOut(58, 0);
            context.unregisterReceiver(scanBroadcastReceiver);
            mCommonApi.closeCom(mComFd);
        }
    }

    /**
     * @param sizeofword 字体大小
     * @param typesetting （0=默认居左，1=居中，2=居右）
     * @param mes 文字
     * @param nextLine   是否换行（true，false）
     */
    public static void printText(final int sizeofword, final int typesetting, final String mes, final boolean nextLine) {
                    // Unlike the image methods, this writes at once, with no delay and no
                    // isCanprint check. An unknown typesetting or sizeofword sends no alignment or
                    // size command. mes always ends in "\n" before encoding.
                    switch (typesetting) {
                        case 0:
                            send(new byte[]{0x1b, 0x61, 0x00});
                            break;
                        case 1:
                            send( new byte[]{});
                            break;
                        case 2:
                            send(new byte[]{});
                            break;
                    }
                    switch (sizeofword) {
                        case 1:
                            send( new byte[]{0x1d, 0x21, 0x00});
                            break;
                        case 2:
                            send( new byte[]{});
                            break;
                    }
                    try {
                        send((mes + "\n").getBytes(""));
                        if (nextLine) {
                            send( new byte[]{});
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

    }

    /**
     * Behaves the same as printBitmap. The first command is sent at once, and the rest runs 200 ms
     * later on the calling thread's Looper, only if isCanprint is still true.
     */
    public static void printBitmap1(final int typesetting, final Bitmap bmp, final boolean nextLine) {
        send( new byte[]{0x1d, 0x61, 0x00});
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCanprint) {
                    switch (typesetting) {
                        case 0:
                            send( new byte[]{0x1b, 0x61, 0x00});
                            break;
                        case 1:
                            send( new byte[]{});
                            break;
                        case 2:
                            send( new byte[]{});
                            break;
                    }
                    // The printable width is 384 dots by default and 570 on models whose name
                    // contains "408".
                    int width=384;
                    if(Build.MODEL.contains("408")){
                       width=570;
                    }
                    Bitmap newbmp;
                    // Wider images are scaled down, keeping the aspect ratio with integer
                    // division. For example, 768×200 becomes 384×100. Narrower images print at
                    // their own size and are not scaled up.
                    if (bmp.getWidth() > width) {
                        newbmp = zoomImg(bmp, width, bmp.getHeight() * width / bmp.getWidth());
                    } else {
                        newbmp = bmp;
                    }

                    // The dot data from draw2PxPoint goes out between the alignment command and
                    // the trailing commands.
                    byte[] data = draw2PxPoint(newbmp);
                    send( new byte[]{});
                    send( data);


                    if (nextLine){
                        send( new byte[]{});
                    }
                    send( new byte[]{});
                }
            }
        }, 200);

    }

    /**
     * @param typesetting 0=默认居左，1=居中，2=居右
     * @param bmp
     * @param feedLine 是否需要走纸
     */
    public static void printBitmap(final int typesetting, final Bitmap bmp, final boolean feedLine) {
        // isCanprint is read after the delay, so it reflects whatever status the reader thread
        // parsed by then. If it is false, the job is dropped silently.
        send(new byte[]{0x1d, 0x61, 0x00});
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCanprint) {
                    switch (typesetting) {
                        case 0:
                            send( new byte[]{0x1b, 0x61, 0x00});
                            break;
                        case 1:
                            send( new byte[]{});
                            break;
                        case 2:
                            send( new byte[]{});
                            break;
                    }
                    int width=384;
                    if(Build.MODEL.contains("408")){
                        width=570;
                    }
                    Bitmap newbmp;
                    if (bmp.getWidth() > width) {
                        newbmp = zoomImg(bmp, width, bmp.getHeight() * width / bmp.getWidth());
                    } else {
                        newbmp = bmp;
                    }
                    byte[] data = draw2PxPoint(newbmp);
                    send( new byte[]{});
                    send( data);
                    if (feedLine) {
                        send( new byte[]{});
                    }
                    send( new byte[]{});
                }
            }
        }, 200);

    }

    /**
     * 打印条形码
     * @param typesetting 0=默认居左，1=居中，2=居右
     * @param witch 条码宽度
     * @param height 条码高度
     * @param code  数据
     * @param showText 是否显示文字
     * @param Bottom 文字行间距
     * @param feedLine  是否需要走纸
     */
    public static void printBarCode(final int typesetting, final int witch, final int height, final String code, final boolean showText, final int Bottom, final boolean feedLine) {
        // Uses the same 200 ms delay and isCanprint gate as the image methods.
        send( new byte[]{0x1d, 0x61, 0x00});
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCanprint) {
                    switch (typesetting) {
                        case 0:
                            send( new byte[]{0x1b, 0x61, 0x00});
                            break;
                        case 1:
                            send( new byte[]{});
                            break;
                        case 2:
                            send( new byte[]{});
                            break;
                    }
                    // The barcode bitmap goes through BarcodeCreater.creatBarcode, then
                    // BitmapDeleteNoUseSpaceUtil.deleteNoUseWhiteSpace.
                    Bitmap b = BarcodeCreater.creatBarcode(context, code, witch, height, showText, 1, Bottom);
                    Bitmap bb = BitmapDeleteNoUseSpaceUtil.deleteNoUseWhiteSpace(b);
                    // Stretched to exactly witch by height, so the aspect ratio may change. The
                    // width is not limited to the printable width here.
                    Bitmap newbmp = zoomImg(bb, witch, height);

                    byte[] data = draw2PxPoint(newbmp);
                    send( new byte[]{});
                    send( data);
                    if (feedLine) {
                        send( new byte[]{});
                    }
                    send( new byte[]{});
                }
            }
        }, 200);

    }

    /**
     * 打印二维码
     * @param typesetting 0=默认居左，1=居中，2=居右
     * @param witch 二维码宽度
     * @param height  二维码高度
     * @param code  数据
     * @param showText 是否显示文字
     * @param Bottom  文字大小
     * @param feedLine  是否需要走纸
     */
    public static void printQRCode(final int typesetting, final int witch, final int height, final String code, final boolean showText, final int Bottom, final boolean feedLine) {
        // Prints the QR image and, when showText is set, a second bitmap of the same text in size
        // Bottom beneath it.
        send( new byte[]{0x1d, 0x61, 0x00});
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCanprint) {
                    switch (typesetting) {
                        case 0:
                            send(new byte[]{0x1b, 0x61, 0x00});
                            break;
                        case 1:
                            send( new byte[]{});
                            break;
                        case 2:
                            send( new byte[]{});
                            break;
                    }
                    // deleteWhite trims the margin, so the QR bitmap is usually smaller than witch
                    // by height.
                    Bitmap QRcode = createQRImage(code, witch, height);
                    // The text bitmap is built even when showText is false.
                    Bitmap bb = BitmapDeleteNoUseSpaceUtil.deleteNoUseWhiteSpace(textAsBitmap(code, Bottom));
                    byte[] data = draw2PxPoint(QRcode);
                    send(new byte[]{});
                    send(data);
                    if (showText) {
                        byte[] data2 = draw2PxPoint(bb);
                        send(data2);
                    }
                    if (feedLine) {
                        send( new byte[]{});
                    }
                    send( new byte[]{});
                }
            }
        }, 200);
    }
    /**
     * Draws black text centered on a white bitmap of the given size and wraps it at the bitmap
     * width. Lines that do not fit in imgheight fall outside the canvas.
     */
    public static Bitmap word2bitmap(String content, int imgwitch, int imgheight, int size) {
        Bitmap bitmaps = Bitmap.createBitmap(imgwitch, imgheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmaps);
        canvas.drawColor(Color.WHITE);
        TextPaint textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(size);// 字体大小
        StaticLayout layout = new StaticLayout(content, textPaint, bitmaps.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        layout.draw(canvas);
        return bitmaps;
    }

    /**
     * The layout wraps at 384 px, and the bitmap is as wide as the layout and 20 px taller.
     */
    public static Bitmap textAsBitmap(String content, float size) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(size);
        StaticLayout staticLayout = new StaticLayout(content, textPaint, 384, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight() + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The shift moves the text 10 px down into the extra height and 10 px right. drawColor
        // still fills the whole bitmap white.
        canvas.translate(10, 10);
        canvas.drawColor(Color.WHITE);
        staticLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Uses 1.3 line spacing and no extra height, so the 10 px shift pushes the bottom 10 px of
     * text past the bitmap.
     */
    public static Bitmap textAsBitmap1(String content, float f) {
        TextPaint localTextPaint = new TextPaint();
        localTextPaint.setColor(Color.BLACK);
        localTextPaint.setTextSize(f);

        StaticLayout localStaticLayout = new StaticLayout(content, localTextPaint, 384, Layout.Alignment.ALIGN_CENTER, 1.3F, 0.0F, true);
        Bitmap localBitmap = Bitmap.createBitmap(localStaticLayout.getWidth(), localStaticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        localCanvas.translate(10, 10);
        localCanvas.drawColor(Color.WHITE);

        localStaticLayout.draw(localCanvas);

        Log.d("textAsBitmap", String.format("", localStaticLayout.getWidth(), localStaticLayout.getHeight()));

        return localBitmap;
    }

    /**
     * Stacks bmpB under bmpA. Width and config come from bmpA only, so any part of bmpB wider than
     * bmpA is cut off.
     */
    public static Bitmap twoBtmap2One(Bitmap bmpA, Bitmap bmpB) {
        int w = bmpA.getWidth();
        int h = bmpA.getHeight() + bmpB.getHeight();
        Bitmap btmUnion = Bitmap.createBitmap(w, h, bmpA.getConfig());
        //创建新的画布 btmUnion
        Canvas canvas = new Canvas(btmUnion);
        //向画布中填充内容
        canvas.drawBitmap(bmpA, new Matrix(), null);
        canvas.drawBitmap(bmpB, 0, bmpA.getHeight(), null);
        return btmUnion;
    }

    /**
     * Places bmpB to the right of bmpA. Height comes from bmpA, so any taller part of bmpB is cut
     * off.
     */
    public static Bitmap twoBtmap2One1(Bitmap bmpA, Bitmap bmpB) {
        int w = bmpA.getWidth() + bmpB.getWidth();
        int h = bmpA.getHeight();
        Bitmap btmUnion = Bitmap.createBitmap(w, h, bmpA.getConfig());
        //创建新的画布 btmUnion
        Canvas canvas = new Canvas(btmUnion);
        //向画布中填充内容
        canvas.drawBitmap(bmpA, new Matrix(), null);
        canvas.drawBitmap(bmpB, bmpA.getWidth(), 0, null);
        return btmUnion;
    }

    /**
     * The output canvas swaps width and height. The rotation is about the center, and a
     * post-translation moves the image onto the canvas.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree)
    {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, bm.getWidth() / 2.0F, bm.getHeight() / 2.0F);
        float targetX, targetY;
        // MTRANS_X and MTRANS_Y give where the source origin lands after rotation. For 90°, a
        // 200×100 source goes onto a 100×200 canvas with its origin moved to (100, 0). Any other
        // angle moves it to (height, width).
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }
        final float[] values = new float[9];
        m.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        m.postTranslate(targetX - x1, targetY - y1);
        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);

        return canvasBitmap;
    }

    /**
     * Scales each axis on its own, with filtering. For example, 300×100 to 150×100 halves only the
     * width.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns null for null or empty content and when encoding fails. Set modules become opaque
     * black pixels, and the rest become opaque white.
     */
    public static Bitmap createQRImage(String content, int witch, int height) {
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, witch, height, hints);
            // Trims the quiet zone around the code, so the bitmap matches the module area instead
            // of the requested size.
            bitMatrix = deleteWhite(bitMatrix);
            int witchs = bitMatrix.getWidth();
            int heights = bitMatrix.getHeight();
            int[] pixels = new int[witchs * heights];

            for (int y = 0; y < heights; ++y) {
                for (int x = 0; x < witchs; ++x) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * witchs + x] = 0xff000000;
                    } else {
                        pixels[y * witchs + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(witchs, heights, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, witchs, 0, 0, witchs, heights);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * ZXing's getEnclosingRectangle returns {left, top, width, height} of the set bits. One extra
     * column and row past that size are copied, starting at left and top.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 把以空格分隔的十六进制字符串转换为字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Lowercasing matches the lowercase table in charToByte. Tokens are split on single
        // spaces, and trailing empty tokens are dropped. Each token must have at least two
        // characters, and only the first two are used. For example, "4F 4B " gives {0x4F, 0x4B}.
        hexString = hexString.toLowerCase();
        final String[] hexStrings = hexString.split(" ");
        final byte[] bytes = new byte[hexStrings.length];
        for (int i = 0; i < hexStrings.length; i++) {
            final char[] hexChars = hexStrings[i].toCharArray();
            bytes[i] = (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
        }
        return bytes;
    }


    /**
     * Returns 0–15 for a hex digit and -1 for any other character.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789abcdef".indexOf(c);
    }


    /**
     * 位图转点阵
     */
    public static byte[] draw2PxPoint(Bitmap bitmap) {
        //用来存储转换后的 bitmap 数据。为什么要再加1200，这是为了应对当图片高度无法
        //整除24时的情况。比如bitmap 分辨率为 240 * 250，占用 7500 byte，
        //但是实际上要存储11行数据，每一行需要 24 * 240 / 8 =720byte 的空间。再加上一些指令存储的开销，
        //所以多申请 1200byte 的空间，不然运行时会抛出数组访问越界的异常。
        int size = bitmap.getWidth() * bitmap.getHeight() / 8 + 1200;
        // For example, 384×100 gives 4800 + 1200 = 6000 bytes. The array is returned at full size,
        // so unused trailing bytes stay zero and are sent too.
        byte[] data = new byte[size];
        int k = 0;
        //设置行距为0的指令
        data[k++] = 0x1B;
        data[k++] = 0x33;
        data[k++] = 0x00;
        // 逐行打印
        for (int j = 0; j < bitmap.getHeight() / 24f; j++) {
            //打印图片的指令
            data[k++] = 0x1B;
            data[k++] = 0x2A;
            data[k++] = 33;
            data[k++] = (byte) (bitmap.getWidth() % 256); //nL
            data[k++] = (byte) (bitmap.getWidth() / 256); //nH
            //对于每一行，逐列打印
            for (int i = 0; i < bitmap.getWidth(); i++) {
                //每一列24个像素点，分为3个字节存储
                for (int m = 0; m < 3; m++) {
                    //每个字节表示8个像素点，0表示白色，1表示黑色
                    for (int n = 0; n < 8; n++) {
                        // px2Byte returns 0 for rows past the bottom, so the last partial band is
                        // padded with white.
                        byte b = px2Byte(i, j * 24 + m * 8 + n, bitmap);
                        if (k < size) {
                            // data[k] += data[k] + b sets data[k] to 2 × data[k] + b, which shifts
                            // the byte left and appends the pixel bit. The first of the 8 pixels
                            // ends in the top bit. Bits 1,0,1,0,0,0,0,0 give 0xA0, that is 160.
                            data[k] += data[k] + b;
                        }
                    }
                    // Each column of a band takes three bytes, covering 24 vertical pixels.
                    k++;
                }
            }
            // The k < size checks keep writes inside the array. Once it fills, later bits and line
            // feeds are left out.
            if (k < size) {
                data[k++] = 10;//换行
            }
        }
        return data;
    }

    /**
     * 将一个像素点转换为一个 byte 字节，灰度小于200时为黑色。
     * 当此坐标点超出位图范围时，返回字节 0，即白色。不会触发异常
     */
    public static byte px2Byte(int x, int y, Bitmap bitmap) {
        byte b;
        int pixel;
        int color;
        // Coordinates outside the bitmap count as white. Only negative coordinates would reach
        // getPixel out of range.
        if (x < bitmap.getWidth() && y < bitmap.getHeight()) {

            pixel = bitmap.getPixel(x, y);

            // 取高8位
            int red = (pixel & 0x00ff0000) >> 16;
            // 取中8位
            int green = (pixel & 0x0000ff00) >> 8;
            // 取低8位
            int blue = pixel & 0x000000ff;// 取低8位
            color = RGB2Gray(red, green, blue);

            // The alpha channel is not read, so a transparent pixel with RGB 0 counts as black.
            // Pure red (255,0,0) gives gray 76, which is black. (220,220,220) gives 220, which is
            // white.
            if (color < 200) {
                b = 1;
            } else {
                b = 0;
            }
        } else {
            b = 0;
        }
        return b;
    }

    /**
     * RGB转灰度
     */
    private static int RGB2Gray(int r, int g, int b) {
        // Weighted sum truncated to int. For example, (100,200,50) gives 29.9 + 117.4 + 5.7 = 153.
        return (int) (0.29900 * r + 0.58700 * g + 0.11400 * b);
    }

}
