package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * Replacement for the feedback server that ActionClickListener2 posts to
 * (https://app.example/content/scripts/feedback/submit.php), which can't be had. It listens on
 * this machine only, takes the form POST to .../feedback/submit.php, stores the "message" field as
 * one numbered file in its folder and answers with a line that names the stored report. Point the
 * app at it with the system property {@code wavstudio.server} = {@link #address()} (see
 * HttpRequest). Run on its own: {@code java unnamed.FeedbackServer [port] [folder]}.
 */
public final class FeedbackServer implements Runnable {
    public final ServerSocket socket;
    public final File folder;
    public int received;

    public FeedbackServer(int port, File folder) throws IOException {
        this.socket = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        this.folder = folder;
        folder.mkdirs();
        Thread thread = new Thread(this, "feedback-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The origin to put in the {@code wavstudio.server} property. */
    public String address() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // closed, or a broken client: keep serving until closed
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        String requestLine = readLine(in);
        int length = 0;
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        int status;
        String answer;
        if (parts.length < 2 || !parts[0].equals("POST") || !parts[1].endsWith("/feedback/submit.php")) {
            status = 404;
            answer = "Not found";
        } else {
            String message = field(new String(body, 0, read, "UTF-8"), "message");
            if (message == null || message.trim().isEmpty()) {
                status = 400;
                answer = "Empty feedback";
            } else {
                int number;
                synchronized (this) {
                    number = ++received;
                }
                File report = new File(folder, "feedback-" + number + ".txt");
                try (FileOutputStream out = new FileOutputStream(report)) {
                    out.write(message.getBytes("UTF-8"));
                }
                status = 200;
                answer = "Feedback #" + number + " received (" + message.length() + " characters). Thank you!";
            }
        }
        byte[] bytes = answer.getBytes("UTF-8");
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(bytes);
        out.flush();
    }

    private static String field(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "feedback");
        FeedbackServer server = new FeedbackServer(port, folder);
        System.out.println("Feedback server: -Dwavstudio.server=" + server.address() + " , reports in " + folder);
        Thread.currentThread().join();
    }
}
