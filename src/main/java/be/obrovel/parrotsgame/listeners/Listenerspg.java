package be.obrovel.parrotsgame.listeners;

import be.obrovel.parrotsgame.Main;
import be.obrovel.parrotsgame.states.Statespg;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Class permettant de créer les listeners pour interragir avec le plugin lorsque le jeu est créer
 */
public class Listenerspg implements Listener {
    /**
     * Main supplies the player list, the colors array that runs parallel to it, the round counters
     * and the creator.
     */
    private Main main;
    /**
     * Kept as a field but recomputed on every egg use, so its value only matters within one
     * onInteract call.
     */
    private boolean ready;

    /**
     * Constructeur permettant d'utiliser les méthodes de la classe main
     *
     * @param main permet d'utiliser les méthodes de la classe main
     */
    public Listenerspg(Main main) {
        this.main = main;
    }

    /**
     * Méthode se déclanchant lorsqu'un joueur interagit avec un item
     *
     * @param event (PlayerInteractEvent) permet de pouvoir utiliser une fonction bukkit (PlayerInteractEvent)
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer(); // Déclare un player grâce au type player
        ItemStack item = event.getItem(); // Obtient l'item interragit grâce à une méthode

        // Interactions with an empty hand have no item, and every check below dereferences it.
        if (item == null) { // Si le joueur ne tient pas d'item
            return; // Retourne
        }

        // Si l'item est un spawn egg et que l'item porte le bon nom :
        if (item.getType() == Material.MONSTER_EGG && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equalsIgnoreCase("§6§kXXX§r§6§l Parrots Game Egg §r§6§kXXX")) {
            // The title is the key onClick uses to route clicks, so it must stay identical to the
            // string compared there.
            Inventory inv = Bukkit.createInventory (null, 27, "§6§lParrots Game Egg"); // Créé un nouveau inventaire

            // Créé un premier item
            ItemStack pStart = new ItemStack (Material.EMERALD_BLOCK, 1);
            ItemMeta pStartMeta = pStart.getItemMeta();
            // While rounds remain, the button shows the next round number; for example nRound 2 of
            // round 5 shows "Start 3/5". When they are equal it shows "Finish".
            if (main.nRound != main.round) {
                pStartMeta.setDisplayName("Start " + (main.nRound + 1) + "/" + main.round); // Défini son nom
                ready = true;
                // Colors are indexed by the same position as getPlayers(), so a null entry means
                // that player has not picked a color yet.
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.colors[i] == null) {
                        ready = false;
                    }
                }
                // With no players the loop never runs and ready stays true, so the empty case must
                // be tested before ready.
                if (main.getPlayers().size() == 0) {
                    pStartMeta.setLore (Arrays.asList("§cAttention 0 player joined the game"));
                } else if (ready) {
                    pStartMeta.setLore (Arrays.asList("§aAll players are have choose a color"));
                } else {
                    pStartMeta.setLore (Arrays.asList("§cAttention some players haven't choose a color yet"));
                }
            } else {
                pStartMeta.setDisplayName ("Finish");
            }
            pStart.setItemMeta(pStartMeta);
            // Slots 11, 13 and 15 sit in the middle row of the 27-slot chest; onClick tells the
            // buttons apart by material, not by slot.
            inv.setItem(11, pStart); // Base un item à un slot

            // Créé un deuxièmme item
            ItemStack pDelete = new ItemStack(Material.REDSTONE_BLOCK, 1);
            ItemMeta pDeleteMeta = pDelete.getItemMeta();
            pDeleteMeta.setDisplayName("Delete");
            pDelete.setItemMeta(pDeleteMeta);
            inv.setItem(13, pDelete);

            // Créé un troisièmme item
            ItemStack pList = new ItemStack(Material.PAPER, 1);
            ItemMeta pListMeta = pList.getItemMeta();
            pListMeta.setDisplayName("List");
            pList.setItemMeta(pListMeta);
            inv.setItem(15, pList);

            player.openInventory(inv); // Ouvre l'inventaire
        }

        // This check is independent of the admin egg above, so one item could open both menus if
        // its name matched both.
        if (main.isState(Statespg.WAITING)) { // Si le game est en mode waiting (en attente des joueurs / en attente du début de partie)
            // Si l'item est un spawn egg et que l'item porte le bon nom :
            if (item.getType() == Material.MONSTER_EGG && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equalsIgnoreCase("§6§kXXX§r§6§l Choose A Color §r§6§kXXX")) {
                // 36 slots give four rows: colors in slots 11 to 15, controls in the bottom row at
                // 27, 28 and 35.
                Inventory inv = Bukkit.createInventory(null, 36, "§6§lChoose A Color"); // Créé un nouveau inventaire

                // Créé un premier item
                ItemStack colorGrey = new ItemStack(Material.COAL_ORE, 1);
                ItemMeta colorGreyMeta = colorGrey.getItemMeta();
                colorGreyMeta.setDisplayName("§7Grey");
                colorGrey.setItemMeta(colorGreyMeta);
                inv.setItem(11, colorGrey); // Base un item à un slot

                // Créé un deuxièmme item
                ItemStack colorRed = new ItemStack(Material.REDSTONE_ORE, 1);
                ItemMeta colorRedMeta = colorRed.getItemMeta();
                colorRedMeta.setDisplayName("§4Red");
                colorRed.setItemMeta(colorRedMeta);
                inv.setItem(12, colorRed);

                // Créé un troisièmme item
                ItemStack colorBlue = new ItemStack(Material.LAPIS_ORE, 1);
                ItemMeta colorBlueMeta = colorBlue.getItemMeta();
                colorBlueMeta.setDisplayName("§1Blue");
                colorBlue.setItemMeta(colorBlueMeta);
                inv.setItem(13, colorBlue);

                // Créé un quatrièmme item
                ItemStack colorGreen = new ItemStack(Material.EMERALD_ORE, 1);
                ItemMeta colorGreenMeta = colorGreen.getItemMeta();
                colorGreenMeta.setDisplayName("§2Green");
                colorGreen.setItemMeta(colorGreenMeta);
                inv.setItem(14, colorGreen);

                // Créé un cinquièmme item
                ItemStack colorCyan = new ItemStack(Material.DIAMOND_ORE, 1);
                ItemMeta colorCyanMeta = colorCyan.getItemMeta();
                colorCyanMeta.setDisplayName("§bCyan");
                colorCyan.setItemMeta(colorCyanMeta);
                inv.setItem(15, colorCyan);

                // Emerald block here means random color, while in the admin menu the same material
                // means start; the inventory title decides which one applies.
                ItemStack pRandom = new ItemStack(Material.EMERALD_BLOCK, 1);
                ItemMeta pRandomMeta = pRandom.getItemMeta();
                pRandomMeta.setDisplayName("Random");
                pRandom.setItemMeta(pRandomMeta);
                inv.setItem(27, pRandom); // Base un item à un slot

                // Créé un item pour la liste
                ItemStack pList = new ItemStack(Material.PAPER, 1);
                ItemMeta pListMeta = pList.getItemMeta();
                pListMeta.setDisplayName("List");
                pList.setItemMeta(pListMeta);
                inv.setItem(28, pList);

                // The Leave item is placed after the menu is opened; it still shows because the
                // open view is backed by this same inventory.
                player.openInventory(inv); // Ouvre l'inventaire

                // Créé un item pour quitter
                ItemStack pLeave = new ItemStack(Material.REDSTONE_BLOCK, 1);
                ItemMeta pLeaveMeta = pLeave.getItemMeta();
                pLeaveMeta.setDisplayName("Leave");
                pLeave.setItemMeta(pLeaveMeta);
                inv.setItem(35, pLeave);
            }
        } else { // Sinon (si le game n'est pas en attente)
            // Si l'item est un spawn egg et que l'item porte le bon nom :
            if (item.getType() == Material.MONSTER_EGG && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equalsIgnoreCase("§6§kXXX§r§6§l Choose A Color §r§6§kXXX")) {
                // During a game the color egg only opens an informational menu whose TNT item just
                // closes it.
                Inventory inv = Bukkit.createInventory (null, 27, "§6§lGame in playing"); // Créé un nouveau inventaire

                // Créé un premier item
                ItemStack colorTnt = new ItemStack(Material.TNT, 1);
                ItemMeta colorTntMeta = colorTnt.getItemMeta();
                colorTntMeta.setDisplayName("§5In Playing");
                colorTnt.setItemMeta(colorTntMeta);
                inv.setItem(13, colorTnt); // Base un item à un slot

                player.openInventory(inv); // Ouvre l'inventaire
            }
        }
    }

    /**
     * Méthode se déclanchant lors d'un click dans un inventaire
     * @param event (InventoryClickEvent) permet de pouvoir utiliser une fonction bukkit (InventoryClickEvent)
     */
    @EventHandler
    public void onClick (InventoryClickEvent event) {
        // Menus are identified by their title string, so every title check here must match the
        // titles set in onInteract.
        Inventory inv = event.getInventory(); // Déclare un inventaire grâce au type Inventory
        // The cast assumes only players click inventories.
        Player player = (Player)event.getWhoClicked(); // Déclare un player grâce au type player
        ItemStack item = event.getCurrentItem(); // Obtient l'item interragit grâce à une méthode

        // Clicks on empty slots or outside the window have no current item.
        if (item == null) { // Si le joueur n'a pas cliqué sur un item
            return; // Retourne
        }

        if (inv.getName().equals("§6§lChoose A Color")) { // Si l'inventaire porte le bon nom
            // Cancelling keeps the clicked item from being taken out of the menu.
            event.setCancelled (true); // Permet d'annuler l'évènement
            player.closeInventory(); // Enlève l'inventaire au joueur
            if (item.getType() == Material.COAL_ORE) {
                // The loop finds the clicker's index in the player list and stores the color at
                // the same index; a player not in the game gets nothing, and pCreator must be set
                // or the notice to the creator fails.
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.getPlayers().get(i) == player) {
                        main.colors[i] = "§7Grey";
                        player.sendMessage ("§3Color §7Grey §3chose");
                        main.pCreator.sendMessage ("§3" + player.getDisplayName() + " chose §7Grey");
                    }
                }
            } else if (item.getType() == Material.REDSTONE_ORE) {
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.getPlayers().get(i) == player) {
                        main.colors[i] = "§4Red";
                        player.sendMessage ("§3Color §4Red §3chose");
                        main.pCreator.sendMessage ("§3" + player.getDisplayName() + " chose §4Red");
                    }
                }
            } else if (item.getType() == Material.LAPIS_ORE) {
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.getPlayers().get(i) == player) {
                        main.colors[i] = "§1Blue";
                        player.sendMessage ("§3Color §1Blue §3chose");
                        main.pCreator.sendMessage ("§3" + player.getDisplayName() + " chose §1Blue");
                    }
                }
            } else if (item.getType() == Material.EMERALD_ORE) {
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.getPlayers().get(i) == player) {
                        main.colors[i] = "§2Green";
                        player.sendMessage ("§3Color §2Green §3chose");
                        main.pCreator.sendMessage ("§3" + player.getDisplayName() + " chose §2Green");
                    }
                }
            } else if (item.getType() == Material.DIAMOND_ORE) {
                for (int i = 0; i < main.getPlayers().size(); i++) {
                    if (main.getPlayers().get(i) == player) {
                        main.colors[i] = "§bCyan";
                        player.sendMessage ("§3Color §bCyan §3chose");
                        main.pCreator.sendMessage ("§3" + player.getDisplayName() + " chose §bCyan");
                    }
                }
            } else if (item.getType() == Material.EMERALD_BLOCK) {
                // The random choice and the leave action are handled by Main; leave is the same
                // action as "/pg leave".
                main.randomPG(player);
            } else if (item.getType() == Material.REDSTONE_BLOCK) {
                main.leavePG(player);
            } else if (item.getType() == Material.PAPER) {
                main.listPG(player);
            }
        } else if (inv.getName().equals("§6§lGame in playing")) {
            event.setCancelled (true);
            if (item.getType() == Material.TNT) {
                player.closeInventory();
            }
        }

        // This is a separate if, not an else-if, so it is checked after the player menus; the
        // titles are distinct, so only one branch runs.
        if (inv.getName().equals("§6§lParrots Game Egg")) { // Si l'inventaire porte le bon nom
            event.setCancelled (true); // Permet d'annuler l'évènement
            player.closeInventory(); // Enlève l'inventaire au joueur
            if (item.getType() == Material.EMERALD_BLOCK) {
                // The admin menu's buttons run the same Main methods as the /pga start, delete and
                // list subcommands.
                main.startPGA (player);
            } else if (item.getType() == Material.REDSTONE_BLOCK) {
                main.deletePGA (player);
            } else if (item.getType() == Material.PAPER) {
                main.listPGA (player);
            }
        } else if (inv.getName().equals("§6§lNo game created")) {
            event.setCancelled (true);
            if (item.getType() == Material.TNT) {
                player.closeInventory();
            }
        }
    }
}
