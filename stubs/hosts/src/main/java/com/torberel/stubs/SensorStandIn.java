// Stands in for the sensor on its own Wi-Fi access point (192.168.4.1 in the app): the TCP set-up protocol of
// usecases/socket/CalibrateSensorSocketUseCase (port 50080: "command=value" frames ended by NUL, each answered by
// one line holding a JSON array, and the calibration stream) and the HTTP "/?key=value" form of network/api/SensorApi
// (port 80). It keeps what it was told.
package com.torberel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorStandIn {
    /** Time between two lines of the calibration stream; each line must reach the app on its own. */
    private static final long STREAM_PERIOD_MS = 500;
    /** Lines of the stream before the calibration is done. */
    private static final int CALIBRATION_LINES = 10;

    private final ServerSocket tcp;
    private final HttpServer http;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private String ssid = "", password = "", devName = "", phase = "", wire = "", server = "", cableThickness = "";
    private boolean saved, calibrated;
    private volatile boolean streaming;
    private int wifiQueries;

    /** TCP protocol on tcpPort and HTTP form on httpPort, both on 127.0.0.1; 0 takes a free port. */
    public SensorStandIn(int tcpPort, int httpPort) throws IOException {
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress("127.0.0.1", tcpPort));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::exchange);
    }

    public void start() {
        http.start();
        Thread accept = new Thread(() -> {
            while (!tcp.isClosed()) {
                try {
                    Socket client = tcp.accept();
                    clients.add(client);
                    Thread serve = new Thread(() -> serve(client), "sensor-stand-in-client");
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "sensor-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        streaming = false;
        http.stop(0);
        try {
            tcp.close();
            synchronized (clients) {
                for (Socket client : clients) client.close();
            }
        } catch (IOException ignored) {
        }
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The HTTP form's base, e.g. http://127.0.0.1:8082/ */
    public String httpUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    /** Every "command=value" received, over TCP or HTTP, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized String password() {
        return password;
    }

    public synchronized String devName() {
        return devName;
    }

    public synchronized String phase() {
        return phase;
    }

    public synchronized String wire() {
        return wire;
    }

    public synchronized String server() {
        return server;
    }

    public synchronized String cableThickness() {
        return cableThickness;
    }

    /** Whether saveSettings=1 came. */
    public synchronized boolean saved() {
        return saved;
    }

    /** Whether a calibration ran to its end. */
    public synchronized boolean calibrated() {
        return calibrated;
    }

    /** Whether it has joined the Wi-Fi it was given: on the second wifiState query after ssid and pass. */
    private boolean joined() {
        return !ssid.isEmpty() && !password.isEmpty() && wifiQueries > 1;
    }

    /** Carries out one command and gives the object of the reply (the app reads the array's first element). */
    private synchronized String command(String name, String value) {
        received.add(name + "=" + value);
        switch (name) {
            case "ssid" -> {
                ssid = value;
                wifiQueries = 0;
            }
            case "pass" -> {
                password = value;
                wifiQueries = 0;
            }
            case "wifiState" -> {
                wifiQueries++;
                return field(name, joined() ? "1" : "0");
            }
            case "devName" -> devName = value;
            case "phase" -> phase = value;
            case "wire" -> wire = value;
            case "server" -> server = value;
            case "cableThickness" -> cableThickness = value;
            case "saveSettings" -> saved = saved || value.equals("1");
            case "calibrStart" -> {
                streaming = value.equals("1");
                if (streaming) calibrated = false;
            }
            case "dataStream" -> streaming = false;
            default -> {
                return field("UNKNOWN COMMAND", "0");
            }
        }
        return field(name, value);
    }

    private static String field(String name, String value) {
        return "{\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                if (b != 0) {
                    frame.write(b);
                    continue;
                }
                String text = frame.toString(StandardCharsets.UTF_8);
                frame.reset();
                int eq = text.indexOf('=');
                String name = (eq < 0 ? text : text.substring(0, eq)).trim();
                String value = eq < 0 ? "" : text.substring(eq + 1);
                line(out, "[" + command(name, value) + "]");
                if (name.equals("calibrStart") && value.equals("1")) {
                    Thread stream = new Thread(() -> stream(out), "sensor-stand-in-stream");
                    stream.setDaemon(true);
                    stream.start();
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(client);
        }
    }

    /**
     * The calibration stream: one reading a line, rising to a plateau; then the done state, twice, as the app reads
     * the stream two lines at a time and keeps the second.
     */
    private void stream(OutputStream out) {
        int max = 0;
        for (int i = 1; i <= CALIBRATION_LINES + 2; i++) {
            try {
                Thread.sleep(STREAM_PERIOD_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (!streaming) return;
            int sens1 = 100 * Math.min(i, CALIBRATION_LINES / 2);
            max = Math.max(max, sens1);
            boolean done = i > CALIBRATION_LINES;
            if (done) {
                synchronized (this) {
                    calibrated = true;
                }
            }
            try {
                line(out, "[{\"sens1\":\"" + sens1 + "\",\"calibrState\":\"" + (done ? 1 : 0) + "\",\"sens1_Max\":\"" + max + "\"}]");
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void line(OutputStream out, String text) throws IOException {
        synchronized (out) {
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = "";
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                String reply = command(name, value);
                if (name.equals("wifiState")) body = String.valueOf(reply.contains("\"1\""));
            }
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }
}
