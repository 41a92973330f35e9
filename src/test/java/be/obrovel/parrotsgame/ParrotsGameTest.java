package be.obrovel.parrotsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Loads the plugin into the stand-in server as its start does, from plugin.yml on the class path,
 * and plays the players' console lines through it.
 */
public class ParrotsGameTest {
    /**
     * Has no meta, so it equals any one-item paper stack without meta; Inventory.contains relies
     * on that equality.
     */
    private static final ItemStack PAPER = new ItemStack(Material.PAPER, 1);
    private final Server server = new Server();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Keeps the real standard output, taken before load redirects it, so restore can put it back.
     */
    private final PrintStream console = System.out;

    @Before
    public void load() throws Exception {
        // Redirected before loading, so the enable output is captured too; UTF-8 keeps the §
        // format codes intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Reads plugin.yml from the test class path, declares its commands, then creates and
        // enables the main class.
        server.loadPlugin(getClass().getClassLoader());
    }

    @After
    public void restore() {
        // Without this, output from later tests and the runner would go into a buffer that no one
        // reads.
        System.setOut(console);
    }

    /** Feeds the lines to the server's console and returns what it printed for them. */
    private String run(String... lines) throws Exception {
        // Drops earlier output, including the load output and setup runs, so each call returns
        // only its own lines.
        out.reset();
        for (String line : lines) {
            // Server.handle prints any failure's stack trace instead of throwing it, and after
            // each line it prints the menu the player has open.
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    private static String lines(String... lines) {
        // A newline ends every line, as println does, so lines("a", "b") gives "a\nb\n" and can be
        // compared with captured output.
        return String.join("\n", lines) + "\n";
    }

    private static int count(String text, String part) {
        // Pattern.quote makes characters such as "[" literal, and the -1 limit keeps trailing
        // empty pieces: count("xaxa", "a") splits into "x", "x", "", which gives 3 - 1 = 2, where
        // the default limit would give 1.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** A game of 100$ and the given rounds, created by alice, that each player joins and picks the slot's colour in. */
    private void game(int rounds, String... playersAndSlots) throws Exception {
        run("alice /pga create 100 " + rounds);
        // Reads the arguments in name, slot pairs; a trailing name without a slot overruns the
        // array, and game(1) with no pairs only creates.
        for (int i = 0; i < playersAndSlots.length; i += 2) {
            String name = playersAndSlots[i];
            // "use" right-clicks with the main-hand item, which opens the colour menu in these
            // tests, and the click picks a slot: 11 is Grey, 12 Red, 13 Blue, 14 Green, 15 Cyan.
            run(name + " /pg join", name + " use", name + " click " + playersAndSlots[i + 1]);
        }
    }

    /** Brings the player online with a paper in their main hand, and returns their inventory. */
    private PlayerInventory holdingPaper(String name) throws Exception {
        // A player exists only once a console line names them, so a command that only sends
        // messages brings them online first.
        run(name + " /pg about");
        PlayerInventory inventory = server.getPlayerExact(name).getInventory();
        // Slot 0 is the main hand, so the paper occupies the slot the plugin's item would take;
        // callers then check that the paper is still there.
        inventory.setItemInMainHand(PAPER);
        return inventory;
    }

    @Test
    public void loadEnablesThePluginAndStopDisablesIt() throws Exception {
        // No run has reset the buffer yet, so it still holds the output from loading in load().
        assertTrue(out.toString("UTF-8").contains("ParrotsGame Enable"));
        // stop calls onDisable on every loaded plugin.
        server.stop();
        assertTrue(out.toString("UTF-8").contains("ParrotsGame Disable"));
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

    @Test
    public void pgOverviewAboutAndUnknownArgument() throws Exception {
        String overview = lines("[bob] §6Parrots Game by Lumbrix",
                "[bob] §e/pg help -> list of players commands",
                "[bob] §e/pga help -> list of admin commands");
        // With no argument, the command's executor returns false, so Command.execute also sends
        // the usage from plugin.yml after the overview.
        assertEquals(lines("bob issued server command: /pg") + overview + lines("[bob] /pg [help|about|join|leave|list]"),
                run("bob /pg"));
        assertEquals(lines("bob issued server command: /pg about",
                "[bob] §e[ParrotsGame] about ParrotsGame :",
                "[bob] §eParrots Game is a lucky game with bet made by Lumbrix"), run("bob /pg about"));
        assertTrue(run("bob /pg dance").contains(overview));
    }

    @Test
    public void pgaHelpOverviewAndUnknownArgument() throws Exception {
        assertTrue(run("alice /pga").contains("[alice] §e/pga help -> list of admin commands\n[alice] /pga [help|create"));
        String help = run("alice /pga help");
        assertTrue(help.contains("[alice] §6[ParrotsGame] help admin commands :"));
        assertTrue(help.contains("[alice] §e/pga create <price> <rounds> -> create a parrots game"));
        assertTrue(run("alice /pga dance").contains("[alice] §6Parrots Game by Lumbrix"));
    }

    @Test
    public void createBroadcastsAndGivesTheCreatorTheGameEgg() throws Exception {
        // Only players who are online receive broadcastMessage, so bob must be brought online
        // before the game is created.
        run("bob /pg list");
        PlayerInventory creator = holdingPaper("alice");
        String created = run("alice /pga create 100 2");
        assertTrue(created.contains("[bob] §3Parrot game create with 2 rounds and 100$ to win : /pg join to join the game"));
        assertTrue(created.contains("[alice] §3Parrot game create with 2 rounds"));
        // Handle prints the menu that the right-click opened, together with its title.
        assertTrue(run("alice use").contains("alice has the menu §6§lParrots Game Egg open:"));
        assertTrue(creator.contains(PAPER));
    }

    @Test
    public void createRefusesBadNumbersAndASecondGame() throws Exception {
        String error = "[alice] §5Error in the price or the round -> /pga create <price> <rounds>";
        // A missing price and rounds, a price of 0 and rounds of -1 each give the error once,
        // making 3.
        assertEquals(3, count(run("alice /pga create", "alice /pga create 0 2", "alice /pga create 100 -1"), error));
        // Empty output means no game exists: nothing is sent, and no menu is open after the line.
        assertEquals("", run("alice use"));
        run("alice /pga create 100 1");
        String refused = "§5A parrot game created by alice§5 is already in process";
        assertTrue(run("bob /pga create 50 1").contains("[bob] " + refused));
        run("alice /pga start");
        // The refusal holds for a started game as well as for one that is waiting.
        assertTrue(run("carol /pga create 50 1").contains("[carol] " + refused));
    }

    @Test
    public void joinGivesTheColorEggTeleportsAndTellsTheGame() throws Exception {
        game(1, "bob", "11");
        PlayerInventory carol = holdingPaper("carol");
        String joined = run("carol /pg join");
        // The order is checked: teleport to the creator, switch to adventure mode, then the
        // confirmation.
        assertTrue(joined.contains("Teleported carol to alice\nSet carol's game mode to ADVENTURE\n[carol] §3You successfully joined the game"));
        assertTrue(joined.contains("[alice] §3carol joined the game"));
        assertTrue(joined.contains("[bob] §3carol joined the game"));
        assertTrue(run("carol use").contains("carol has the menu §6§lChoose A Color open:"));
        assertTrue(carol.contains(PAPER));
    }

    @Test
    public void joinRefusesTheCreatorAPlayerInAndNoWaitingGame() throws Exception {
        assertTrue(run("bob /pg join").contains("[bob] §5No parrot game in waiting"));
        game(1, "bob", "11");
        assertTrue(run("alice /pg join").contains("[alice] §5The creator can't join his game"));
        assertTrue(run("bob /pg join").contains("[bob] §5Already in game"));
        run("alice /pga start");
        // A started game is no longer waiting, so nobody can join it.
        assertTrue(run("carol /pg join").contains("[carol] §5No parrot game in waiting"));
    }

    @Test
    public void leaveReleasesThePlayerAndTellsTheOthers() throws Exception {
        game(1, "bob", "11", "carol", "12");
        String left = run("bob /pg leave");
        assertTrue(left.contains("Set bob's game mode to SURVIVAL\n[bob] §3You successfully left the game"));
        assertTrue(left.contains("[alice] §3bob left the game"));
        assertTrue(left.contains("[carol] §3bob left the game"));
        // Bob's item is gone, so a right-click sends nothing and opens no menu.
        assertEquals("", run("bob use"));
        // Slot 35 of the colour menu is Leave.
        assertTrue(run("carol use", "carol click 35").contains("[alice] §3carol left the game"));
        assertTrue(run("alice /pg list").contains("[alice] §50 player in game"));
    }

    @Test
    public void leaveRefusesTheCreatorAndOneNotInAndKeepsColorsBesideTheirPlayers() throws Exception {
        game(1, "bob", "11", "carol", "12", "dave", "13");
        assertTrue(run("alice /pg leave").contains("[alice] §5The creator can't leave his game"));
        assertTrue(run("erin /pg leave").contains("[erin] §5Not in game"));
        run("bob /pg leave");
        // Carol keeps Red and dave keeps Blue after bob leaves, so colours stay with their players
        // and do not shift position.
        assertTrue(run("alice /pga list").contains(lines("[alice] §3List of players (2) :", "[alice] §3carol - §4Red", "[alice] §3dave - §1Blue")));
    }

    @Test
    public void listsNameThePlayersAndTheAdminListTheirColors() throws Exception {
        assertTrue(run("bob /pg list").contains("[bob] §50 player in game"));
        assertTrue(run("alice /pga list").contains("[alice] §50 player in game"));
        game(1, "bob", "12");
        run("carol /pg join");
        assertTrue(run("carol /pg list").contains(lines("[carol] §3List of players (2) :", "[carol] §3bob", "[carol] §3carol")));
        // A player who joined but picked no colour is listed with null.
        assertTrue(run("alice /pga list").contains(lines("[alice] §3bob - §4Red", "[alice] §3carol - null")));
    }

    @Test
    public void colorMenuStoresTheChoiceAndTellsPlayerAndCreator() throws Exception {
        game(1);
        run("bob /pg join");
        assertTrue(run("bob use").contains(lines("bob has the menu §6§lChoose A Color open:", "  11: §7Grey", "  12: §4Red",
                "  13: §1Blue", "  14: §2Green", "  15: §bCyan", "  27: Random", "  28: List", "  35: Leave")));
        // The output is exactly two lines with no menu listing, so picking a colour also closes
        // the menu.
        assertEquals(lines("[bob] §3Color §4Red §3chose", "[alice] §3bob chose §4Red"), run("bob click 12"));
        assertTrue(run("bob use", "bob click 28").contains("[bob] §3List of players (1) :\n[bob] §3bob\n"));
        // A random colour cannot be predicted, so only the start of the format code is checked.
        assertTrue(run("bob use", "bob click 27").contains("[alice] §3bob chose §"));
    }

    @Test
    public void aRoundPaysTheOneWinnerAndTheGameFinishesAfterItsLastRound() throws Exception {
        game(2, "bob", "11", "carol", "12", "dave", "13", "erin", "14", "fred", "15");
        for (String name : new String[] {"bob", "carol", "dave", "erin", "fred"}) {
            // Display names differ from account names, so the assertions below can tell which of
            // the two each message uses.
            server.getPlayerExact(name).setDisplayName("~" + name);
        }
        String round = run("alice /pga start");
        // Six copies: the five players plus the creator.
        assertEquals(6, count(round, "§3Round 1/2"));
        assertEquals(6, count(round, "§3The result is "));
        // The creator issues the payout command once, and only for the winner.
        assertEquals(1, count(round, "alice issued server command: /eco give "));
        assertEquals(1, count(round, "§aYou WIN the 1 round"));
        assertEquals(4, count(round, "§cYou LOOSE the 1 round"));
        // (?s) lets .* span lines; the group takes the account name before " 100\n", e.g. "/eco
        // give dave 100" gives "dave". "~" is not a word character, so a display name would not
        // match.
        String winner = round.replaceAll("(?s).*/eco give (\\w+) 100\n.*", "$1");
        assertTrue(round.contains("[" + winner + "] §aYou WIN the 1 round"));
        assertTrue(round.contains("[alice] §a~" + winner + " WIN the 1 round"));
        assertTrue(run("alice /pga start").contains("§3Round 2/2"));
        // Once the rounds are used up, start finishes the game instead of playing another round.
        String finish = run("alice /pga start");
        assertFalse(finish.contains("Round"));
        // Each of the five players is told; the creator gets a separate message.
        assertEquals(5, count(finish, "§3Game finish"));
        assertTrue(finish.contains("Set bob's game mode to SURVIVAL"));
        assertTrue(finish.contains("[alice] §3Parrot game finish"));
        // No player keeps a game item or an open menu after the finish.
        assertEquals("", run("bob use", "fred use", "alice use"));
    }

    @Test
    public void deleteByAnotherPlayerTellsTheCreatorAndReleasesThePlayers() throws Exception {
        assertTrue(run("carol /pga delete").contains("[carol] §5No parrot game created"));
        game(1, "bob", "11");
        // A player other than the creator can delete the game.
        String deleted = run("carol /pga delete");
        assertTrue(deleted.contains("[bob] §5game stopped\nSet bob's game mode to SURVIVAL"));
        assertTrue(deleted.contains("[alice] §3Parrot game deleted"));
        assertTrue(deleted.contains("[carol] §3Parrot game deleted"));
        assertEquals("", run("bob use", "alice use"));
        run("alice /pga create 100 1");
        // Slot 13 of the admin menu deletes; alice is both the creator and the one deleting, and
        // she is told only once.
        assertEquals(1, count(run("alice use", "alice click 13"), "[alice] §3Parrot game deleted"));
    }

    @Test
    public void adminMenuShowsStartOrFinishAndRunsItsButtons() throws Exception {
        run("alice /pga create 100 1");
        // Slot 11 shows the round to be played and warns while no one has joined.
        assertTrue(run("alice use").contains(lines("  11: Start 1/1 [§cAttention 0 player joined the game]", "  13: Delete", "  15: List")));
        run("bob /pg join");
        assertTrue(run("alice use").contains("  11: Start 1/1 [§cAttention some players haven't choose a color yet]"));
        run("bob use", "bob click 12");
        assertTrue(run("alice use").contains("  11: Start 1/1 [§aAll players are have choose a color]"));
        assertTrue(run("alice click 15").contains("[alice] §3bob - §4Red"));
        assertTrue(run("alice use", "alice click 11").contains("[alice] §3Round 1/1"));
        // After the last round, slot 11 changes from Start to Finish.
        assertTrue(run("alice use").contains("  11: Finish\n"));
        assertTrue(run("alice click 11").contains("[alice] §3Parrot game finish"));
    }

    @Test
    public void colorEggOpensTheGameInPlayingMenuDuringAGameAndItsTntClosesIt() throws Exception {
        game(1, "bob", "11");
        run("alice /pga start");
        assertTrue(run("bob use").contains(lines("bob has the menu §6§lGame in playing open:", "  13: §5In Playing")));
        // The TNT item closes the menu and sends nothing, so the output is empty.
        assertEquals("", run("bob click 13"));
    }
}
