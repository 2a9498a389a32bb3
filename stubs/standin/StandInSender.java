// Stand-in server: one who receives messages, the console or a player. Each one received is
// printed with the receiver's name and kept for tests.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class StandInSender implements CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final boolean op;

    protected StandInSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    protected void receive(String line) {
        received.add(line);
        System.out.println("[" + name + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public String getName() {
        return name;
    }

    // Ops and the console hold every permission, others none
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
