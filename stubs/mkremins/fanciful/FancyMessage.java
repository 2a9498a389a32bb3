// Stand-in for the fanciful library's FancyMessage (not served here): one text part with an
// optional hover tooltip, sent to the player as a JSON chat component.
package mkremins.fanciful;

import org.bukkit.entity.Player;

public class FancyMessage {
    private final String text;
    private String tooltip;

    public FancyMessage(String text) {
        this.text = text;
    }

    public FancyMessage tooltip(String text) {
        tooltip = text;
        return this;
    }

    public void send(Player player) {
        String hover = tooltip == null ? "" : ",\"hoverEvent\":{\"action\":\"show_text\",\"value\":" + quote(tooltip) + "}";
        player.sendRawMessage("{\"text\":" + quote(text) + hover + "}");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
