// The host's wire between two processes (the part the network plays): one TCP connection on loopback between a
// server's game and a client's game, carrying in frames what host.Wire carries between two games in one process.
// Each frame: its kind, a short text (a payload id, a command line, a reason, a name) and bytes. As the game's
// connection does, the server's side marks the end of each tick in which it sent something, so that the client
// takes in what one tick sent at once.
package host;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class Tcp implements Closeable {
    /** The first frame each way: the client's name and the payload ids it takes; the server's answer. */
    public static final int HELLO = 0;
    /** A payload: its id and encoded bytes. */
    public static final int PAYLOAD = 1;
    /** A game message, its text as bytes; OVERLAY for the action bar. */
    public static final int MESSAGE = 2;
    public static final int OVERLAY = 3;
    /** A command line typed by the client's player. */
    public static final int COMMAND = 4;
    /** The connection closes, for the reason given. */
    public static final int CLOSED = 5;
    /** The end of a server tick in which frames were sent. */
    public static final int TICK = 6;
    /** The world as the client's player sees it, each tick: the part the game's entity tracker plays. */
    public static final int WORLD = 7;

    public record Frame(int kind, String text, byte[] bytes) {
    }

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    /** Whether frames were sent since the last end of a tick. */
    private boolean sent;

    public Tcp(Socket socket) throws IOException {
        this.socket = socket;
        socket.setTcpNoDelay(true);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /** Sends a frame; one sent after the connection closed is lost, as it would be on the network. */
    public synchronized void send(int kind, String text, byte[] bytes) {
        sent = kind != TICK;
        try {
            out.writeByte(kind);
            out.writeUTF(text);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    /** Marks the end of a tick, when frames were sent in it. */
    public synchronized void endTick() {
        if (sent) send(TICK, "", new byte[0]);
    }

    /** The next frame; throws at the end of the connection. */
    public Frame read() throws IOException {
        int kind = in.readByte();
        String text = in.readUTF();
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new Frame(kind, text, bytes);
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
