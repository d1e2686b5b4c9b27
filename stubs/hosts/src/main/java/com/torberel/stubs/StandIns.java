// Runs the stand-ins for the backend and the sensor by hand, and prints where they listen and the system properties
// (read by the app's network/Hosts) that point the app at them.
package com.torberel.stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public final class StandIns {
    private StandIns() {
    }

    /** Arguments, each optional (0 or absent takes a free port): REST port, websocket port, sensor TCP port, sensor HTTP port. */
    public static void main(String[] args) throws Exception {
        int[] ports = new int[4];
        for (int i = 0; i < args.length && i < ports.length; i++) ports[i] = Integer.parseInt(args[i]);
        BackendStandIn backend = new BackendStandIn(ports[0], ports[1]);
        SensorStandIn sensor = new SensorStandIn(ports[2], ports[3]);
        // The app's connectivity check (torberel.online): answers 204 as the outside one does.
        HttpServer online = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        online.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        String onlineUrl = "http://127.0.0.1:" + online.getAddress().getPort() + "/generate_204";
        online.start();
        backend.start();
        sensor.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            sensor.stop();
            backend.stop();
            online.stop(0);
        }));
        System.out.println("backend REST      " + backend.baseUrl());
        System.out.println("backend sockets   " + backend.socketUrl());
        System.out.println("Google token      " + backend.googleTokenUrl());
        System.out.println("sensor TCP        127.0.0.1:" + sensor.tcpPort());
        System.out.println("sensor HTTP       " + sensor.httpUrl());
        System.out.println("connectivity      " + onlineUrl);
        System.out.println("app properties    -Dtorberel.backend=" + backend.baseUrl()
            + " -Dtorberel.socket=" + backend.socketUrl() + " -Dtorberel.google=" + backend.googleTokenUrl()
            + " -Dtorberel.sensor=127.0.0.1 -Dtorberel.sensor.tcp=" + sensor.tcpPort()
            + " -Dtorberel.sensor.http=" + sensor.httpPort() + " -Dtorberel.online=" + onlineUrl);
        Thread.currentThread().join();
    }
}
