// Stand-in helper, no vendor counterpart: every device printer stand-in in stubs/sdk appends what it is asked
// to print to <java.io.tmpdir>/meldedex-printers/<kind>.txt (UTF-8). Text comes as is; raw ESC/POS bytes are
// decoded as GBK text with each command shown as a tag such as [ESC a 1] or [GS V 66 0].
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PrintRecorder {
    private static final Charset GBK = Charset.forName("GBK");

    private PrintRecorder() {
    }

    public static File file(String kind) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "meldedex-printers"), kind + ".txt");
    }

    /** What the printer of this kind has recorded so far, "" when nothing. */
    public static synchronized String read(String kind) {
        try {
            File f = file(kind);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void clear(String kind) {
        file(kind).delete();
    }

    public static synchronized void text(String kind, String text) {
        File f = file(kind);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void raw(String kind, byte[] data, int off, int len) {
        text(kind, escPos(data, off, len));
    }

    /** An output stream whose every write is recorded as raw printer data. */
    public static OutputStream stream(final String kind) {
        return new OutputStream() {
            @Override
            public void write(int b) {
                raw(kind, new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                raw(kind, b, off, len);
            }
        };
    }

    static String escPos(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        ByteArrayOutputStream txt = new ByteArrayOutputStream();
        int end = off + len;
        for (int i = off; i < end; i++) {
            int c = b[i] & 0xff;
            if (c >= 0x20 || c == '\n' || c == '\t') {
                txt.write(c);
                continue;
            }
            if (c == '\r') {
                continue;
            }
            sb.append(new String(txt.toByteArray(), GBK));
            txt.reset();
            int cmd = i + 1 < end ? b[i + 1] & 0xff : -1;
            int args;
            String name;
            if (c == 0x1B) {
                name = "ESC";
                args = "@2".indexOf(cmd) >= 0 ? 0 : cmd == 'B' || cmd == '$' ? 2 : cmd == 'p' ? 3 : 1;
            } else if (c == 0x1D) {
                name = "GS";
                args = cmd == 'L' || cmd == 'W' ? 2 : cmd == 'V' && i + 2 < end && (b[i + 2] & 0xff) >= 65 ? 2 : 1;
            } else if (c == 0x10) {
                name = "DLE";
                args = cmd == 0x14 ? 3 : 1;
            } else if (c == 0x1C) {
                name = "FS";
                args = cmd == '!' ? 1 : cmd == 'p' ? 2 : 0;
            } else {
                sb.append(String.format("[%02X]", c));
                continue;
            }
            sb.append('[').append(name);
            if (cmd >= 0) {
                sb.append(' ').append(cmd == 0x04 ? "EOT" : cmd > 0x20 && cmd < 0x7f ? String.valueOf((char) cmd) : String.valueOf(cmd));
                i++;
            }
            for (int k = 0; k < args && i + 1 < end; k++) {
                sb.append(' ').append(b[++i] & 0xff);
            }
            sb.append(']');
        }
        return sb.append(new String(txt.toByteArray(), GBK)).toString();
    }
}
