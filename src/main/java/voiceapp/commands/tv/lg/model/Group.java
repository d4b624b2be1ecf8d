/*
 * Holds one tip and the commands it covers. The constructor keeps the very list it is given, not a
 * copy, and Serializable lets a Topic carry its groups.
 */
package voiceapp.commands.tv.lg.model;

import java.io.Serializable;
import java.util.List;

/**
 * Commands that work alike, with one tip for all of them.
 */
public class Group implements Serializable {

    private final String tip;
    private final List<String> commands;

    public Group(String tip, List<String> commands) {
        this.tip = tip;
        this.commands = commands;
    }

    public String getTip() {
        return tip;
    }

    public List<String> getCommands() {
        return commands;
    }
}
