// The host's wire between two games in one process (the part the network plays): the server's game, and a
// guest's game (its own class loader and folder) whose client is connected to that server. Only the JDK's types
// cross it, since each game has its own copy of every other class.
package host;

import java.util.List;

public final class Wire {
    private Wire() {
    }

    /** The guest's client, as the server's game reaches it. */
    public interface Client {
        /** A payload from the server: its id and encoded bytes. */
        void payload(String id, byte[] bytes);

        /** Whether the client has a receiver for the payload id. */
        boolean accepts(String id);

        /** A game message from the server (the action bar when overlay is set). */
        void message(String text, boolean overlay);

        /** The server closed the connection, for the reason given. */
        void closed(String reason);

        /** The world as the player sees it, each tick (the part the game's entity tracker plays). */
        void world(byte[] bytes);

        /** Waits until the client thread has run what is queued for it. */
        void settle();

        /** Every line the client has said (messages, screens), in order. */
        List<String> said();

        /** Calls a static method of the guest's game on its client thread, and returns its result. */
        Object call(String className, String method, Object... args);

        /** The client leaves the server, if it has not been disconnected, and the guest's game ends. */
        void leave();
    }

    /** The server, as the guest's client reaches it. */
    public interface Server {
        /** A payload from the client: its id and encoded bytes. */
        void payload(String id, byte[] bytes);

        /** A command line (without its slash) typed by the guest. */
        void command(String line);

        /** The client left, for the reason given. */
        void closed(String reason);
    }
}
