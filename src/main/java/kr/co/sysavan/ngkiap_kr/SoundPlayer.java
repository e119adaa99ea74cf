/*
 * Process-wide singleton wrapping a SoundPool of up to four streams, with sounds keyed by caller
 * ids. loadSound loads a resource at once, while addDescriptor only registers an asset descriptor
 * that playSound loads on first request. init must run before any other call, because it creates
 * the pool and both tables. Errors in pause, resume and play are swallowed.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Hashtable;

public class SoundPlayer 
{
	private SoundPool soundPool;
    private Hashtable<Integer, Integer> soundIds;
    private Hashtable<Integer, AssetFileDescriptor> descriptors;
    private Context context;
    private AudioManager audioManager;
    
    private static SoundPlayer instance = null;
    
    private final int STATE_MISSING = 0;
    private final int STATE_LOADED = 1;
    private final int STATE_LOADING = 2;
    
    public static SoundPlayer getInstance()
    {
    	if(instance == null)
    	{
    		instance = new SoundPlayer();
    	}
    	return instance;
    }
    
    // Starts loading a registered descriptor the first time an id is requested.
    private int ensureLoaded(int id)
    {
    	try
    	{
	    	if(!soundIds.containsKey(id)){
	    		
	    		if(!descriptors.containsKey(id)){
	    			return STATE_MISSING;
	    		}
	    		
	    		AssetFileDescriptor desc = descriptors.get(id);
	    		int tId = soundPool.load(desc, 1);
				soundIds.put(id, tId);
				
				return STATE_LOADING;
	    	}
	    }catch (Exception e) {
		}
    	
    	return STATE_LOADED;
    }
    
    public void pauseSound(int id)
    {
    	try
    	{
    		// For an unknown id, get returns null and unboxing throws, which the catch absorbs.
    		soundPool.pause(soundIds.get(id));
    	}
    	catch(Exception e)
    	{
    		
    	}
    }
    
    public void loadSound(int id, int soundId)
    {
    	soundIds.put(id, soundPool.load(context, soundId, 1));
    }
    
    public void addDescriptor(int id, AssetFileDescriptor assetDes)
    {
    	// A descriptor for an already loaded id is ignored; registering again before the first
    	// play replaces the earlier one.
    	if(soundIds.get(id) == null){
    		descriptors.put(id, assetDes);
    	}
    }
    
    public void init(Context anContext){
		context = anContext;
		// Four simultaneous streams on the music stream; the last argument is source quality 0.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new Hashtable<Integer, Integer>();
        descriptors = new Hashtable<Integer, AssetFileDescriptor>();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void release(){
		if(soundPool != null){
			soundPool.release();
		}
	}
	
	public void resumeSound(int id)
    {
		try
		{
			soundPool.resume(soundIds.get(id));
		}
		catch(Exception e)
		{
			
		}
    }
	
	/**
	 * A repeat of 0 plays once and -1 loops; nothing plays unless ensureLoaded reports LOADED.
	 */
	public void playSound(int id, int repeat)
	{
		audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		try
		{
			if(ensureLoaded(id) == STATE_LOADED){
				// Full volume on both channels, priority 1, normal rate 1.0.
				soundPool.play(soundIds.get(id), 1.0f, 1.0f, 1, repeat, 1.0f);
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	public void playOnce(int id)
	{
		playSound(id, 0);
	}
	
	public void playLoop(int id)
	{
		playSound(id, -1);
	}
	
}
