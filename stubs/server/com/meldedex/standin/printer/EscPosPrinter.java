// Stands in for a network kitchen/receipt printer (printer/pos/Pos, PosPrintTicket: raw ESC/POS over TCP,
// GBK text). It answers the status query DLE EOT n as a ready printer (0x16 for n = 1, the "22" of statuscmd)
// and records each job as GBK text with the ESC/POS commands shown in brackets, e.g. [ESC a 1].
package com.meldedex.standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

public class EscPosPrinter extends TcpListener {
    private static final Charset GBK = Charset.forName("GBK");

    public EscPosPrinter(int port, File file) throws IOException {
        super(port, file);
    }

    @Override
    protected void serve(Socket s) throws IOException {
        s.setSoTimeout(1000);
        InputStream in = s.getInputStream();
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (true) {
            int n;
            try {
                n = in.read(buf);
            } catch (SocketTimeoutException e) {
                flush(job);
                continue;
            }
            if (n < 0) break;
            for (int i = 0; i < n; i++) {
                job.write(buf[i]);
                byte[] b = job.size() >= 3 ? job.toByteArray() : null;
                if (b != null && b[b.length - 3] == 0x10 && b[b.length - 2] == 0x04) {
                    job.reset();
                    job.write(b, 0, b.length - 3);
                    flush(job);
                    s.getOutputStream().write(b[b.length - 1] == 1 ? 0x16 : 0x12);
                    s.getOutputStream().flush();
                }
            }
        }
        flush(job);
    }

    private void flush(ByteArrayOutputStream job) throws IOException {
        if (job.size() > 0) record(readable(job.toByteArray()));
        job.reset();
    }

    /** GBK text with each ESC/POS command written as [ESC x n...], [GS x n...], [FS x n...]. */
    public static String readable(byte[] b) {
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i++) {
            int c = b[i] & 0xff;
            if (c >= 0x20 || c == '\n' || c == '\t') {
                text.write(c);
                continue;
            }
            out.append(new String(text.toByteArray(), GBK));
            text.reset();
            if (c == '\r') continue;
            String prefix = c == 0x1b ? "ESC" : c == 0x1d ? "GS" : c == 0x1c ? "FS" : c == 0x10 ? "DLE" : null;
            if (prefix == null || i + 1 >= b.length) {
                out.append(String.format("[0x%02X]", c));
                continue;
            }
            char k = (char) (b[++i] & 0xff);
            int params = params(prefix, k, i + 1 < b.length ? b[i + 1] & 0xff : 0);
            out.append('[').append(prefix).append(' ').append(k == 4 && c == 0x10 ? "EOT" : String.valueOf(k));
            for (int p = 0; p < params && i + 1 < b.length; p++) out.append(' ').append(b[++i] & 0xff);
            out.append(']');
        }
        return out.append(new String(text.toByteArray(), GBK)).toString();
    }

    /** Number of parameter bytes after the command letter k. */
    private static int params(String prefix, char k, int first) {
        switch (prefix + k) {
            case "ESC@": case "ESC2": case "FS&": case "FS.": return 0;
            case "ESCB": case "GSL": case "GSW": case "FSp": return 2;
            case "ESCp": return 3;
            case "GSV": return first >= 65 ? 2 : 1;
            default: return 1;
        }
    }
}
