/*
 * Loads a numbered run of .ogg sound effects from the app's assets into one SoundPool when
 * constructed, keyed by their index, and plays them by index at a 0-100 volume. close releases the
 * pool, after which play does nothing. getVolume reports the system music stream volume rescaled
 * to 0-100.
 */
package javax.microedition.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.Util.AndroidUtil;

import java.util.HashMap;

import javax.microedition.lcdui.GameActivity;

/**
 * 负责播放音效
 */
public class SoundPoolManage
{
    private SoundPool sp;
    private HashMap<Integer, Integer> spMap;
    private AudioManager audioManager;
    private float percent;
    private int maxVolume;
    
    /**
     * Count of clips loaded; play ignores any id at or above it.
     */
    private int length;

    public SoundPoolManage(int num, String root)
    {
        length = num;
        initVolume();
        // Up to 100 streams may play at once, all on the music stream.
        sp = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
        spMap = new HashMap<Integer, Integer>();
        for(int i = 0; i < length; i++)
        {
            // For example, root "/sfx" and num 3 load "/sfx/0.ogg", "/sfx/1.ogg" and "/sfx/2.ogg"
            // under ids 0, 1 and 2.
            initSoundPools(root + "/" + (i) + ".ogg", i);
        }
    }

    private void initVolume()
    {
        audioManager = (AudioManager)GameActivity.getContextInstance().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);        
        // Factor from system volume steps to 0-100: with a maximum of 15 steps, percent is about
        // 6.67.
        percent = 100f / maxVolume;
    }
    
    private float toSoundPoolVolume(int level)
    {
        //level: 0-100, SoundPool's volume: 0-1
        if(level < 0) {level = 0;}else if(level > 100) {level = 100;}
        // For example, 150 clamps to 100 and gives 1.0, and 50 gives 0.5.
        return level / 100f;
    }

    public void close()
    {
        if(sp != null)
        {
            sp.release();
            spMap = null;
            // With sp null, play returns at once.
            sp = null;
        }
    }
    
    public int getVolume()
    {
        int virtualVolume = 0;
        if(audioManager != null) {
            int theVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // For example, step 7 of 15 gives 7 * 6.67 = 46.7, truncated to 46.
            virtualVolume = (int)(theVolume * percent);
        }
        return virtualVolume;
    }

    /**预先装载音乐
     */
    public void initSoundPools(String file, int id)
    {
        try
        {
            // 去掉开头的 '/'，按 assets 相对路径加载
            AssetFileDescriptor fd;
            if(file.indexOf('/') == 0)
               spMap.put(id, sp.load(fd = AndroidUtil.am.openFd(file.substring(1,file.length())), 1));
            else
               spMap.put(id, sp.load(fd = AndroidUtil.am.openFd(file), 1));      
            fd.close();
        }
        catch(Exception e)
        {
           // An asset that fails to open leaves its id unmapped, so play skips it.
           e.printStackTrace();
        }
    }

    /**播放音乐
     */
    public void play(int id, int volume, int repeat)
    {
        if(sp != null)
        {
            if(id < length) {
                int soundId = 0;
                Integer loaded = spMap.get(id);
                if(loaded != null) soundId = loaded;
                // An unmapped id, including a negative one, leaves soundId at 0 and nothing plays;
                // otherwise repeat is SoundPool's loop count, at priority 1 and normal rate.
                if(soundId != 0) { 
                    sp.play(soundId,
                            toSoundPoolVolume(volume),
                            toSoundPoolVolume(volume), 1, repeat, 1f);
                }
            }
        }

    }

}
