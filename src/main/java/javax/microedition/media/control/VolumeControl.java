package javax.microedition.media.control;

/**
 * VolumeControl: a player's volume, 0 to 100.
 */
public interface VolumeControl
{
    int setLevel(int level);

    int getLevel();
}
