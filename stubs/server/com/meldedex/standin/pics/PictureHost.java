// Stands in for the picture host that Net.PIC_URL names (pics.vendor.example): serves the dish pictures kept
// beside this class (product/<id>.png, plain one-colour placeholders), 404 for any other path.
package com.meldedex.standin.pics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PictureHost {
    /** The run's hosts file points the picture host's name here, apart from the gateways on 127.0.0.1. */
    public static final String ADDRESS = "127.0.0.2";
    private final HttpServer server;

    public PictureHost(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = PictureHost.class.getResourceAsStream(ex.getRequestURI().getPath().substring(1));
             OutputStream out = ex.getResponseBody()) {
            if (in == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] picture = in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, picture.length);
            out.write(picture);
        }
    }
}
