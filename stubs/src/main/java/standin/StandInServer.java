// Stand-in for a Minecraft server running Bukkit 1.8: loads the plugin through plugin.yml and lets
// players join, type commands, click, craft and look at their inventories from standard input.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
public class StandInServer implements Server, PluginManager, BukkitScheduler {
	static final String FORMS = "Lines: join NAME [op] [PERMISSION ...] | NAME /COMMAND [ARGS ...] | console /COMMAND [ARGS ...]"
			+ " | NAME click SLOT | NAME craft C1 ... C9 (MATERIAL or -) | NAME give MATERIAL [N] | NAME show";

	private final PrintStream out;
	private final CommandSender console;
	/** plugin.yml's top-level values, and each declared command's usage under the command's name. */
	private final Map<String, String> description = new HashMap<String, String>(), usages = new HashMap<String, String>();
	private final JavaPlugin plugin;
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private int lastTaskId;

	/** Starts as a server does: becomes Bukkit's server, reads plugin.yml, creates its main class and enables it. */
	public StandInServer(final PrintStream out) throws Exception {
		this.out = out;
		console = new CommandSender() {
			public void sendMessage(String message) {
				out.println("[console] " + message);
			}
		};
		// Each new server simply replaces the last one; Bukkit's own setServer throws once a
		// server is set.
		Bukkit.setServer(this);
		BufferedReader yml = new BufferedReader(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		String command = null;
		// The plainest plugin.yml: top-level values, and commands one level down with their keys below them.
		for(String line; (line = yml.readLine()) != null;) {
			if(line.trim().isEmpty()) {
				continue;
			}
			String key = line.substring(0, line.indexOf(':')).trim(), value = line.substring(line.indexOf(':') + 1).trim();
			int depth = line.indexOf(key) / 2;
			if(depth == 0) {
				description.put(key, value);
			}else if(depth == 1) {
				command = key;
				usages.put(command, "");
			}else if(key.equals("usage")) {
				usages.put(command, value);
			}
		}
		// The one vanilla recipe the stand-in knows: ordinary leather armor, the leather helmet.
		addRecipe(new ShapedRecipe(new ItemStack(Material.LEATHER_HELMET, 1)).shape("LLL", "L L", "   ").setIngredient('L', Material.LEATHER));
		plugin = Class.forName(description.get("main")).asSubclass(JavaPlugin.class).newInstance();
		plugin.onEnable();
		out.println(description.get("name") + " " + description.get("version") + " enabled");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch(RuntimeException e) {
				server.out.println("error: " + e);
			}
		}
	}

	/** Runs one console line, then one server tick. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		StandInPlayer player = players.get(words[0]);
		if(words.length > 1 && words[0].equals("join")) {
			HashSet<String> permissions = new HashSet<String>(Arrays.asList(words).subList(2, words.length));
			players.put(words[1], new StandInPlayer(words[1], permissions.remove("op"), permissions, out));
		}else if(words.length > 1 && words[0].equals("console") && words[1].startsWith("/")) {
			command(console, words);
		}else if(words.length > 1 && player == null && !words[0].equals("console")) {
			out.println("No player named " + words[0] + " has joined.");
		}else if(words.length > 1 && words[1].startsWith("/")) {
			command(player, words);
		}else if(words.length == 3 && words[1].equals("click")) {
			click(player, Integer.parseInt(words[2]));
		}else if(words.length == 11 && words[1].equals("craft")) {
			craft(player, Arrays.copyOfRange(words, 2, 11));
		}else if((words.length == 3 || words.length == 4) && words[1].equals("give")) {
			for(int i = words.length == 4 ? Integer.parseInt(words[3]) : 1; i > 0; i--) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), 1));
			}
		}else if(words.length == 2 && words[1].equals("show")) {
			show(player);
		}else {
			out.println(FORMS);
		}
		tick();
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		if(!usages.containsKey(label)) {
			sender.sendMessage("Unknown command");
		}else if(!plugin.onCommand(sender, new Command(label) {}, label, Arrays.copyOfRange(words, 2, words.length))) {
			sender.sendMessage(usages.get(label));
		}
	}

	private void click(StandInPlayer player, int slot) {
		if(player.view == null) {
			out.println(player.getName() + " has nothing open to click in.");
			return;
		}
		// Slots past the open inventory are the player's own; -999 is outside the window, where no item is.
		Inventory top = player.view.getTopInventory();
		ItemStack item = slot == -999 ? null : slot < top.getSize() ? top.getItem(slot) : player.getInventory().getItem(slot - top.getSize());
		callEvent(new InventoryClickEvent(player.view, item != null || slot == -999 ? item : new ItemStack(Material.AIR, 1)));
	}

	/** Crafts a 3x3 grid, row by row, "-" for an empty cell; the cells are not taken from the player's inventory. */
	private void craft(StandInPlayer player, String[] cells) {
		Inventory crafting = createInventory(null, 10, "Crafting");
		for(int i = 0; i < 9; i++) {
			crafting.setItem(i + 1, cells[i].equals("-") ? null : new ItemStack(Material.valueOf(cells[i]), 1));
		}
		for(Recipe recipe : recipes) {
			if(matches((ShapedRecipe) recipe, crafting)) {
				crafting.setItem(0, recipe.getResult());
				InventoryView view = player.openInventory(crafting);
				CraftItemEvent event = new CraftItemEvent(view, crafting.getItem(0));
				callEvent(event);
				if(event.getResult() != Event.Result.DENY) {
					if(crafting.getItem(0) != null) {
						player.getInventory().addItem(crafting.getItem(0));
					}
					crafting.clear();
				}
				return;
			}
		}
		out.println("no recipe matches");
	}

