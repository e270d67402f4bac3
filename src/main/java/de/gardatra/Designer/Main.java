/*
 * Lets players recolor leather armor and build custom fireworks through chest-style menus on a
 * Bukkit server. The design command opens a nine-slot picker, and onClickItem turns a pick into a
 * call to design or designFirework. The four recipes added in onEnable reach design by way of
 * craftingEvent. Both editors reset the player's entries in the per-player maps, open a menu of
 * named buttons, and start a per-tick task that redraws the preview from those maps until the menu
 * is left. onItemClick matches button display names to change the maps and, on a Finish button,
 * gives the player the finished item, so each name must stay identical where the item is built and
 * where the click is matched.
 */
package de.gardatra.Designer;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plugin registers itself as its own listener in onEnable, so all three event handlers below
 * receive every matching event on the server and must filter by title, material or name
 * themselves.
 */
public class Main extends JavaPlugin implements Listener {
	
	
	public void onEnable() {
		// Without this registration none of the click or craft handlers would run, and the recipes
		// would just produce named leather pieces.
		getServer().getPluginManager().registerEvents(this, this);
		//Helm
		ItemStack helmetStack = new ItemStack(Material.LEATHER_HELMET, 1);
		ItemMeta helmetMeta = helmetStack.getItemMeta();
		helmetMeta.setDisplayName("§c§lClick to Design Leather Helmet.");
		helmetStack.setItemMeta(helmetMeta);
		// Sticks sit on two opposite corners with the leather piece in the centre. The result is
		// the same piece carrying the red bold name that craftingEvent compares against to open
		// the editor.
		ShapedRecipe helmetRecipe = new ShapedRecipe(helmetStack);
		helmetRecipe.shape("SXX", "XBX", "XXS");
		helmetRecipe.setIngredient('S', Material.STICK);
		helmetRecipe.setIngredient('B', Material.LEATHER_HELMET);
		getServer().addRecipe(helmetRecipe);
		//Chestplate
		ItemStack chestplateStack = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta chestplateMeta = chestplateStack.getItemMeta();
		chestplateMeta.setDisplayName("§c§lClick to Design Leather Chestplate.");
		chestplateStack.setItemMeta(chestplateMeta);
		// Same layout as the helmet recipe. The result name must stay equal to the chestplate text
		// tested in craftingEvent.
		ShapedRecipe chestplateRecipe = new ShapedRecipe(chestplateStack);
		chestplateRecipe.shape("SXX", "XBX", "XXS");
		chestplateRecipe.setIngredient('S', Material.STICK);
		chestplateRecipe.setIngredient('B', Material.LEATHER_CHESTPLATE);
		getServer().addRecipe(chestplateRecipe);
		//Leggins
		ItemStack leggingsStack = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		ItemMeta leggingsMeta = leggingsStack.getItemMeta();
		leggingsMeta.setDisplayName("§c§lClick to Design Leather Leggins.");
		leggingsStack.setItemMeta(leggingsMeta);
		// The name spells Leggins, and craftingEvent tests that exact spelling, so both must
		// change together.
		ShapedRecipe leggingsRecipe = new ShapedRecipe(leggingsStack);
		leggingsRecipe.shape("SXX", "XBX", "XXS");
		leggingsRecipe.setIngredient('S', Material.STICK);
		leggingsRecipe.setIngredient('B', Material.LEATHER_LEGGINGS);
		getServer().addRecipe(leggingsRecipe);
		//Boots
		ItemStack bootsStack = new ItemStack(Material.LEATHER_BOOTS, 1);
		ItemMeta bootsMeta = bootsStack.getItemMeta();
		bootsMeta.setDisplayName("§c§lClick to Design Leather Boots.");
		bootsStack.setItemMeta(bootsMeta);
		// Same pattern for boots. Only the display name lets craftingEvent tell this result from
		// plainly crafted boots.
		ShapedRecipe bootsRecipe = new ShapedRecipe(bootsStack);
		bootsRecipe.shape("SXX", "XBX", "XXS");
		bootsRecipe.setIngredient('S', Material.STICK);
		bootsRecipe.setIngredient('B', Material.LEATHER_BOOTS);
		getServer().addRecipe(bootsRecipe);
	}
	/**
	 * This map holds the working red value per player. It is set to 100 when an editor opens and
	 * stepped by 10 in onItemClick, staying between 10 and 240. The green and blue maps work the
	 * same way, starting at 150 and 50. Entries stay after a menu closes and are overwritten when
	 * an editor is next opened.
	 */
	HashMap<Player, Integer> PlayerDesignerR = new HashMap<Player, Integer>();
	HashMap<Player, Integer> PlayerDesignerG = new HashMap<Player, Integer>();
	HashMap<Player, Integer> PlayerDesignerB = new HashMap<Player, Integer>();
	/**
	 * This holds the flight power from 1 to 3, chosen in the firework editor. It is passed to
	 * FireworkMeta.setPower for both the preview and the finished firework.
	 */
	HashMap<Player, Integer> PlayerFireworkPower = new HashMap<Player, Integer>();
	/**
	 * This holds the shape code from 1 to 5, mapped to BALL, BALL_LARGE, BURST, STAR and CREEPER
	 * wherever a FireworkEffect is built here.
	 */
	HashMap<Player, Integer> PlayerFireworkEffect = new HashMap<Player, Integer>();
	
