/*
 * Stand-in for a Minecraft server that runs Bukkit plugins (not the real server). It loads each plugin jar
 * named on its command line from the plugin.yml inside, then reads one action a line on standard input,
 * each from a named player, who comes online the first time a line names them:
 *   alice /pga create 100 2   the player types a command;
 *   bob use                   the player right-clicks with the item in their main hand;
 *   bob click 12              the player clicks slot 12 of the menu they have open.
 * It prints what each player is sent as "[name] text", and after each line the menu the player has open.
 * At the end of input it disables the plugins.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final String ACTIONS = "Expected: <player> /<command>, <player> use or <player> click <slot>";

    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server();
        for (String jar : args) {
            server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            server.handle(line);
        }
        server.stop();
    }

    /** Reads plugin.yml through the loader, declares its commands, then creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
            commands.put(command.getKey().toLowerCase(), new Command(command.getKey(), command.getValue().get("usage")));
        }
        System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        // Bukkit calls the plugin's onLoad before enabling it; this server goes straight to
        // onEnable.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();
        plugins.add(plugin);
    }

    /**
     * Plugins stay in the list, so a second stop disables them again; Bukkit disables each enabled
     * plugin once.
     */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The online player with this account name, or null. */
    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    /** Runs a command line (without its slash) for the player, or tells them that no plugin registers it. */
    public boolean dispatchCommand(Player sender, String line) {
        System.out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** Carries out one console line: "<player> /<command>", "<player> use" or "<player> click <slot>". */
    public void handle(String line) {
        String[] words = line.trim().split(" +", 2);
        if (words.length < 2) {
            System.out.println(ACTIONS);
            return;
        }
        Player player = players.computeIfAbsent(words[0], Player::new);
        try {
            if (words[1].startsWith("/")) {
                player.performCommand(words[1].substring(1));
            } else if (words[1].equals("use")) {
                pluginManager.callEvent(new PlayerInteractEvent(player, player.getInventory().getItemInMainHand()));
            } else if (words[1].startsWith("click ")) {
                click(player, Integer.parseInt(words[1].substring(6).trim()));
            } else {
                System.out.println(ACTIONS);
            }
        } catch (Exception e) {
            // As a server does, a failing command or listener is reported and the server goes on.
            e.printStackTrace(System.out);
        }
        Inventory menu = player.getOpenInventory();
        if (menu != null) {
            System.out.println(player.getName() + " has the menu " + menu.getName() + " open:");
            for (int slot = 0; slot < menu.getSize(); slot++) {
                ItemStack item = menu.getItem(slot);
                if (item != null) {
                    ItemMeta meta = item.getItemMeta();
                    System.out.println("  " + slot + ": " + (meta.hasDisplayName() ? meta.getDisplayName() : item.getType())
                            + (meta.getLore() == null ? "" : " " + meta.getLore()));
                }
            }
        }
    }

    private void click(Player player, int slot) throws ReflectiveOperationException {
        Inventory menu = player.getOpenInventory();
        if (menu == null) {
            System.out.println(player.getName() + " has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(menu, player, menu.getItem(slot));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Nothing kept the item in the menu: the player takes it.
            menu.setItem(slot, null);
        }
    }
}
