package be.obrovel.parrotsgame.commands;

import be.obrovel.parrotsgame.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Classe permettant de donner les commandes des administrateurs
 */
public class Commandpga implements CommandExecutor{

    /**
     * The plugin instance is the only route to the game state; this class holds no state of its
     * own.
     */
    private Main main;

    /**
     * Constructeur permettant d'appeler les méthodes de la classe Main
     * @param main instance de la classe main, permettant de faire un lien avec cette fichier et la classe main
     */
    public Commandpga (Main main){
        this.main = main;
    }

    /**
     * Méthode permettant d'executer les commandes
     * @param sender la source de la commande
     * @param cmd la commande donné par le joueur
     * @param msg l'alias utilisé pour la commande
     * @param args les arguments de la commande dans un tableau
     */
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

        // Vérification si c'est un joueur
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Commande pga
            if (cmd.getName().equalsIgnoreCase("pga")){

                // Si la commande n'a pas d'argument : affichage de l'aide
                if (args.length == 0) {
                    // No argument shows the shared overview and returns false, so Bukkit also
                    // prints the registered usage text.
                    player.sendMessage(ChatColor.GOLD + "Parrots Game by Lumbrix");
                    player.sendMessage(ChatColor.YELLOW + "/pg help -> list of players commands");
                    player.sendMessage(ChatColor.YELLOW + "/pga help -> list of admin commands");
                    return false;
                }

                // Si la commande à pour argument : affichage du help
                else if (args[0].equalsIgnoreCase("help")) {
                    player.sendMessage(ChatColor.GOLD + "[ParrotsGame] help admin commands :");
                    // Only the usage text names price and rounds; createPGA receives the whole
                    // args array, with "create" still at index 0.
                    player.sendMessage(ChatColor.YELLOW + "/pga create <price> <rounds> -> create a parrots game");
                    player.sendMessage(ChatColor.YELLOW + "/pga start -> start the parrots game");
                    player.sendMessage(ChatColor.YELLOW + "/pga delete -> delete the parrots game");
                    player.sendMessage(ChatColor.YELLOW + "/pga list -> list of players");
                    return true;
                }

                // Si la commande à pour argument : lancer la création d'une partie
                else if (args[0].equalsIgnoreCase("create")) {
                    // Argument parsing and validation for create happen inside Main, not here.
                    main.createPGA(player, args);
                    return true;
                }

                // Si la commande à pour argument : lancer la partie
                else if (args[0].equalsIgnoreCase("start")) {
                    // Start, delete and list return true once Main has handled them, so Bukkit
                    // prints no usage text after them.
                    main.startPGA(player);
                    return true;
                }

                // Si la commande à pour argument : supprimer le game
                else if (args[0].equalsIgnoreCase("delete")) {
                    main.deletePGA(player);
                    return true;
                }

                // Si la commande à pour argument : afficher la liste des joueurs
                else if (args[0].equalsIgnoreCase("list")) {
                    main.listPGA(player);
                    return true;
                }

                // Sinon (si mauvais argument)
                else {
                    player.sendMessage(ChatColor.GOLD + "Parrots Game by Lumbrix");
                    player.sendMessage(ChatColor.YELLOW + "/pg help -> list of players commands");
                    player.sendMessage(ChatColor.YELLOW + "/pga help -> list of admin commands");
                }
            }
        }
        // Non-player senders and unknown arguments end here; nothing here checks a permission, so
        // any restriction must come from the command registration or Main.
        return false;
    }
}
