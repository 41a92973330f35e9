package be.obrovel.parrotsgame.commands;

import be.obrovel.parrotsgame.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Classe permettant de donner les commandes des joueurs
 */
public class Commandpg implements CommandExecutor{

    /**
     * The plugin instance is the only route to the game state; this class holds no state of its
     * own.
     */
    private Main main;

    /**
     * Constructeur permettant d'appeler les méthodes de la classe Main
     * @param main instance de la classe main, permettant de faire un lien avec cette fichier et la classe main
     */
    public Commandpg (Main main){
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

            // Commande pg
            if (cmd.getName().equalsIgnoreCase("pg")){

                // Si la commande n'a pas d'argument : affichage de l'aide
                if (args.length == 0) {
                    // With no arguments the overview is shown and false is returned, so Bukkit
                    // also prints the usage text from the plugin description.
                    player.sendMessage(ChatColor.GOLD + "Parrots Game by Lumbrix");
                    player.sendMessage(ChatColor.YELLOW + "/pg help -> list of players commands");
                    player.sendMessage(ChatColor.YELLOW + "/pga help -> list of admin commands");
                    return false;
                }

                // Si la commande à pour argument : affichage de l'aide joueur
                else if (args[0].equalsIgnoreCase("help")) {
                    player.sendMessage(ChatColor.GOLD + "[ParrotsGame] help players commands :");
                    player.sendMessage(ChatColor.YELLOW + "/pg help -> list of commands");
                    player.sendMessage(ChatColor.YELLOW + "/pg about -> about ParotsGame");
                    player.sendMessage(ChatColor.YELLOW + "/pg join -> join the parrots game");
                    player.sendMessage(ChatColor.YELLOW + "/pg leave -> leave the parrots game");
                    player.sendMessage(ChatColor.YELLOW + "/pg list -> list of players");
                    return true;
                }

                // Si la commande à pour argument : affichage du about
                else if (args[0].equalsIgnoreCase("about")) {
                    player.sendMessage(ChatColor.YELLOW + "[ParrotsGame] about ParrotsGame :");
                    player.sendMessage(ChatColor.YELLOW + "Parrots Game is a lucky game with bet made by Lumbrix");
                    return true;
                }

                // Si la commande à pour argument : rejoindre la partie
                else if (args[0].equalsIgnoreCase("join")) {
                    // Join, leave and list hand all checks and messages to Main, then return
                    // true, so Bukkit prints no usage text after them.
                    main.joinPG(player);
                    return true;
                }

                // Si la commande à pour argument : quitter la partie
                else if (args[0].equalsIgnoreCase("leave")) {
                    main.leavePG(player);
                    return true;
                }

                // Si la commande à pour argument : afficher la liste des joueurs
                else if (args[0].equalsIgnoreCase("list")) {
                    main.listPG(player);
                    return true;
                }

                // Sinon (si mauvais argument) : affiche l'aide
                else {
                    // An unknown subcommand gets the same overview as no argument, but without the
                    // early return.
                    player.sendMessage(ChatColor.GOLD + "Parrots Game by Lumbrix");
                    player.sendMessage(ChatColor.YELLOW + "/pg help -> list of players commands");
                    player.sendMessage(ChatColor.YELLOW + "/pga help -> list of admin commands");
                }
            }
        }
        // Reached by non-player senders, by other command names and by unknown arguments; the
        // console gets no reply at all.
        return false;
    }
}
