// Stand-in server: the host that Bukkit's API reaches. It loads the plug-in from plugin.yml, runs
// its commands, calls its listeners, and holds the online players and one world named "world".
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Acts as both Server and PluginManager: loadPlugin reads plugin.yml, maps each declared command
 * to the plug-in and enables it, then dispatchCommand and callEvent route input to it.
 */
public class StandInServer implements Server, PluginManager {
    private final File folder;
    private final World world = () -> "world";
    private final ConsoleSender console = new ConsoleSender();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Plugin> commandOwners = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();

    private static class ConsoleSender extends StandInSender implements ConsoleCommandSender {
        ConsoleSender() {
            super("console", true);
        }
    }

    // folder is the server folder: plug-ins keep their data under its plugins/
    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    // Loads the plug-in described by the plugin.yml on the classpath, as a server loads a jar
    @SuppressWarnings("unchecked")
    public Plugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
            Object usage = c.getValue() == null ? null : c.getValue().get("usage");
            commands.put(c.getKey(), new Command(usage == null ? "" : usage.toString()));
            commandOwners.put(c.getKey(), plugin);
        }
        addPlugin((String) description.get("name"), plugin);
        return plugin;
    }

    // Registers a plug-in under its name, then enables it; the WorldGuard stand-in comes in here too
    public void addPlugin(String name, JavaPlugin plugin) {
        plugins.put(name, plugin);
        plugin.enable(this, new File(folder, "plugins/" + name));
    }

    public StandInPlayer join(String name, boolean op) {
        StandInPlayer player = new StandInPlayer(name, op, world);
        players.put(name.toLowerCase(), player);
        return player;
    }

    // The player clicks with what is in their hand
    public void click(Player player, Action action) {
        ItemStack hand = player.getItemInHand();
        callEvent(new PlayerInteractEvent(player, action, hand.getType() == Material.AIR ? null : hand));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name matches, ignoring case; Bukkit also falls back to an online player
        // whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    // The owning plug-in runs the command; when it returns false the sender gets the usage line
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Aliases declared in plugin.yml are not registered, unlike Bukkit.
        String label = words[0].toLowerCase();
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + commandLine);
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!commandOwners.get(label).onCommand(sender, command, label, args) && !command.getUsage().isEmpty()) {
            for (String line : command.getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        }
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player player : players.values()) player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return plugins.containsKey(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in argument is ignored, so listeners are not tied to their plug-in as they are
        // on Bukkit.
        listeners.add(listener);
    }

    // Calls each @EventHandler method whose one parameter takes the event
    @Override
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            // getMethods sees only public handlers, whereas Bukkit also takes the class's
            // non-public ones.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        // A handler's exception stops the remaining handlers here; Bukkit logs it
                        // and goes on.
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
