// Stand-in server: its console, the start. It loads the plug-in into a server folder (the first
// argument) and reads lines from standard input:
//   join NAME [op]   a player joins (ops hold every permission)
//   click NAME       the player right-clicks the air with what is in their hand
//   NAME: COMMAND    the player types a command
//   anything else    a console command
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class Console {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "target/server"));
        server.loadPlugin();
        Pattern typed = Pattern.compile("(\\S+): /?(.+)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] words = line.split(" ");
            Matcher m = typed.matcher(line);
            try {
                if (words[0].equals("join") && words.length > 1) {
                    server.join(words[1], words.length > 2 && words[2].equals("op"));
                } else if (words[0].equals("click") && words.length == 2) {
                    Player player = online(server, words[1]);
                    if (player == null) continue;
                    System.out.println("[" + player.getName() + "] right-clicks holding " + player.getItemInHand());
                    server.click(player, Action.RIGHT_CLICK_AIR);
                } else if (m.matches()) {
                    Player player = online(server, m.group(1));
                    if (player != null) server.dispatchCommand(player, m.group(2));
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line.replaceFirst("^/", ""));
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
    }

    private static Player online(StandInServer server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) System.out.println("No player named " + name + " is online");
        return player;
    }
}
