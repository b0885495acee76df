// Shared part of the printer stand-ins (EscPosPrinter, PcPrintService): a loopback TCP listener that serves
// each connection on its own thread and records what it made of it, in memory and appended to a file.
package com.meldedex.standin.printer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public abstract class TcpListener {
    private final ServerSocket server;
    private final File file;
    private final List<String> records = new ArrayList<>();
    private final Thread acceptor;

    /** file may be null: then records are kept in memory only. */
    protected TcpListener(int port, File file) throws IOException {
        this.file = file;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, getClass().getSimpleName() + "-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Serves one connection, calling record for each complete thing that arrived. */
    protected abstract void serve(Socket s) throws IOException;

    public int getPort() {
        return server.getLocalPort();
    }

    /** What arrived so far, one entry per connection. */
    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }

    /** Returns once the port is free: a socket closed while accept waits is released when accept returns. */
    public void stop() throws IOException {
        server.close();
        try {
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> {
                    try (Socket c = s) {
                        serve(c);
                    } catch (IOException e) {
                        // the app closed or gave up: nothing more to record
                    }
                });
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    protected synchronized void record(String text) throws IOException {
        if (text.isEmpty()) return;
        records.add(text);
        if (file != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), (text + "\n----\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }
}
