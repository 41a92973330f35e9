package be.obrovel.parrotsgame.states;

/**
 *
 * Enum containing different states of game.
 *
 */

public enum  Statespg {
    /**
     * Declaration order sets ordinal() and compareTo(), so reordering changes both.
     */
    WAITING,
    PLAYING,
    FINISH,
}
