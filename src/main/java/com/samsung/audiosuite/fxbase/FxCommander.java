package com.samsung.audiosuite.fxbase;

import com.samsung.android.sdk.professionalaudio.EffectEngine;

/**
 * Hands the commands of one instance to the engine that runs it.
 */
public class FxCommander {
    /** Thrown when the engine refuses a command; the message names the command. */
    public static class CommandException extends Exception {
        public CommandException(String command) {
            super("Command refused: " + command);
        }
    }

    private final EffectEngine engine;

    public FxCommander(EffectEngine engine) {
        this.engine = engine;
    }

    public void send(String command) throws CommandException {
        if (!engine.execute(command)) {
            throw new CommandException(command);
        }
    }
}
