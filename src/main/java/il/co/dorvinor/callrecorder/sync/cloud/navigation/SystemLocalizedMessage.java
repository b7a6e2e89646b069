package il.co.dorvinor.callrecorder.sync.cloud.navigation;

import ru.terrakok.cicerone.commands.Command;

/**
 * Command carrying a string resource id that the navigator shows as a message.
 */
public class SystemLocalizedMessage implements Command {
    public final int message;

    public SystemLocalizedMessage(int message) {
        this.message = message;
    }
}