	/**
	 * This prefix is put in front of the plugin's status and permission messages in chat.
	 */
	String prefix = "§c[Designer]§7 ";
	/**
	 * Only the design command sent by a player opens the picker and returns true. A non-player
	 * sender gets a message and false, and a player's other commands also return false, which
	 * Bukkit treats as a failed command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("design")) {
				// The picker has no holder, so onClickItem recognizes it by this exact title
				// alone; the two strings must stay equal.
				Inventory inv = Bukkit.createInventory(null, 9, "§c§lDesigner");
				//Helm
				ItemStack helmetStack = new ItemStack(Material.LEATHER_HELMET, 1);
				ItemMeta helmetMeta = helmetStack.getItemMeta();
				helmetMeta.setDisplayName("§6Design a Leather Helmet.");
				helmetStack.setItemMeta(helmetMeta);
				//Chestplate
				ItemStack chestplateStack = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
				ItemMeta chestplateMeta = chestplateStack.getItemMeta();
				chestplateMeta.setDisplayName("§6Design a Leather Chestplate.");
				chestplateStack.setItemMeta(chestplateMeta);
				//Leggins
				ItemStack leggingsStack = new ItemStack(Material.LEATHER_LEGGINGS, 1);
				ItemMeta leggingsMeta = leggingsStack.getItemMeta();
				leggingsMeta.setDisplayName("§6Design a Leather Leggins.");
				leggingsStack.setItemMeta(leggingsMeta);
				//Boots
				ItemStack bootsStack = new ItemStack(Material.LEATHER_BOOTS, 1);
				ItemMeta bootsMeta = bootsStack.getItemMeta();
				bootsMeta.setDisplayName("§6Design Leather Boots.");
				bootsStack.setItemMeta(bootsMeta);
				//Firework
				ItemStack fireworkStack = new ItemStack(Material.FIREWORK, 1);
				ItemMeta fireworkMeta = fireworkStack.getItemMeta();
				fireworkMeta.setDisplayName("§6Design a Firework.");
				fireworkStack.setItemMeta(fireworkMeta);
				
				// Slots 0 to 3 hold the armor pieces and slot 8 the firework, leaving slots 4 to 7
				// empty. onClickItem routes by the clicked item's material, not by its slot.
				inv.setItem(0, helmetStack);
				inv.setItem(1, chestplateStack);
				inv.setItem(2, leggingsStack);
				inv.setItem(3, bootsStack);
				inv.setItem(8, fireworkStack);
				p.openInventory(inv);
				return true;
			}
		}else {
			sender.sendMessage(prefix+"You must be a Player to do that.");
		}
		return false;
	}
	/**
	 * Handles clicks in the picker. Each click is cancelled and denied, so nothing can be taken
	 * out. Piece codes passed to design are 1 chestplate, 2 helmet, 3 leggings and 4 boots.
	 * Operators skip the design permission checks, and everyone else needs the matching design.*
	 * node.
	 */
	@EventHandler
	public void onClickItem(InventoryClickEvent event) {
		if(event.getInventory().getTitle().equalsIgnoreCase("§c§lDesigner")) {
			event.setCancelled(true);
			event.setResult(Result.DENY);
			// The picker closes on every click, including clicks on empty space, on empty slots
			// and refused permissions. The chosen editor then opens as a fresh menu.
			event.getView().close();
			Player p = (Player)event.getWhoClicked();
				// A click outside the window has no item.
				if(event.getCurrentItem() == null) {
					return;
				}
				// Each branch compares the material only. A click on an empty slot gives an AIR
				// item that matches no branch, so nothing opens.
				if(event.getCurrentItem().getType() == Material.LEATHER_HELMET) {
					if(p.isOp()) {
						design(2, (Player)event.getView().getPlayer());
					}
					else {
						if(p.hasPermission("design.helmet")) {
							design(2,(Player)event.getView().getPlayer());
						}else {
							p.sendMessage(prefix+"You have no permission to do that.");
						}
					}
				}else if(event.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE) {
					if(p.isOp()) {
						design(1, (Player)event.getView().getPlayer());
					}
					else {
						if(p.hasPermission("design.chestplate")) {
							design(1,(Player)event.getView().getPlayer());
						}else {
							p.sendMessage(prefix+"You have no permission to do that.");
						}
					}
				}else if(event.getCurrentItem().getType() == Material.LEATHER_LEGGINGS) {
					if(p.isOp()) {
						design(3, (Player)event.getView().getPlayer());
					}
					else {
						if(p.hasPermission("design.leggins")) {
							design(3,(Player)event.getView().getPlayer());
						}else {
							p.sendMessage(prefix+"You have no permission to do that.");
						}
					}
				}else if(event.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
					if(p.isOp()) {
						design(4, (Player)event.getView().getPlayer());
					}
					else {
						if(p.hasPermission("design.boots")) {
							design(4,(Player)event.getView().getPlayer());
						}else {
							p.sendMessage(prefix+"You have no permission to do that.");
						}
					}
				}else if(event.getCurrentItem().getType() == Material.FIREWORK) {
					if(p.isOp()) {
						designFirework(p);
					}
					else {
						if(p.hasPermission("design.firework")) {
							designFirework(p);
						}else {
							p.sendMessage(prefix+"You have no permission to do that.");
						}
					}
				}
			}
		}
	/**
	 * Runs when a crafting result is taken. Only leather armor results pass the first test. The
	 * display name then decides whether the result is one of the four named recipe results from
	 * onEnable, so plainly crafted armor matches no branch and is left alone.
	 */
	@EventHandler
	public void craftingEvent(CraftItemEvent event) {
		if(
				(event.getCurrentItem().getType() == Material.LEATHER_HELMET) || 
				(event.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE) ||
				(event.getCurrentItem().getType() == Material.LEATHER_BOOTS) ||
				(event.getCurrentItem().getType() == Material.LEATHER_LEGGINGS)			
			) {
			Player p = (Player) event.getWhoClicked();
			// The result's whole item meta is sent to the player as text before any name check,
			// for every leather armor craft.
			p.sendMessage(event.getCurrentItem().getItemMeta().toString());
			// The literal is the receiver of equalsIgnoreCase, so a result whose display name is
			// null just fails the match instead of throwing.
			if("§c§lClick to Design Leather Helmet.".equalsIgnoreCase(event.getCurrentItem().getItemMeta().getDisplayName())) {
				if(p.isOp()) {
					// ALLOW lets the craft go through and clear() empties the crafting inventory.
					// The editor opens one tick later through the scheduler, after this click has
					// been processed; the event is captured and read then to find the player.
					event.setResult(Result.ALLOW);
					event.getInventory().clear();
					Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
						@Override
						public void run() {
							design(2, (Player)event.getView().getPlayer());
						}
					}, 1);
				}
				else {
					if(p.hasPermission("design.helmet.craft")) {
						event.setResult(Result.ALLOW);
						event.getInventory().clear();
						Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
							@Override
							public void run() {
								design(2, (Player)event.getView().getPlayer());
							}
						}, 1);
					}else {
						// Without the craft permission the craft is denied and the crafting window
						// closed, so no editor opens.
						p.sendMessage(prefix+"You have no permission to do that.");
						event.setResult(Result.DENY);
						p.closeInventory();
					}
				}
			}else if("§c§lClick to Design Leather Chestplate.".equalsIgnoreCase(event.getCurrentItem().getItemMeta().getDisplayName())) {
				if(p.isOp()) {
					event.setResult(Result.ALLOW);
					event.getInventory().clear();
					Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
						@Override
						public void run() {
							design(1, (Player)event.getView().getPlayer());
						}
					}, 1);
				}
				else {
					if(p.hasPermission("design.chestplate.craft")) {
						event.setResult(Result.ALLOW);
						event.getInventory().clear();
						Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
							@Override
							public void run() {
								design(1, (Player)event.getView().getPlayer());
							}
						}, 1);
					}else {
						p.sendMessage(prefix+"You have no permission to do that.");
						event.setResult(Result.DENY);
						p.closeInventory();
					}
				}
			}else if("§c§lClick to Design Leather Leggins.".equalsIgnoreCase(event.getCurrentItem().getItemMeta().getDisplayName())) {
				if(p.isOp()) {
					event.setResult(Result.ALLOW);
					event.getInventory().clear();
					// Closing here happens before the scheduled task, so the editor opened by
					// design is not closed again by this call.
					p.closeInventory();
					Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
						@Override
						public void run() {
							design(3, (Player)event.getView().getPlayer());
						}
					}, 1);
				}
				else {
					if(p.hasPermission("design.leggins.craft")) {
						event.setResult(Result.ALLOW);
						event.getInventory().clear();
						p.closeInventory();
						Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
							@Override
							public void run() {
								design(3, (Player)event.getView().getPlayer());
							}
						}, 1);
					}else {
						p.sendMessage(prefix+"You have no permission to do that.");
						event.setResult(Result.DENY);
						p.closeInventory();
					}
				}
			}else if("§c§lClick to Design Leather Boots.".equalsIgnoreCase(event.getCurrentItem().getItemMeta().getDisplayName())) {
				if(p.isOp()) {
					event.setResult(Result.ALLOW);
					event.getInventory().clear();
					p.closeInventory();
					Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
						@Override
						public void run() {
							design(4, (Player)event.getView().getPlayer());
						}
					}, 1);
				}
				else {
					if(p.hasPermission("design.boots.craft")) {
						event.setResult(Result.ALLOW);
						event.getInventory().clear();
						p.closeInventory();
						Bukkit.getServer().getScheduler().runTaskLater(this, new Runnable() {
							@Override
							public void run() {
								design(4, (Player)event.getView().getPlayer());
							}
						}, 1);
					}else {
						p.sendMessage(prefix+"You have no permission to do that.");
						event.setResult(Result.DENY);
						p.closeInventory();
					}
				}
			}
		}
	}
	/**
	 * Handles clicks in both editors, which share one handler. Each button is matched by its exact
	 * display name in a run of separate if blocks; the names all differ, so at most one block acts
	 * per click. Color buttons work in both editors because both place the same six named buttons.
	 */
	@EventHandler
	public void onItemClick(InventoryClickEvent event) {
		if(event.getInventory().getTitle().equalsIgnoreCase("§c§lDesign Armor") || event.getInventory().getTitle().equalsIgnoreCase("§c§lDesign Firework")) {
			// Clicks outside the window, on empty slots and on unnamed items are ignored. Only items
			// that carry a display name reach the checks below.
			if(event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR && event.getCurrentItem().getItemMeta().getDisplayName() != null) {
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lRed +")) {
					Player p = (Player)event.getWhoClicked();
					// Worked example: red at 240 plus 10 is 250, above 245, so red stays 240 and
					// the refusal sound plays. All start values are multiples of 10 and every step
					// is 10, so 240 is the highest value reached, within Color.fromRGB's 0 to 255
					// range.
					int colornow = PlayerDesignerR.get(p)+10;
					if(colornow > 245) {
						p.sendMessage(prefix+"Red is at the maximum.");
						// A refused step plays the click at pitch -5, an accepted one at pitch 1,
						// and only a refused step sends a chat message.
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						// Only the map changes here. The running editor task picks up the new
						// value and redraws the preview on the next tick.
						PlayerDesignerR.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lGreen +")) {
					Player p = (Player)event.getWhoClicked();
					int colornow = PlayerDesignerG.get(p)+10;
					if(colornow > 245) {
						p.sendMessage(prefix+"Green is at the maximum.");
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						PlayerDesignerG.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lBlue +")) {
					Player p = (Player)event.getWhoClicked();
					int colornow = PlayerDesignerB.get(p)+10;
					if(colornow >245) {
						p.sendMessage(prefix+"Blue is at the maximum.");
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						PlayerDesignerB.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				
				
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lRed -")) {
					Player p = (Player)event.getWhoClicked();
					// Worked example: red at 10 minus 10 is 0, below 10, so red never goes under
					// 10 and never reaches 0.
					int colornow = PlayerDesignerR.get(p)-10;
					if(colornow < 10) {
						p.sendMessage(prefix+"Red is at minimum.");
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						PlayerDesignerR.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lGreen -")) {
					Player p = (Player)event.getWhoClicked();
					int colornow = PlayerDesignerG.get(p)-10;
					if(colornow < 10) {
						p.sendMessage(prefix+"Green is at minimum.");
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						PlayerDesignerG.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lBlue -")) {
					Player p = (Player)event.getWhoClicked();
					int colornow = PlayerDesignerB.get(p)-10;
					if(colornow < 10) {
						p.sendMessage(prefix+"Blue is at minimum.");
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, -5f);
					}
					else {
						PlayerDesignerB.put(p, colornow);
						p.playSound(event.getWhoClicked().getLocation(), Sound.CLICK, 1f, 1f);
					}
				}
				// The armor preview in slot 10 carries this name, so clicking the preview itself
				// finishes the design.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFinish Leather Chestplate.")) {
					Player p = (Player) event.getWhoClicked();
					// Closing first also stops the editor's refresh task on its next tick, because
					// the menu is no longer the player's top inventory. That happens whether or
					// not an item is given.
					p.closeInventory();
					// A full inventory gives nothing, and the chosen color is lost once the next
					// editor resets the maps.
					if(!isFull(p)) {
						p.sendMessage(prefix+"Item successfully designed.");
						ItemStack sc = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
						// The finished piece reads its color from the maps, the same source the
						// preview is drawn from. Worked example: starting values give RGB 100,
						// 150, 50.
						lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
						sc.setItemMeta(lam);
						
						p.getInventory().addItem(sc);
						p.playSound(event.getWhoClicked().getLocation(), Sound.NOTE_PIANO, 1f, 1f);
					}else {
						p.sendMessage(prefix+"Your inventory is full.");
					}
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFinish Leather Helmet.")) {
					Player p = (Player) event.getWhoClicked();
					p.closeInventory();
					if(!isFull(p)) {
						p.sendMessage(prefix+"Item successfully designed.");
						ItemStack sc = new ItemStack(Material.LEATHER_HELMET, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
						lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
						sc.setItemMeta(lam);
						
						p.getInventory().addItem(sc);
						p.playSound(event.getWhoClicked().getLocation(), Sound.NOTE_PIANO, 1f, 1f);
					}else {
						p.sendMessage(prefix+"Your inventory is full.");
					}
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFinish Leather Leggins.")) {
					Player p = (Player) event.getWhoClicked();
					p.closeInventory();
					if(!isFull(p)) {
						p.sendMessage(prefix+"Item successfully designed.");
						ItemStack sc = new ItemStack(Material.LEATHER_LEGGINGS, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
						lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
						sc.setItemMeta(lam);
						
						p.getInventory().addItem(sc);
						p.playSound(event.getWhoClicked().getLocation(), Sound.NOTE_PIANO, 1f, 1f);
					}else {
						p.sendMessage(prefix+"Your inventory is full.");
					}
				}
				
				// This name has no full stop at the end, unlike the other armor Finish names, and
				// must match the boots name set in design.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFinish Leather Boots")) {
					Player p = (Player) event.getWhoClicked();
					p.closeInventory();
					if(!isFull(p)) {
						p.sendMessage(prefix+"Item successfully designed.");
						ItemStack sc = new ItemStack(Material.LEATHER_BOOTS, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
						lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
						sc.setItemMeta(lam);
						
						p.getInventory().addItem(sc);
						p.playSound(event.getWhoClicked().getLocation(), Sound.NOTE_PIANO, 1f, 1f);
					}else {
						p.sendMessage(prefix+"Your inventory is full.");
					}
				}
				
				// The firework preview in designFirework carries this name, so clicking the
				// preview finishes the firework.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFinish Firework.")) {
					Player p = (Player) event.getWhoClicked();
					p.closeInventory();
					if(!isFull(p)) {
						p.sendMessage(prefix+"Item successfully designed.");
						ItemStack fw = new ItemStack(Material.FIREWORK, 1);
						FireworkMeta fm = (FireworkMeta) fw.getItemMeta();
						// BALL is the fallback for a code outside 1 to 5, and code 1 also yields
						// BALL.
						FireworkEffect.Type ty = FireworkEffect.Type.BALL;
						if(PlayerFireworkEffect.get(p) == 1) {
							ty = FireworkEffect.Type.BALL;
						}else if(PlayerFireworkEffect.get(p) == 2) {
							ty = FireworkEffect.Type.BALL_LARGE;
						}else if(PlayerFireworkEffect.get(p) == 3) {
							ty = FireworkEffect.Type.BURST;
						}else if(PlayerFireworkEffect.get(p) == 4) {
							ty = FireworkEffect.Type.STAR;
						}else if(PlayerFireworkEffect.get(p) == 5) {
							ty = FireworkEffect.Type.CREEPER;
						}
						// The effect is built the same way as the preview: flicker and trail on,
						// the working color as both main and fade color, and the chosen shape.
						FireworkEffect e = FireworkEffect.builder().flicker(true).withColor(
								Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p))).withFade(
											Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)))
								.with(ty).trail(true).build();
						fm.addEffect(e);
						// Power comes from the flight buttons, 1 to 3, starting at 1.
						fm.setPower(PlayerFireworkPower.get(p));
						fw.setItemMeta(fm);
						
						p.getInventory().addItem(fw);
						p.playSound(event.getWhoClicked().getLocation(), Sound.NOTE_PIANO, 1f, 1f);
					}else {
						p.sendMessage(prefix+"Your inventory is full.");
					}
				}
				// Flight and effect buttons only store the choice, without sound or message. The
				// designFirework task redraws the option items on the next tick, moving the
				// Selected mark.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFlight Duration §62")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkPower.put(p, 2);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFlight Duration §63")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkPower.put(p, 3);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lFlight Duration §61")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkPower.put(p, 1);
				}
				// The None choice stores code 1, which still builds a BALL effect both in the
				// preview and in the finished firework.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEffect: §6None")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkEffect.put(p, 1);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEffect: §6Large spherical explosion")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkEffect.put(p, 2);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEffect: §6Scattered explosion")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkEffect.put(p, 3);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEffect: §6Star-shaped explosion")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkEffect.put(p, 4);
				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEffect: §6Creeper-shaped explosion")) {
					Player p = (Player)event.getWhoClicked();
					PlayerFireworkEffect.put(p, 5);
				}
			}
			// DENY is set for every click whose top inventory has one of the editor titles,
			// including clicks on empty slots, so items cannot be moved in or out.
			event.setResult(Result.DENY);
		}
	}
	
	/**
	 * Scans slots 0 to getSize()-1 and returns false at the first slot that reads as null. A slot
	 * holding any stack counts as taken, even if the stack has room left.
	 */
	public boolean isFull(Player p) {
		for(int x = 0; x < p.getInventory().getSize(); x++) {
			if(p.getInventory().getItem(x) == null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Opens the 45-slot firework editor. It first resets the player's working values to red 100,
	 * green 150, blue 50, power 1 and effect 1, so each session starts the same. Slot index is row
	 * times 9 plus column: flight buttons run down column 5 (slots 5, 14 and 23, power 3 at the
	 * top), color buttons fill columns 7 and 8 of rows 0 to 2, and the effect buttons fill slots
	 * 38 to 42 in row 4.
	 */
	public void designFirework(Player p) {
		Inventory inv = Bukkit.createInventory(null, 45, "§c§lDesign Firework");
		PlayerDesignerR.put(p, 100);
		PlayerDesignerG.put(p, 150);
		PlayerDesignerB.put(p, 50);
		PlayerFireworkPower.put(p, 1);
		PlayerFireworkEffect.put(p, 1);
		// refreshes the preview and option items every tick while this editor is open
		new BukkitRunnable() {
			@Override
			public void run() {
				// The task is scheduled before openInventory runs below but first fires a tick
				// later, when this menu is already the player's top inventory. Once the player
				// closes it or another menu replaces it, the comparison fails and the task stops
				// itself.
				if(!inv.equals(p.getOpenInventory().getTopInventory())) {
					cancel();
					return;
				}
				// A new firework is built on each tick from the maps, so the preview always shows
				// the current color, shape and power.
				ItemStack fw = new ItemStack(Material.FIREWORK, 1);
				FireworkMeta fm = (FireworkMeta) fw.getItemMeta();
				FireworkEffect.Type ty = FireworkEffect.Type.BALL;
				if(PlayerFireworkEffect.get(p) == 1) {
					ty = FireworkEffect.Type.BALL;
				}else if(PlayerFireworkEffect.get(p) == 2) {
					ty = FireworkEffect.Type.BALL_LARGE;
				}else if(PlayerFireworkEffect.get(p) == 3) {
					ty = FireworkEffect.Type.BURST;
				}else if(PlayerFireworkEffect.get(p) == 4) {
					ty = FireworkEffect.Type.STAR;
				}else if(PlayerFireworkEffect.get(p) == 5) {
					ty = FireworkEffect.Type.CREEPER;
				}
				FireworkEffect e = FireworkEffect.builder().flicker(true).withColor(
						Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p))).withFade(
									Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)))
						.with(ty).trail(true).build();
				fm.addEffect(e);
				// This is the Finish Firework text that onItemClick tests for.
				fm.setDisplayName("§c§lFinish Firework.");
				fm.setPower(PlayerFireworkPower.get(p));
				fw.setItemMeta(fm);
				
				// The selected option gets the Selected lore. Flight buttons also switch from
				// gunpowder to glowstone dust when selected, and each flight stack's amount equals
				// its power; for example, power 2 shows two items.
				ArrayList<String> selectedLore = new ArrayList<String>();
				selectedLore.add("Selected");
				ItemStack flight3Stack = new ItemStack(Material.SULPHUR, 3);
				ItemMeta flight3Meta = flight3Stack.getItemMeta();
				flight3Meta.setDisplayName("§c§lFlight Duration §63");
				if(PlayerFireworkPower.get(p) == 3) {
					flight3Stack.setType(Material.GLOWSTONE_DUST);
					flight3Meta.setLore(selectedLore);
				}
				flight3Stack.setItemMeta(flight3Meta);
				
				ItemStack flight2Stack = new ItemStack(Material.SULPHUR, 2);
				ItemMeta flight2Meta = flight2Stack.getItemMeta();
				flight2Meta.setDisplayName("§c§lFlight Duration §62");
				if(PlayerFireworkPower.get(p) == 2) {
					flight2Stack.setType(Material.GLOWSTONE_DUST);
					flight2Meta.setLore(selectedLore);
				}
				flight2Stack.setItemMeta(flight2Meta);
				
				ItemStack flight1Stack = new ItemStack(Material.SULPHUR, 1);
				ItemMeta flight1Meta = flight1Stack.getItemMeta();
				flight1Meta.setDisplayName("§c§lFlight Duration §61");
				if(PlayerFireworkPower.get(p) == 1) {
					flight1Stack.setType(Material.GLOWSTONE_DUST);
					flight1Meta.setLore(selectedLore);
				}
				flight1Stack.setItemMeta(flight1Meta);
				
				ItemStack effect1Stack = new ItemStack(Material.PAPER, 1);
				ItemMeta effect1Meta = effect1Stack.getItemMeta();
				effect1Meta.setDisplayName("§c§lEffect: §6None");
				if(PlayerFireworkEffect.get(p) == 1) {
					effect1Meta.setLore(selectedLore);
				}
				effect1Stack.setItemMeta(effect1Meta);
				
				ItemStack effect2Stack = new ItemStack(Material.FIREBALL, 1);
				ItemMeta effect2Meta = effect2Stack.getItemMeta();
				effect2Meta.setDisplayName("§c§lEffect: §6Large spherical explosion");
				if(PlayerFireworkEffect.get(p) == 2) {
					effect2Meta.setLore(selectedLore);
				}
				effect2Stack.setItemMeta(effect2Meta);
				
				ItemStack effect3Stack = new ItemStack(Material.FEATHER, 1);
				ItemMeta effect3Meta = effect3Stack.getItemMeta();
				effect3Meta.setDisplayName("§c§lEffect: §6Scattered explosion");
				if(PlayerFireworkEffect.get(p) == 3) {
					effect3Meta.setLore(selectedLore);
				}
				effect3Stack.setItemMeta(effect3Meta);
				
				ItemStack effect4Stack = new ItemStack(Material.GOLD_NUGGET, 1);
				ItemMeta effect4Meta = effect4Stack.getItemMeta();
				effect4Meta.setDisplayName("§c§lEffect: §6Star-shaped explosion");
				if(PlayerFireworkEffect.get(p) == 4) {
					effect4Meta.setLore(selectedLore);
				}
				effect4Stack.setItemMeta(effect4Meta);
				
				ItemStack effect5Stack = new ItemStack(Material.SKULL_ITEM, 1);
				ItemMeta effect5Meta = effect5Stack.getItemMeta();
				effect5Meta.setDisplayName("§c§lEffect: §6Creeper-shaped explosion");
				if(PlayerFireworkEffect.get(p) == 5) {
					effect5Meta.setLore(selectedLore);
				}
				effect5Stack.setItemMeta(effect5Meta);
				
				// This chestplate only shows the working color. Its name matches no button in
				// onItemClick, so clicking it does nothing beyond the denied click.
				ItemStack sc = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
				LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
				lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
				lam.setDisplayName("§c§lFirework Color.");
				sc.setItemMeta(lam);
				// The swatch is first put in slot 10, which is then overwritten. After each tick,
				// slot 10 holds the firework preview and slot 9 the swatch.
				inv.setItem(10, sc);
				
				inv.setItem(38, effect1Stack);
				inv.setItem(39, effect2Stack);
				inv.setItem(40, effect3Stack);
				inv.setItem(41, effect4Stack);
				inv.setItem(42, effect5Stack);
				
				inv.setItem(5, flight3Stack);
				inv.setItem(14, flight2Stack);
				inv.setItem(23, flight1Stack);
				
				inv.setItem(10, fw);
				inv.setItem(9, sc);
			}
		}.runTaskTimer(this, 1, 1);
		//designermanager
		ItemStack redMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta redMinusMeta = redMinusStack.getItemMeta();
		redMinusMeta.setDisplayName("§c§lRed -");
		redMinusStack.setItemMeta(redMinusMeta);
		ItemStack greenMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta greenMinusMeta = greenMinusStack.getItemMeta();
		greenMinusMeta.setDisplayName("§c§lGreen -");
		greenMinusStack.setItemMeta(greenMinusMeta);
		ItemStack blueMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta blueMinusMeta = blueMinusStack.getItemMeta();
		blueMinusMeta.setDisplayName("§c§lBlue -");
		blueMinusStack.setItemMeta(blueMinusMeta);
		ItemStack redPlusStack = new ItemStack(159, 1, (short)6);
		ItemMeta redPlusMeta = redPlusStack.getItemMeta();
		redPlusMeta.setDisplayName("§c§lRed +");
		redPlusStack.setItemMeta(redPlusMeta);
		ItemStack greenPlusStack = new ItemStack(159, 1, (short)5);
		ItemMeta greenPlusMeta = greenPlusStack.getItemMeta();
		greenPlusMeta.setDisplayName("§c§lGreen +");
		greenPlusStack.setItemMeta(greenPlusMeta);
		ItemStack bluePlusStack = new ItemStack(159, 1, (short)3);
		ItemMeta bluePlusMeta = bluePlusStack.getItemMeta();
		bluePlusMeta.setDisplayName("§c§lBlue +");
		bluePlusStack.setItemMeta(bluePlusMeta);
		inv.setItem(7, redMinusStack);
		inv.setItem(8, redPlusStack);
		inv.setItem(16, greenMinusStack);
		inv.setItem(17, greenPlusStack);
		inv.setItem(25, blueMinusStack);
		inv.setItem(26, bluePlusStack);
		// Opening last means the buttons are already in place when the menu appears. The preview
		// and options appear with the first tick of the task.
		p.openInventory(inv);
	}
	
	/**
	 * Opens the 27-slot armor editor for piece (1 chestplate, 2 helmet, 3 leggings, 4 boots) and
	 * resets the color to 100/150/50. Any other piece opens the editor with buttons but no preview
	 * in slot 10.
	 */
	public void design(int piece, Player p) {
		// 27 slots with the preview in slot 10 and the same color button layout as the firework
		// editor. The title is shared by all four pieces, and onItemClick tells them apart only by
		// the preview's Finish name.
		Inventory inv = Bukkit.createInventory(null, 27, "§c§lDesign Armor");
		// Reopening resets the color, so a design is never carried over from an earlier session.
		PlayerDesignerR.put(p, 100);
		PlayerDesignerG.put(p, 150);
		PlayerDesignerB.put(p, 50);
		if(piece == 1) {
			ItemStack sc = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
			LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
			// The preview item and its meta are reused on every tick while this editor is open. Each
			// tick re-applies the current color, so the preview follows the plus and minus buttons.
			// Once the editor is closed, the task cancels itself.
			new BukkitRunnable() {
				@Override
				public void run() {
					if(!inv.equals(p.getOpenInventory().getTopInventory())) {
						cancel();
						return;
					}
					lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
					// This name turns the preview into the Finish button matched in onItemClick.
					lam.setDisplayName("§c§lFinish Leather Chestplate.");
					sc.setItemMeta(lam);
					inv.setItem(10, sc);
				}
			}.runTaskTimer(this, 1, 1);
		}else if(piece == 2) {
			ItemStack sc = new ItemStack(Material.LEATHER_HELMET, 1);
			LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();	
			new BukkitRunnable() {
				@Override
				public void run() {
					if(!inv.equals(p.getOpenInventory().getTopInventory())) {
						cancel();
						return;
					}
					lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
					// Same per-tick redraw as the chestplate, with the helmet's Finish name.
					lam.setDisplayName("§c§lFinish Leather Helmet.");
					sc.setItemMeta(lam);
					inv.setItem(10, sc);
				}
			}.runTaskTimer(this, 1, 1);
		}else if(piece == 3) {
			ItemStack sc = new ItemStack(Material.LEATHER_LEGGINGS, 1);
			LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
			new BukkitRunnable() {
				@Override
				public void run() {
					if(!inv.equals(p.getOpenInventory().getTopInventory())) {
						cancel();
						return;
					}
					lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
					// The Leggins spelling must match the text tested in onItemClick.
					lam.setDisplayName("§c§lFinish Leather Leggins.");
					sc.setItemMeta(lam);
					inv.setItem(10, sc);
				}
			}.runTaskTimer(this, 1, 1);
		}else if(piece == 4) {
			ItemStack sc = new ItemStack(Material.LEATHER_BOOTS, 1);
			LeatherArmorMeta lam = (LeatherArmorMeta) sc.getItemMeta();
			new BukkitRunnable() {
				@Override
				public void run() {
					if(!inv.equals(p.getOpenInventory().getTopInventory())) {
						cancel();
						return;
					}
					lam.setColor(Color.fromRGB(PlayerDesignerR.get(p),PlayerDesignerG.get(p),PlayerDesignerB.get(p)));
					// No full stop at the end, matching the boots test in onItemClick.
					lam.setDisplayName("§c§lFinish Leather Boots");
					sc.setItemMeta(lam);
					inv.setItem(10, sc);
				}
			}.runTaskTimer(this, 1, 1);
		}
		
		//designermanager
		ItemStack redMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta redMinusMeta = redMinusStack.getItemMeta();
		redMinusMeta.setDisplayName("§c§lRed -");
		redMinusStack.setItemMeta(redMinusMeta);
		ItemStack greenMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta greenMinusMeta = greenMinusStack.getItemMeta();
		greenMinusMeta.setDisplayName("§c§lGreen -");
		greenMinusStack.setItemMeta(greenMinusMeta);
		ItemStack blueMinusStack = new ItemStack(Material.COAL_BLOCK, 1);
		ItemMeta blueMinusMeta = blueMinusStack.getItemMeta();
		blueMinusMeta.setDisplayName("§c§lBlue -");
		blueMinusStack.setItemMeta(blueMinusMeta);
		ItemStack redPlusStack = new ItemStack(159, 1, (short)6);
		ItemMeta redPlusMeta = redPlusStack.getItemMeta();
		redPlusMeta.setDisplayName("§c§lRed +");
		redPlusStack.setItemMeta(redPlusMeta);
		ItemStack greenPlusStack = new ItemStack(159, 1, (short)5);
		ItemMeta greenPlusMeta = greenPlusStack.getItemMeta();
		greenPlusMeta.setDisplayName("§c§lGreen +");
		greenPlusStack.setItemMeta(greenPlusMeta);
		ItemStack bluePlusStack = new ItemStack(159, 1, (short)3);
		ItemMeta bluePlusMeta = bluePlusStack.getItemMeta();
		bluePlusMeta.setDisplayName("§c§lBlue +");
		bluePlusStack.setItemMeta(bluePlusMeta);
		// Same slots as in designFirework. Each button row holds one color, with minus in column 7
		// and plus in column 8.
		inv.setItem(7, redMinusStack);
		inv.setItem(8, redPlusStack);
		inv.setItem(16, greenMinusStack);
		inv.setItem(17, greenPlusStack);
		inv.setItem(25, blueMinusStack);
		inv.setItem(26, bluePlusStack);
		// Opening the editor replaces any open menu, and a task from an earlier editor for this
		// player then stops on its next tick.
		p.openInventory(inv);
	}
}
