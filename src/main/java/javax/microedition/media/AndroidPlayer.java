/*
 * Drives one Android MediaPlayer for a single asset through MMAPI's states: UNREALIZED, REALIZED,
 * PREFETCHED, STARTED and finally CLOSED. Each step first runs the earlier ones it needs, so start
 * alone opens the asset, prepares it and plays it. The methods that touch mp are synchronized on
 * the player. Loop and volume settings live in fields and are copied onto mp whenever it exists,
 * so they may be set before realize.
 */
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.android.Util.AndroidUtil;

import java.io.IOException;

import javax.microedition.media.control.VolumeControl;

/**
 * A Player over Android's MediaPlayer, playing one asset; it is its own VolumeControl.
 */
class AndroidPlayer implements Player, VolumeControl
{
    private final String assetPath;
    private MediaPlayer mp;
    private int state = UNREALIZED;
    private boolean looping;
    private int level = 100;

    AndroidPlayer(String assetPath)
    {
        this.assetPath = assetPath;
    }

    @Override
    public synchronized void realize() throws IOException
    {
        // This also returns on CLOSED, which is 0, so a closed player is never reopened.
        if(state != UNREALIZED)
        {
            return;
        }
        AssetFileDescriptor fd = AndroidUtil.am.openFd(assetPath);
        MediaPlayer player = new MediaPlayer();
        try
        {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        catch(IOException e)
        {
            // The state stays UNREALIZED, so a later call may try again.
            player.release();
            throw e;
        }
        finally
        {
            fd.close();
        }
        mp = player;
        // Applies a level set before realize.
        applyLevel();
        state = REALIZED;
    }

    /**
     * Prepares synchronously: the callers' threads have no Looper for an asynchronous prepare.
     */
    @Override
    public synchronized void prefetch() throws IOException
    {
        if(state == UNREALIZED)
        {
            realize();
        }
        if(state == REALIZED)
        {
            mp.prepare();
            state = PREFETCHED;
        }
    }

    @Override
    public synchronized void start() throws IOException
    {
        // From CLOSED neither branch runs, and start does nothing.
        if(state == UNREALIZED || state == REALIZED)
        {
            prefetch();
        }
        if(state == PREFETCHED)
        {
            // Copies a loop count that was set while mp was null.
            mp.setLooping(looping);
            mp.start();
            state = STARTED;
        }
    }

    /**
     * Pauses, so that start goes on from the same point.
     */
    @Override
    public synchronized void stop()
    {
        if(state == STARTED)
        {
            mp.pause();
            state = PREFETCHED;
        }
    }

    @Override
    public synchronized void close()
    {
        if(mp != null)
        {
            mp.release();
            mp = null;
        }
        state = CLOSED;
    }

    @Override
    public synchronized int getState()
    {
        return state;
    }

    /**
     * -1 loops until stopped; any other count plays once.
     */
    @Override
    public synchronized void setLoopCount(int count)
    {
        // For example, 0 and 3 both give a single play.
        looping = count == -1;
        if(mp != null)
        {
            mp.setLooping(looping);
        }
    }

    @Override
    public Object getControl(String controlType)
    {
        if("VolumeControl".equals(controlType))
        {
            return this;
        }
        return null;
    }

    @Override
    public synchronized int setLevel(int level)
    {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0. The clamped value is returned.
        if(level < 0) {level = 0;}else if(level > 100) {level = 100;}
        this.level = level;
        applyLevel();
        return level;
    }

    @Override
    public synchronized int getLevel()
    {
        return level;
    }

    private void applyLevel()
    {
        if(mp != null)
        {
            // MediaPlayer takes 0..1 per channel, so level 50 gives 0.5 on left and right.
            mp.setVolume(level / 100f, level / 100f);
        }
    }
}