	/** Each cell holds the material bound to its character; an unbound character's cell is empty. */
	private static boolean matches(ShapedRecipe recipe, Inventory grid) {
		Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
		String[] shape = recipe.getShape();
		for(int i = 0; i < 9; i++) {
			ItemStack want = ingredients.get(shape[i / 3].charAt(i % 3)), have = grid.getItem(i + 1);
			if(want == null ? have != null : have == null || have.getType() != want.getType()) {
				return false;
			}
		}
		return true;
	}

	private void show(StandInPlayer player) {
		if(player.view == null) {
			out.println(player.getName() + " has nothing open");
		}else {
			Inventory top = player.view.getTopInventory();
			out.println(player.getName() + " has open " + top.getTitle() + ", " + top.getSize() + " slots");
			slots(top);
		}
		out.println(player.getName() + "'s inventory");
		slots(player.getInventory());
	}

	private void slots(Inventory inventory) {
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if(item == null) {
				continue;
			}
			ItemMeta meta = item.getItemMeta();
			StringBuilder line = new StringBuilder("  " + slot + " " + item.getType());
			line.append(item.getDurability() == 0 ? "" : ":" + item.getDurability()).append(" x" + item.getAmount());
			line.append(meta.getDisplayName() == null ? "" : " name " + meta.getDisplayName());
			line.append(meta.getLore() == null ? "" : " lore " + meta.getLore());
			if(meta instanceof LeatherArmorMeta && ((LeatherArmorMeta) meta).getColor() != null) {
				line.append(" color " + ((LeatherArmorMeta) meta).getColor());
			}
			if(meta instanceof FireworkMeta) {
				line.append(" power " + ((FireworkMeta) meta).getPower());
				for(FireworkEffect effect : ((FireworkMeta) meta).getEffects()) {
					line.append(" effect " + effect.getType() + " colors " + effect.getColors() + " fades " + effect.getFadeColors()
							+ " flicker " + effect.hasFlicker() + " trail " + effect.hasTrail());
				}
			}
			out.println(line);
		}
	}

	/** Runs each task whose tick has come; a task scheduled during this tick waits for a later one. */
	private void tick() {
		tick++;
		for(Task task : new ArrayList<Task>(tasks)) {
			if(task.due <= tick) {
				task.runnable.run();
				if(task.period > 0) {
					task.due = tick + task.period;
				}else {
					tasks.remove(task);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/**
	 * The owner is dropped; a Bukkit inventory keeps it as its holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	/** Remembers each @EventHandler method of the listener. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned and the plugin goes unused; Bukkit also finds the
		// listener class's non-public handlers and ties each to its plugin.
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Calls each handler whose parameter is the event's class or a superclass of it. */
	public void callEvent(Event event) {
		// Handlers run in registration order, where Bukkit sorts them by priority.
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(ReflectiveOperationException e) {
					// The handler's exception reaches the caller; Bukkit logs it and goes on to
					// the next handler.
					throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, 0);
	}

	/** Runs after delay ticks, then every period ticks; a period of 0 runs it once. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		// Bukkit treats a period of 0 as every tick and -1 as no repeat, so runTaskLater's 0 here
		// means once only.
		Task task = new Task(++lastTaskId, runnable, tick + delay, period);
		tasks.add(task);
		return task;
	}

	public void cancelTask(int taskId) {
		for(Task task : new ArrayList<Task>(tasks)) {
			if(task.id == taskId) {
				tasks.remove(task);
			}
		}
	}

	public List<BukkitTask> getPendingTasks() {
		return new ArrayList<BukkitTask>(tasks);
	}

	private static class Task implements BukkitTask {
		final int id;
		final Runnable runnable;
		long due;
		final long period;

		Task(int id, Runnable runnable, long due, long period) {
			this.id = id;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}

		public int getTaskId() {
			return id;
		}
	}
}
