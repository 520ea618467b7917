// Working replacement for the app's sticker and config server, which can't be had. Runs with the
// JDK alone: java stubs/server/StickerServer.java [port] <folder>
// Serves, under http://127.0.0.1:<port>/ (AdManager's photoeditor.server setting points there):
//   /stickers       the sticker list, built from <folder>: each sub-folder a category, each image in
//                   it a sticker: {"data":[{"cat_id","cat_name","stickers":[{"sticker_id","sticker_thumb"}]}]}
//   /sticker/<path> the image at <folder>/<path> (sticker_thumb is that path)
//   /config         <folder>/config.json, or {} when there is none
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

public class StickerServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[0]) : 8089;
        start(port, new File(args[args.length - 1]));
        System.out.println("Sticker server on http://127.0.0.1:" + port + "/");
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/stickers", exchange -> send(exchange, 200, "application/json",
                stickerList(folder).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/sticker/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/sticker/".length());
            File file = new File(folder, path);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            }
        });
        server.createContext("/config", exchange -> {
            File config = new File(folder, "config.json");
            send(exchange, 200, "application/json",
                    config.isFile() ? Files.readAllBytes(config.toPath()) : "{}".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** The list JSON: sub-folders and images in name order, ids counting from 1. */
    public static String stickerList(File folder) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        int catId = 0, stickerId = 0;
        for (File category : sorted(folder.listFiles(File::isDirectory))) {
            json.append(catId > 0 ? "," : "").append("{\"cat_id\":\"").append(++catId)
                    .append("\",\"cat_name\":").append(quote(category.getName())).append(",\"stickers\":[");
            boolean first = true;
            for (File image : sorted(category.listFiles(StickerServer::isImage))) {
                json.append(first ? "" : ",").append("{\"sticker_id\":\"").append(++stickerId)
                        .append("\",\"sticker_thumb\":").append(quote(encode(category.getName()) + "/" + encode(image.getName()))).append("}");
                first = false;
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"));
    }

    private static File[] sorted(File[] files) {
        File[] list = files == null ? new File[0] : files;
        Arrays.sort(list);
        return list;
    }

    private static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
