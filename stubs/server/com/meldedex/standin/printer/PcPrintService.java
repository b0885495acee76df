// Stands in for the shop PC's print service (util/printer/SocketUtil, ConnectPCPrintUtil): TCP port 9999,
// the app sends "Clear" and waits for a reply, then sends the JSON followed by "End" and its length in
// 7 digits and waits for a reply again. Each JSON is recorded with its MethodName, pretty printed.
package com.meldedex.standin.printer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PcPrintService extends TcpListener {
    public static final int PORT = 9999;
    private static final Pattern TRAILER = Pattern.compile("End(\\d{7})$");

    public PcPrintService(int port, File file) throws IOException {
        super(port, file);
    }

    @Override
    protected void serve(Socket s) throws IOException {
        s.setSoTimeout(30000);
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        boolean cleared = false;
        int n;
        while ((n = in.read(buf)) > 0) {
            got.write(buf, 0, n);
            String text = new String(got.toByteArray(), StandardCharsets.UTF_8);
            Matcher m = TRAILER.matcher(text);
            if (!cleared && text.endsWith("Clear")) {
                cleared = true;
            } else if (cleared && m.find()) {
                String json = text.substring(0, m.start());
                int said = Integer.parseInt(m.group(1));
                record(describe(json) + (said == json.length() ? "" : "\n(长度不符：声明 " + said + "，实际 " + json.length() + ")"));
                cleared = false;
            } else {
                continue;
            }
            got.reset();
            out.write("OK".getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private static String describe(String json) {
        try {
            JSONObject o = JSON.parseObject(json);
            return "[" + o.getString("MethodName") + "]\n" + JSON.toJSONString(o, SerializerFeature.PrettyFormat);
        } catch (RuntimeException e) {
            return "[not JSON]\n" + json;
        }
    }
}
