package com.meldedex.util.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.util.DLLog;
import com.meldedex.util.FileUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

public class SocketUtil {

    /**
     * Used by all three socket methods; set once at construction.
     */
    private int port = 9999;

    /**
     * Values sent as the message what by sendMessage: 1 success, 0 I/O failure, -1 unknown host,
     * -2 a reply that is not the success text.
     */
    private int SUCCESS = 1, INTERNET_ERROR = 0, SERVER_ERROR = -1, CODE_ERROR = -2;

    public SocketUtil() {
    }

    public  SocketUtil(int port) {
        this.port = port;
    }

    private String sendcharcode="utf-8";

    /**
     * Does network I/O and sleeps on the caller's thread, so on Android it must not run on the
     * main thread, which forbids network access. Exceptions reach the caller after the socket is
     * closed.
     */
    public synchronized void send(final String message, final int whatInt,final int hangdishflag, final Handler mHandler, List<SaleDetailBean> saleDetailBeanList) throws InterruptedException, IOException {
        InputStream mInputStream = null;
        OutputStream mOutputStream = null;
        Socket socket = null;
        PrintWriter writer = null;
        DataInputStream dataIn = null;


        // Falls back to the string "1" as the host when no address has been saved.
        String mlocalhost=SharedPreferencesUtils.getString("LOCAL_CONNECT_IP","1");
        LogUtils.i("IP地址："+mlocalhost+" ,port:"+port);
        DLLog.i("IP和端口", "IP地址："+mlocalhost+" ,port:"+port);
        try {
            socket = new Socket(mlocalhost, port);
            // A read that gets no data for 20 s throws SocketTimeoutException, which ends the send
            // with an IOException.
            socket.setSoTimeout(20000);
            // With linger on, close can block for up to 30 s while unsent data is delivered.
            socket.setSoLinger(true, 30);
            // 1024*80 is 81920 bytes for each of the send and receive buffers.
            socket.setSendBufferSize(1024*80);
            socket.setReceiveBufferSize(1024*80);
            socket.setKeepAlive(true);

        mOutputStream = socket.getOutputStream();
        mInputStream = socket.getInputStream();
        dataIn = new DataInputStream(mInputStream);

        // autoflush on PrintWriter only acts on println, printf and format, so each write below
        // needs its own flush.
        writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), sendcharcode), true);
        String revString = null;
        byte datas[] = null;
        // "Clear" is sent first, with no terminator, and the job is only sent after the server
        // replies to it.
        writer.write("Clear");
        writer.flush();
        while (revString == null) {
            // The first read that returns any bytes is taken as the whole reply; its content is
            // logged but never checked.
            datas = new byte[16392];
            int len = dataIn.read(datas);
            // read returns -1 when the peer has closed, which would otherwise make this loop spin
            // forever.
            if (len < 0) throw new IOException("Connection closed before reply");
            if (len > 0) {
                revString = new String(datas,0,len,sendcharcode);
            }
            Thread.sleep(100);
        }
        LogUtils.i("收回Socket消息："+revString);
            DLLog.e("发送打印：whatInt:" + whatInt, "发送消息：" + message+"End");
            LogUtils.e("打印信息" + message);
            // Frame is message + "End" + length padded to 7 digits; the length counts chars, not
            // encoded bytes. For a 123-char message the frame ends in "End0000123".
            writer.write(message+"End"+getMessageLength(message.length()+""));
        writer.flush();
        LogUtils.i("Socket长度:" + message.length());
            Log.i("Socket长度", message.length()+"");
        revString = null;
        while (revString == null) {
            datas = new byte[16392];
            int len = dataIn.read(datas);
            if (len < 0) throw new IOException("Connection closed before reply");
            if (len > 0) {
                revString = new String(datas,0,len,sendcharcode);
            }
            Thread.sleep(100);
        }

        LogUtils.i("收回Socket消息："+revString);
            Log.i("收回Socket消息", revString);

        // The handler is optional; when given, it receives what = whatInt, arg1 = hangdishflag,
        // and a bundle holding the message and the sale list.
        if (mHandler != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("message", message);
            // The cast needs a Serializable list implementation, such as ArrayList, or it throws
            // ClassCastException; a null list passes.
            mBundle.putSerializable("saleDetailBeanList", (Serializable) saleDetailBeanList);
            Message m = mHandler.obtainMessage();
            m.setData(mBundle);
            m.obj = "打印成功";
            m.what = whatInt;
            m.arg1=hangdishflag;
            mHandler.sendMessage(m);
        }
        mInputStream.close();
        writer.close();

        mOutputStream.close();
        socket.close();
        } finally {
            // Runs on both success and failure, so the socket is always closed; closing an already
            // closed socket has no effect.
            if (socket != null) socket.close();
        }
    }


    /**
     * Left-pads with zeros to 7 chars: "123" has 3 digits, so the loop adds 7-3 = 4 zeros and
     * gives "0000123". Input of 7 or more digits is returned unchanged.
     */
    private static String getMessageLength(String messageLength){
        int i=messageLength.length();
        StringBuilder mMessageLength=new StringBuilder();
        for(int j=7-i;j>0;j--){
            mMessageLength.append("0");
        }
        mMessageLength.append(messageLength);
        return mMessageLength.toString();

    }

    public synchronized void inquire(final String message, final Handler mHandler) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                Socket client = null;
                try {
                    //连接服务器，服务器的端口号必须相等
                    client = new Socket("127.0.0.1", port);
                    //获取输出流，用于客户端向服务器端发送消息
                    OutputStream socketOut = client.getOutputStream();
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(socketOut, "UTF-8"));
                    //获取输入流，用于接收从服务器端发送来的消息
                    InputStream socketIn = client.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(socketIn, "UTF-8"));

                    //向服务器输出信息
                    bw.write(new String(message.getBytes("UTF-8")));
                    //客户端写完信息之后必须手动刷新，否则输出流将滞留在客户端的缓冲区中，而不会直接进入输出流
                    bw.flush();


                    //等待接收服务器发来的信息
                    String tmp = null;
                    String result = "";
                    // readLine returns null only when the server closes the connection, so the
                    // server must close it to end the exchange. Lines are joined without
                    // separators.
                    while ((tmp = br.readLine()) != null) {
                        result += tmp;
                    }
                    // The posted message keeps the default what of 0, and the handler must not be
                    // null. On an exception nothing is posted, and the error is only printed.
                    Message m = new Message();
                    m.obj = result;
                    mHandler.sendMessage(m);

                    br.close();
                    socketIn.close();
                    bw.close();
                    socketOut.close();
                    client.close();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    System.out.println("UnknownHostException e");
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IOException e");
                } finally {
                    if (client != null) {
                        try {
                            client.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public synchronized void sendMessage(final String message, final BaseActivity login, final Handler mHandler) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Socket client = null;
                try {
                    //连接服务器，服务器的端口号必须相等
                    client = new Socket("127.0.0.1", port);
                    //获取输出流，用于客户端向服务器端发送消息
                    OutputStream socketOut = client.getOutputStream();
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(socketOut, "UTF-8"));
                    //获取输入流，用于接收从服务器端发送来的消息
                    InputStream socketIn = client.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(socketIn, "UTF-8"));

                    //向服务器输出信息
                    bw.write(new String(message.getBytes("UTF-8")));
                    //客户端写完信息之后必须手动刷新，否则输出流将滞留在客户端的缓冲区中，而不会直接进入输出流
                    bw.flush();


                    //等待接收服务器发来的信息
                    String tmp = null;
                    String result = "";
                    // Lines are rejoined with "\n" so that the split below restores them.
                    while ((tmp = br.readLine()) != null) {
                        result += tmp + "\n";
                    }

                    String[] strs = result.split("\n");
                    // Success needs the first line to be exactly "操作成功". An empty reply splits
                    // into [""] and is reported as CODE_ERROR.
                    if (strs[0].equals("操作成功")) {
                        mHandler.sendEmptyMessage(SUCCESS);
                        if (strs.length > 1) {
                            // When a second line follows the success text, it is saved as "name"
                            // in the private "user" preferences of the given activity.
                            SharedPreferences preferences = login.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("name", strs[1]);
                            // commit writes synchronously on this background thread and returns
                            // whether the write succeeded.
                            editor.commit();
                        }
                    } else
                        mHandler.sendEmptyMessage(CODE_ERROR);

                    br.close();
                    socketIn.close();
                    bw.close();
                    socketOut.close();
                    client.close();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    System.out.println("UnknownHostException e");
                    mHandler.sendEmptyMessage(SERVER_ERROR);
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IOException e");
                    mHandler.sendEmptyMessage(INTERNET_ERROR);
                } finally {
                    if (client != null) {
                        try {
                            client.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Writes msgtxt, encoded with the platform default charset, to a file in the error-log folder,
     * replacing any file of that name. Any exception is printed and swallowed.
     */
    private void saveFile(String filename, String msgtxt) {
        try {
            String path = FileUtils.getPath(FileUtils.FolderType.ERROR_LOG);
            FileUtils.createDirFile(path);
            FileOutputStream f = new FileOutputStream(path + filename);
            f.write(msgtxt.getBytes());
            f.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
