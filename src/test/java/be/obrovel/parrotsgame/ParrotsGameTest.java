package be.obrovel.parrotsgame;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Loads the plugin into the stand-in server as its start does, from plugin.yml on the class path,
 * and plays the players' console lines through it.
 */
public class ParrotsGameTest {
    private final Server server = new Server();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Before
    public void load() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.loadPlugin(getClass().getClassLoader());
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    /** Feeds the lines to the server's console and returns what it printed for them, one line each. */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    private static String lines(String... lines) {
        return String.join("\n", lines) + "\n";
    }

    @Test
    public void pgHelpSendsThePlayersCommands() throws Exception {
        assertEquals(lines("bob issued server command: /pg help",
                "[bob] §6[ParrotsGame] help players commands :",
                "[bob] §e/pg help -> list of commands",
                "[bob] §e/pg about -> about ParotsGame",
                "[bob] §e/pg join -> join the parrots game",
                "[bob] §e/pg leave -> leave the parrots game",
                "[bob] §e/pg list -> list of players"), run("bob /pg help"));
    }
}
