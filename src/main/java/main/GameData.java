package main;

/**
 * Implemented by the game's classes. None of them reads a name from it, so it is empty.
 */
public interface GameData {
}
