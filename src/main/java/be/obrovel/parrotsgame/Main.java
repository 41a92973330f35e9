/*
 * Runs a colour-guessing game on a server: an admin creates it with a prize and a round count,
 * players join and each gets a random colour, and each start call draws one colour per round,
 * paying the prize to every player whose colour matches. The plugin object holds all game state:
 * the state value, the joined players, a colours array kept index-aligned with the players, the
 * creator, the prize, and the round counters. Commands and listeners built in onEnable receive
 * this instance and call its methods, so those methods rely on the state checks here to ignore
 * calls made out of order.
 */
package be.obrovel.parrotsgame;

import be.obrovel.parrotsgame.commands.Commandpg;
import be.obrovel.parrotsgame.commands.Commandpga;
import be.obrovel.parrotsgame.listeners.Listenerspg;
import be.obrovel.parrotsgame.states.Statespg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SpawnEggMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Stays null until the first create, so every isState check is false until then and no game
     * counts as waiting or playing.
     */
    private Statespg state;
    /**
     * Join order matters: a player's index here is the index of their colour in colors, and every
     * removal has to keep the two aligned.
     */
    private List<Player> players = new ArrayList<Player>();
    /**
     * Fixed at 100 slots; slot i holds the colour string assigned to the player at index i of
     * players, or null if none has been assigned.
     */
    public String[] colors = new String[100];

    /**
     * Set only when a create succeeds and kept after the game ends, so the same player stays
     * blocked from joining or leaving until someone else creates a game.
     */
    public Player pCreator;
    /**
     * Prize per winning player per round, paid through an eco give command.
     */
    private int price;
    /**
     * Total rounds for the current game, and nRound counts the rounds already played (0 after
     * create).
     */
    public int round;
    public int nRound;

    @Override
    public void onEnable() {
        System.out.println("ParrotsGame Enable");
        System.out.println("Parrotmaster is the boss");

        // Each command executor gets this instance so its handlers can reach the shared game
        // state.
        getCommand("pg").setExecutor(new Commandpg(this));
        getCommand("pga").setExecutor(new Commandpga(this));

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new Listenerspg(this), this);
    }

    @Override
    public void onDisable() {
        System.out.println("ParrotsGame Disable");
    }

	public void setState(Statespg state) {
		this.state = state;
	}
	
	/**
	 * Compares enum constants by identity, which works because each constant exists once.
	 */
	public boolean isState(Statespg state) {
		if(this.state == state)
			return true;
		else
			return false;
	}
		
	public List<Player> getPlayers() {
		return players;
	}

	// args[1] : prix, args[2] : nombre de rounds (les deux doivent être > 0)
	public void createPGA(Player p, String[] args) {
		// Blocks a second game while one is waiting or playing; a FINISH or never-set state lets a
		// new one be created.
		if(isState(Statespg.PLAYING) || isState(Statespg.WAITING)) {
			p.sendMessage("§5A parrot game created by "+pCreator.getDisplayName()+"§5 is already in process");
		} else {
			// Needs at least three arguments; args[0] is not read here. For example, args of
			// create, 50 and 3 give a price of 50 and 3 rounds. A non-numeric value makes parseInt
			// throw before any state changes.
			if(args.length >2) {
				price = Integer.parseInt(args[1]);
				round = Integer.parseInt(args[2]);
				nRound = 0; 
				} else {
				price = -1;
				round = -1;
				nRound = 0; 
			}
			// The -1 values from the short-argument branch fall through to the error message here,
			// as does a zero or negative price or round count.
			if ( price > 0 && round > 0 ) {
				setState(Statespg.WAITING);
				pCreator = p;	
				ItemStack parrotEgg = new ItemStack(Material.MONSTER_EGG,1);
				SpawnEggMeta parrotEggMeta = (SpawnEggMeta) parrotEgg.getItemMeta();
				parrotEggMeta.setSpawnedType(EntityType.PARROT);
				parrotEggMeta.setDisplayName("§6§kXXX§r§6§l Parrots Game Egg §r§6§kXXX");
				parrotEggMeta.setLore(Arrays.asList("1. Set the game", "2. Wait for players", "3. Start the game"));
				parrotEgg.setItemMeta(parrotEggMeta);
				// The item the creator held moves to a free slot, so the egg in hand replaces nothing.
				ItemStack held = p.getInventory().getItemInMainHand();
				p.getInventory().setItemInMainHand(parrotEgg);
				if(held != null && held.getType() != Material.AIR) {
					p.getInventory().addItem(held);
				}
				// Echoes the raw argument text, so the broadcast shows exactly what was typed, not
				// the parsed numbers.
				Bukkit.broadcastMessage("§3Parrot game create with "+args[2]+" rounds and "+args[1]+"$ to win : /pg join to join the game");
			}
			else {
				p.sendMessage("§5Error in the price or the round -> /pga create <price> <rounds>");
			}
		}
	}
	/**
	 * Each call plays one round. With round = 3, the first three calls announce rounds 1/3 to 3/3
	 * while nRound goes from 0 to 3. The fourth call finds 3 < 3 false and ends the game. The
	 * first call also moves WAITING to PLAYING.
	 */
	public void startPGA(Player p) {
		if(isState(Statespg.WAITING) || isState(Statespg.PLAYING)) {
			if(isState(Statespg.WAITING)) {
				setState(Statespg.PLAYING); 
			}
			
			// Sent on every call, so players see this message before every round.
			for (int i=0;i<getPlayers().size();i++) {
				getPlayers().get(i).sendMessage("§5Game started");
			}
			if(nRound < round) {
				pCreator.sendMessage("§3Round "+(nRound+1)+"/"+round);
				for(int i=0;i<getPlayers().size();i++) {
					getPlayers().get(i).sendMessage("§3Round "+(nRound+1)+"/"+round);
				}
				
				String result = null;
				Random rand = new Random();
				// nextInt(5) gives 0 to 4, so the switch always sets result to one of five
				// colours.
				int n = rand.nextInt(5);
				
				switch(n) {
					case 0 :
						result = "§7Grey";
					break;
					case 1:
						result = "§4Red";
					break;
					case 2:
						result = "§1Blue";
					break;
					case 3:
						result = "§2Green";
					break;
					case 4:
						result = "§bCyan";
					break;
				}
				
				pCreator.sendMessage("§3The result is "+result);
				for(int i=0;i<getPlayers().size();i++) {
					getPlayers().get(i).sendMessage("§3The result is "+result);
					// The match works because randomPG stores the same string literals, and Java
					// shares one instance per identical literal. A colour stored from any other
					// source would never match here.
					if(colors[i] == result) {
						// The prize is paid by running an eco give command as the creator, once
						// per winning player per round, to the account name (not a nickname).
						pCreator.performCommand("eco give "+getPlayers().get(i).getName()+" "+price);
						getPlayers().get(i).sendMessage("§aYou WIN the "+(nRound+1)+" round");
						pCreator.sendMessage("§a"+getPlayers().get(i).getDisplayName()+" WIN the "+(nRound+1)+" round");
					}
					else {
						getPlayers().get(i).sendMessage("§cYou LOOSE the "+(nRound+1)+" round");
					}
				}
				
				// Counts the round just played, so the next call plays the following round or ends
				// the game.
				nRound++;
				return;
			}
			else {
				// Cleanup on finish is the same as in deletePGA. Only the broadcast text differs.
				setState(Statespg.FINISH);
				// on rend les joueur disspo pour player à un autre jeux
				ItemStack chooseColor = new ItemStack(Material.MONSTER_EGG,1);
				SpawnEggMeta chooseColorMeta = (SpawnEggMeta) chooseColor.getItemMeta();
				chooseColorMeta.setSpawnedType(EntityType.PARROT);
				chooseColorMeta.setDisplayName("§6§kXXX§r§6§l Choose A Color §r§6§kXXX");
				chooseColorMeta.setLore(Arrays.asList("1. Right clic to open the menu", "2. Choose a color", "3. Wait for result"));
				chooseColor.setItemMeta(chooseColorMeta);
				// Walks backwards so that removing index i never shifts a player who has not been
				// visited yet. The colour at the same index is cleared before the player is
				// removed.
				for(int i=getPlayers().size() - 1;i>=0;i--) {
					getPlayers().get(i).sendMessage("§3Game finish");
					getPlayers().get(i).setGameMode(GameMode.SURVIVAL);
					// The rebuilt egg is compared to inventory stacks by type, amount and meta.
					// Its name, lore and spawned type must stay identical to those in joinPG, or
					// the item is not found.
					if (getPlayers().get(i).getInventory().contains(chooseColor)) {
						getPlayers().get(i).getInventory().remove(chooseColor);
					}
					colors[i]=null;
					getPlayers().remove(getPlayers().get(i));
				}
				
				// on retire l'item au creator
				ItemStack parrotEgg = new ItemStack(Material.MONSTER_EGG,1);
				SpawnEggMeta parrotEggMeta = (SpawnEggMeta) parrotEgg.getItemMeta();
				parrotEggMeta.setSpawnedType(EntityType.PARROT);
				parrotEggMeta.setDisplayName("§6§kXXX§r§6§l Parrots Game Egg §r§6§kXXX");
				parrotEggMeta.setLore(Arrays.asList("1. Set the game", "2. Wait for players", "3. Start the game"));
				parrotEgg.setItemMeta(parrotEggMeta);
				// Also matched by full equality, so this egg must stay identical to the one built
				// in createPGA.
				if (pCreator.getInventory().contains(parrotEgg)) {
					pCreator.getInventory().remove(parrotEgg);
				}
				pCreator.sendMessage("§3Parrot game finish");
			}		
		} 
		else {
			if(isState(Statespg.PLAYING)) {
				p.sendMessage("§5Game already in playing");
				
			} else {
				p.sendMessage("§5No parrot game created");
				p.sendMessage("§5You can create a game with /pg create");
			}				
		}		
	}
	/**
	 * Ends a waiting or running game at once, whatever the round count. Players go back to
	 * survival, lose their colour egg and are removed, and the creator loses the game egg.
	 */
	public void deletePGA(Player p) {
		if(isState(Statespg.WAITING) || isState(Statespg.PLAYING)) {
			setState(Statespg.FINISH);
			// on rend les joueur disspo pour player à un autre jeux
			ItemStack chooseColor = new ItemStack(Material.MONSTER_EGG,1);
			SpawnEggMeta chooseColorMeta = (SpawnEggMeta) chooseColor.getItemMeta();
			chooseColorMeta.setSpawnedType(EntityType.PARROT);
			chooseColorMeta.setDisplayName("§6§kXXX§r§6§l Choose A Color §r§6§kXXX");
			chooseColorMeta.setLore(Arrays.asList("1. Right clic to open the menu", "2. Choose a color", "3. Wait for result"));
			chooseColor.setItemMeta(chooseColorMeta);
			for(int i=getPlayers().size() - 1;i>=0;i--) {
				getPlayers().get(i).sendMessage("§5game stopped");
				getPlayers().get(i).setGameMode(GameMode.SURVIVAL);
				if (getPlayers().get(i).getInventory().contains(chooseColor)) {
					getPlayers().get(i).getInventory().remove(chooseColor);
				}
				colors[i]=null;
				getPlayers().remove(getPlayers().get(i));
			}	
			
			// on retire l'item au creator
			ItemStack parrotEgg = new ItemStack(Material.MONSTER_EGG,1);
			SpawnEggMeta parrotEggMeta = (SpawnEggMeta) parrotEgg.getItemMeta();
			parrotEggMeta.setSpawnedType(EntityType.PARROT);
			parrotEggMeta.setDisplayName("§6§kXXX§r§6§l Parrots Game Egg §r§6§kXXX");
			parrotEggMeta.setLore(Arrays.asList("1. Set the game", "2. Wait for players", "3. Start the game"));
			parrotEgg.setItemMeta(parrotEggMeta);
			if (pCreator.getInventory().contains(parrotEgg)) {
				pCreator.getInventory().remove(parrotEgg);
			}
			
			// Avoids sending the creator the same notice twice when the creator runs the delete.
			if(pCreator != p) {
				pCreator.sendMessage("§3Parrot game deleted");				
			}
			p.sendMessage("§3Parrot game deleted");
		} 
		else {
			p.sendMessage("§5No parrot game created");			
		}
	}
	/**
	 * Shows each player's colour by index. A player without a colour shows as null, because string
	 * concatenation prints a null reference that way.
	 */
	public void listPGA(Player p) {
		if( getPlayers().size() > 0) {
			p.sendMessage("§3List of players ("+getPlayers().size()+") :");
			for(int i=0;i<getPlayers().size();i++) {
				p.sendMessage("§3"+getPlayers().get(i).getDisplayName()+" - "+colors[i]);
			}
		}
		else {
			p.sendMessage("§50 player in game");
		}	
	}

	/**
	 * The creator check runs before the state check. Joining is possible only while the game is
	 * WAITING, and a player already in the list cannot be added twice.
	 */
	public void joinPG(Player p) {
		if(p == pCreator) {
			p.sendMessage("§5The creator can't join his game");
			return;
		}
		if(isState(Statespg.WAITING)) {
			// si le jouer n'est pas déjà dans la liste
			if (!getPlayers().contains(p)) {
				pCreator.sendMessage("§3"+p.getDisplayName()+" joined the game");
				for(int i=0;i<getPlayers().size();i++) {
					getPlayers().get(i).sendMessage("§3"+p.getDisplayName()+" joined the game");
				}
				ItemStack chooseColor = new ItemStack(Material.MONSTER_EGG,1);
				SpawnEggMeta chooseColorMeta = (SpawnEggMeta) chooseColor.getItemMeta();
				chooseColorMeta.setSpawnedType(EntityType.PARROT);
				chooseColorMeta.setDisplayName("§6§kXXX§r§6§l Choose A Color §r§6§kXXX");
				chooseColorMeta.setLore(Arrays.asList("1. Right clic to open the menu", "2. Choose a color", "3. Wait for result"));
				chooseColor.setItemMeta(chooseColorMeta);
				// The item the player held moves to a free slot, so the egg in hand replaces nothing.
				ItemStack held = p.getInventory().getItemInMainHand();
				p.getInventory().setItemInMainHand(chooseColor);
				if(held != null && held.getType() != Material.AIR) {
					p.getInventory().addItem(held);
				}
				
				getPlayers().add(p);
				// Moves the joiner to the creator's location, and adventure mode stays until the
				// game finishes, is deleted, or the player leaves.
				p.teleport(pCreator);
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage("§3You successfully joined the game");
			} else {
				p.sendMessage("§5Already in game");			
			}				
			
		}
		else {
			p.sendMessage("§5No parrot game in waiting");
		}
	}
	/**
	 * Removes the player and shifts later colours down one slot so indices still line up. Gives
	 * survival back, takes the colour egg and tells everyone left.
	 */
	public void leavePG(Player p) {
		if(p == pCreator) {
			p.sendMessage("§5The creator can't leave his game");
			p.sendMessage("§5You can stop the game with /pga delete");
			return;
		}
		if (getPlayers().contains(p)) {
			
			// A player appears at most once, since joinPG rejects duplicates, so this loop removes
			// at most one entry. It keeps going over the shortened list without finding another
			// match.
			for(int i=0;i<getPlayers().size();i++) {
				if(getPlayers().get(i) == p) {
					getPlayers().remove(p);
					// on décale les couleurs pour garder le même index que les players
					System.arraycopy(colors, i + 1, colors, i, colors.length - i - 1);
					colors[colors.length - 1] = null;
					// on remet le player en survival
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage("§3You successfully left the game");
					
					ItemStack chooseColor = new ItemStack(Material.MONSTER_EGG,1);
					SpawnEggMeta chooseColorMeta = (SpawnEggMeta) chooseColor.getItemMeta();
					chooseColorMeta.setSpawnedType(EntityType.PARROT);
					chooseColorMeta.setDisplayName("§6§kXXX§r§6§l Choose A Color §r§6§kXXX");
					chooseColorMeta.setLore(Arrays.asList("1. Right clic to open the menu", "2. Choose a color", "3. Wait for result"));
					chooseColor.setItemMeta(chooseColorMeta);
					if (p.getInventory().contains(chooseColor)) {
						p.getInventory().remove(chooseColor);
					}
			
					pCreator.sendMessage("§3"+p.getDisplayName()+" left the game");
					for(int j=0;j<getPlayers().size();j++) {
						getPlayers().get(j).sendMessage("§3"+p.getDisplayName()+" left the game");
					}				
				}
			}			
		} else {
			p.sendMessage("§5Not in game");			
		}	
	}
	/**
	 * Picks one of the same five colours the rounds draw from and stores it at the caller's index.
	 * Calling again replaces the previous pick.
	 */
	public void randomPG(Player p) {
	//  check si p est dans la liste	
		String result = null;
		Random rand = new Random();
		int n = rand.nextInt(5);
		
		switch(n) {
			case 0 :
				result = "§7Grey";
			break;
			case 1:
				result = "§4Red";
			break;
			case 2:
				result = "§1Blue";
			break;
			case 3:
				result = "§2Green";
			break;
			case 4:
				result = "§bCyan";
			break;
		}
		
		// A caller who is not in players matches no index, so nothing is stored and no message is
		// sent.
		for(int i =0;i<getPlayers().size();i++) {
			if(getPlayers().get(i) == p) {
				colors[i] = result;
				p.sendMessage("§3Color "+result+" §3chose");
				pCreator.sendMessage("§3"+p.getDisplayName()+" chose "+result);
			}
		}
		
	}	
	/**
	 * Unlike listPGA, this shows names only and keeps the other players' colours hidden.
	 */
	public void listPG(Player p) {
		if(getPlayers().size() > 0 ){
			p.sendMessage("§3List of players ("+getPlayers().size()+") :");
			for (int i=0;i<getPlayers().size();i++) {
				p.sendMessage("§3"+getPlayers().get(i).getDisplayName());
			}
		}
		else {
			p.sendMessage("§50 player in game");
		}
	}
	
}
